/*
 * Lists the user-installed apps on the device, most recently installed or updated first, and hands
 * the tapped app's APK path to the hosting ApkFileSelectorActivity. onCreateView inflates the
 * layout once, wires the list to an adapter over appList, and starts a LoadAppsTask. The task
 * shows the loading layout, scans installed packages on a background thread, sorts them, swaps
 * them into appList on the UI thread, and then shows the loaded layout. The cancelled flag is
 * checked both during the scan and before the final UI update.
 */
package cn.valretra.sckit.fragment.fileSelector

import android.content.pm.ApplicationInfo
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import cn.valretra.androidcore.base.BaseFragment
import cn.valretra.sckit.activity.ApkFileSelectorActivity
import cn.valretra.sckit.adapter.AppListAdapter
import cn.valretra.sckit.bean.AppInfo
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import lib.core.util.file.FileUtils
import lib.core.app.res.R

class AppViewerFragment : BaseFragment(), View.OnClickListener {
    lateinit var apkActivity: ApkFileSelectorActivity
    var listView: ListView? = null
    var adapter: AppListAdapter? = null
    var loadedLayout: LinearLayout? = null
    var loadingLayout: LinearLayout? = null
    var loadTask: LoadAppsTask? = null
    var cancelled = false
    /**
     * This list is the adapter's data source and is changed only inside the runOnUiThread block,
     * by clear and addAll.
     */
    var appList: MutableList<AppInfo> = ArrayList()

    // Most recently installed or updated first
    private val installTimeComparator: Comparator<AppInfo> = Comparator { info1, info2 ->
        val le1 = info1.installTime
        val le2 = info2.installTime
        // For times 200 and 100 this returns -1, which places the app with time 200 before the
        // other one.
        if (le1 > le2) {
            -1
        } else if (le1 < le2) {
            1
        } else {
            0
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onClick(v: View) {
        val i = v.id
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept in rootView and reused, so initViews runs only once and later
        // calls go straight to detaching it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_app_viewer, container, false)
            initViews()
            viewInited = true
            lazyLoad()
        }
        // A view cannot be added while it still has a parent, so the kept view is removed from its
        // previous container before it is returned.
        val rootParent = rootView.parent as ViewGroup?
        rootParent?.removeView(rootView)
        listView!!.adapter = adapter
        listView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, itemView, position, itemId ->
                val obj =
                    listView!!.getItemAtPosition(position)
                val info = obj as AppInfo

                apkActivity.selectFile(info.Path.absolutePath)
            }
        // An AsyncTask instance can be executed only once, so each call creates a new task and
        // reloads the list.
        loadTask = LoadAppsTask()
        loadTask!!.execute()
        return rootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun lazyLoad() {
        if (!viewInited || !visibleToUser || dataLoaded) {
            return
        }
        dataLoaded = true
    }


    inner class LoadAppsTask : AsyncTask<String, Int, String>() {
        override fun onPreExecute() {
            loadedLayout!!.visibility = View.GONE
            loadingLayout!!.visibility = View.VISIBLE
        }

        /**
         * Any exception is printed and swallowed, so onPostExecute still runs and switches to the
         * loaded layout, showing whatever appList already held.
         */
        override fun doInBackground(vararg strings: String): String? {
            try {
                loadAppsInBackground()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: String?) {
            if (!cancelled) {
                adapter!!.notifyDataSetChanged()
                loadedLayout!!.visibility = View.VISIBLE
                loadingLayout!!.visibility = View.GONE
            }
        }
    }


    private fun loadAppsInBackground() {
        // Items are collected in a local list first, so the adapter never sees a half-built list
        // from this background thread.
        val list: MutableList<AppInfo> = ArrayList()
        val pm = hostActivity.packageManager
        val packageInfoList = pm.getInstalledPackages(0)
        for (packageInfo in packageInfoList) {
            if (cancelled) {
                loadTask!!.cancel(true)
                return
            }
            // Only user-installed apps
            if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                val appInfo = AppInfo()
                appInfo.Name = packageInfo.applicationInfo.loadLabel(pm).toString()
                appInfo.PkgName = packageInfo.packageName
                appInfo.VersionName = packageInfo.versionName
                appInfo.VersionCode = packageInfo.versionCode
                appInfo.Path = File(packageInfo.applicationInfo.sourceDir)
                appInfo.Length = File(packageInfo.applicationInfo.sourceDir).length()
                appInfo.Time = FileUtils.getModifiedTime(packageInfo.applicationInfo.sourceDir)
                // lastUpdateTime is used as installTime, so an updated app is ordered by its
                // latest update rather than by its first install.
                val updateTime = packageInfo.lastUpdateTime
                appInfo.installTime = updateTime
                list.add(appInfo)
            }
        }
        Collections.sort(list, installTimeComparator)
        // If no user apps are found, appList keeps its previous contents.
        if (!cancelled && list.size != 0) {
            hostActivity.runOnUiThread {
                appList.clear()
                appList.addAll(list)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * This must run before the listView and layout fields are dereferenced in onCreateView and in
     * LoadAppsTask.onPreExecute.
     */
    private fun initViews() {
        hostActivity = activity
        apkActivity = hostActivity as ApkFileSelectorActivity
        listView = findView(R.id.fragment_app_viewer_ListView) as ListView?
        loadedLayout =
            findView(R.id.fragment_app_viewer_LinearLayout_loaded) as LinearLayout?
        loadingLayout =
            findView(R.id.fragment_app_viewer_LinearLayout_loading) as LinearLayout?
        adapter = AppListAdapter(hostActivity, appList)
    }
}
