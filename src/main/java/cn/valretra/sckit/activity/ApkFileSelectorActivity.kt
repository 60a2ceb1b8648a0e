/*
 * Shows a two-tab picker with a file browser and an app list, and reports the chosen file to a
 * listener passed in as a sticky EventBus event. The start function posts that listener before
 * launching, and initListeners registers the activity so that initInterface receives it. The pages
 * are built only after storage read and write permissions are granted. On the first page, back
 * walks up the file tree before closing. selectFile checks access, calls the listener and
 * finishes, while onDestroy cancels the app page, drops the sticky listener unless the activity is
 * only being recreated, and unregisters.
 */
package cn.valretra.sckit.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.valretra.androidcore.adapter.SectionsPagerAdapter
import cn.valretra.androidcore.utils.PermissionUtil
import cn.valretra.androidcore.widget.SnackbarUtil
import cn.valretra.sckit.R
import cn.valretra.sckit.base.BaseNormalActivity
import cn.valretra.sckit.delegate.ContentDelegate
import cn.valretra.sckit.fragment.fileSelector.AppViewerFragment
import cn.valretra.sckit.fragment.fileSelector.FileViewerFragment
import cn.valretra.sckit.lang.LanguageManager

import com.google.android.material.tabs.TabLayout

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApkFileSelectorActivity : BaseNormalActivity(), ViewPager.OnPageChangeListener {
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var fileFragment: FileViewerFragment? = null
    private var appFragment: AppViewerFragment? = null
    //EventBus交互数据
    private var onSelectFileListener: OnSelectFileListener? = null

    companion object {
        fun start(context: Context, onSelectFileListener: OnSelectFileListener) {
            // The event is posted as sticky so it is still delivered when the new activity
            // registers later; a plain post would arrive before anything subscribes.
            EventBus.getDefault().postSticky(onSelectFileListener)
            context.startActivity(Intent(context, ApkFileSelectorActivity::class.java))
        }
    }

    /**
     * Because the event is sticky, this runs during register(), and a later start call replaces
     * the stored listener with the newest one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun initInterface(onSelectFileListener: OnSelectFileListener) {
        this.onSelectFileListener = onSelectFileListener
    }

    override fun onDestroy() {
        super.onDestroy()
        appFragment?.setCancelled(true)
        val sticky = onSelectFileListener
        // A recreated activity needs the sticky listener again, so it is kept across configuration
        // changes; otherwise it is removed so a later launch cannot pick up a stale one.
        if (sticky != null && !isChangingConfigurations) {
            EventBus.getDefault().removeStickyEvent(sticky)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only a back press while the file page at index 0 is showing is handled here; other keys,
        // or back on the app page, get the default handling.
        return if (!(keyCode == KeyEvent.KEYCODE_BACK && viewPager!!.currentItem == 0)) {
            super.onKeyDown(keyCode, event)
        } else {
            // Back moves up one directory while that is possible and closes the picker only at the
            // top; a null fileFragment also closes it.
            if (fileFragment?.canGoUp() == true) {
                fileFragment!!.goToParent()
            } else {
                finish()
            }
            false
        }
    }

    /**
     * Keeps the tab strip in step with swipes, while the tab listener drives the pager the other
     * way.
     */
    override fun onPageSelected(position: Int) {
        tabLayout!!.getTabAt(position)!!.select()
    }

    override fun onPageScrolled(position: Int, v: Float, i1: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    fun setOnSelectFileListener(onSelectFileListener: OnSelectFileListener?) {
        this.onSelectFileListener = onSelectFileListener
    }

    fun getViewPager(): ViewPager? {
        return viewPager
    }

    private fun setupPages() {
        val fragments: ArrayList<Fragment> = ArrayList()
        fileFragment = FileViewerFragment()
        appFragment = AppViewerFragment()
        // Index 0 is the file page and index 1 the app page, which matches the tab order and the
        // back-key check.
        fragments.add(fileFragment!!)
        fragments.add(appFragment!!)
        val sectionsPagerAdapter =
            SectionsPagerAdapter(supportFragmentManager, fragments)
        viewPager!!.addOnPageChangeListener(this)
        viewPager!!.currentItem = 0
        // With only two pages, a limit of 5 keeps both fragments alive, so neither is rebuilt when
        // tabs change.
        viewPager!!.offscreenPageLimit = 5
        viewPager!!.adapter = sectionsPagerAdapter
    }

    fun selectFile(path: String?) {
        // On refusal a snackbar is shown and the picker stays open without calling the listener.
        if (!PermissionUtil.selfPermissionGranted(context, path)) {
            SnackbarUtil.showMessage(LanguageManager.getInstance().getNoPermissionTip())
            return
        }
        val file = File(path)
        // If no listener arrived, the activity still closes and the file is not passed anywhere.
        onSelectFileListener?.onFileSelected(file)
        finish()
    }


    override fun createContentDelegate(): ContentDelegate {
        return ContentDelegate(
            R.layout.activity_apk_file_selector,
            LanguageManager.getInstance().getApkSelectorTitle()
        )
    }

    override fun initViews() {
        tabLayout = findView<TabLayout>(R.id.activity_file_selector_TabLayout)
        viewPager = findView<ViewPager>(R.id.activity_file_selector_ViewPager)
    }

    override fun initListeners() {
        // Registering here triggers delivery of the sticky listener posted by start.
        EventBus.getDefault().register(this)
        tabLayout!!.tabMode = TabLayout.MODE_FIXED
        tabLayout!!.setTabTextColors(
            ContextCompat.getColor(
                context!!,
                R.color.gray
            ), resources.getColor(R.color.colorPrimary)
        )
        tabLayout!!.setSelectedTabIndicatorColor(resources.getColor(R.color.colorPrimary))

        // The first tab is labelled for files and the second for apps, in the same order as the
        // fragments in setupPages.
        val tabOne = tabLayout!!.newTab().setText("文件")
        val tabTwo = tabLayout!!.newTab().setText("应用")
        tabLayout!!.addTab(tabOne)
        tabLayout!!.addTab(tabTwo)
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                getViewPager()!!.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // If permission is refused, setupPages never runs and fileFragment stays null, so back
        // simply finishes.
        rxPermissions
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { granted -> if (granted) setupPages() }
    }

    /**
     * Implemented by the caller of start; the object itself is the sticky event, so initInterface
     * is matched by this type.
     */
    interface OnSelectFileListener {
        fun onFileSelected(file: File)
    }
}
