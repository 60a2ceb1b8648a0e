/*
 * Base activity that runs a fixed setup sequence in onCreate. It stores itself as context, builds
 * a u2bf from itself and inflates the layout named by the subclass's ContentDelegate. It then
 * fills the title bar from that delegate, colours the navigation bar, calls the subclass's
 * initViews and initListeners, and finally sets the status bar flags. While clickGuardEnabled is
 * true, touch dispatch drops any ACTION_DOWN that arrives within 200 ms of the last accepted one.
 * On every onStart, the title bar's back button is bound to finish the activity and hide the soft
 * keyboard.
 */
package cn.valretra.sckit.base

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cn.valretra.sckit.view.ActivityTitleView

import app.base.core.R
import app.base.core.delegate.ContentDelegate

import u2cf.u2cb.u2be.u2bf

@Suppress("UNCHECKED_CAST")
abstract class BaseNormalActivity: AppCompatActivity() {
    var context: Context? = null
    lateinit var activity: Activity
    var titleView: ActivityTitleView?=null

    var contentDelegate: ContentDelegate?= null

    lateinit var rxPermissions: u2bf
    private var lastClickTime: Long = 0
    protected var clickGuardEnabled: Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is swallowed; the later MOVE and UP events of that gesture still pass
        // to super.
        if (clickGuardEnabled && ev.action == MotionEvent.ACTION_DOWN && isFastClick()) return true
        return super.dispatchTouchEvent(ev)
    }

    fun isLightStatusBar(): Boolean {
        return false
    }

    protected abstract fun createContentDelegate(): ContentDelegate?

    fun init() {
        // context!! depends on onCreate assigning context before it calls init.
        val color = ContextCompat.getColor(context!!, R.color.colorPrimary)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color
        }
    }

    abstract fun initViews()

    abstract fun initListeners()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        activity = this
        rxPermissions = u2bf(activity as FragmentActivity)
        contentDelegate = createContentDelegate()
        // The layout must be set before initTitle, because initTitle looks up the title view in
        // it; with a null delegate setContentView is skipped.
        contentDelegate?.let { d -> setContentView(d.getLayoutId()) }
        initTitle()
        init()
        initViews()
        initListeners()
        applyStatusBarMode()
        initStatusBar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        if (titleView != null) {
            titleView?.setOnBackBtnClickListener { finishAndHideKeyboard() }
        }
    }

    fun finishAndHideKeyboard() {
        super.finish()
        hideKeyboard()
    }

    protected fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = currentFocus
        // Nothing happens when no view has focus or when the focused view has no window token.
        if (imm.isActive && v != null) {
            val binder = v.windowToken
            if (binder != null) {
                imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }


    protected fun <T: View?> findView(resid: Int): T {
        // The cast is unchecked, so a wrong T fails only where the result is used as that type.
        return findViewById<View?>(resid) as T
    }

    protected fun getPrimaryColor(): Int {
        return ContextCompat.getColor(context!!, R.color.colorPrimary)
    }

    protected fun applyStatusBarMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLightStatusBar()) {
                // Assigning instead of OR-ing replaces every other system UI visibility flag
                // already set on the decor view.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }


    private fun initTitle() {
        titleView = findView<ActivityTitleView?>(R.id.ActivityTitleView_title) as ActivityTitleView?
        if (titleView == null) return

        contentDelegate?.let { d ->
            val titleText = d.getTitle()
            val titleResId = d.getTitleResId()
            titleView?.let { tv ->
                if (!titleText.isNullOrEmpty()) {
                    tv.title = titleText
                } else if (titleResId != 0) {
                    tv.title = context!!.getString(titleResId)
                }
            }
        }
    }

    private fun initStatusBar() {
        u2cf.u2ca.u2be.u2bf.ˈ(
            this,
            getPrimaryColor(),
            1
        )
    }

    // A touch within 200 ms of the last accepted one counts as a repeated tap.
    private fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - lastClickTime
        // Example: a touch accepted at 1000 ms, then one at 1150 gives delta 150 and is dropped
        // without moving lastClickTime, so one at 1250 gives 250 and is accepted; a negative delta
        // after a clock change counts as not fast.
        val isFast = delta in 0..200
        if (!isFast) {
            lastClickTime = currentTime
        }
        return isFast
    }

}
