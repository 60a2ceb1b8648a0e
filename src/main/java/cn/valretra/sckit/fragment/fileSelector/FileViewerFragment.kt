/*
 * Shows a browsable directory listing that contains only subdirectories and files whose suffix is
 * "apk", and hands a tapped file's absolute path to the hosting ApkFileSelectorActivity. The
 * current directory lives in preferences under "apk_select"/"cuPath", and every navigation step
 * writes it and then calls loadFiles. loadFiles rebuilds the single fileList instance that
 * FileListAdapter was built with, sorts it and notifies the adapter. onCreateView must run
 * initViews before any loading, because initViews sets pathView, fileListView and adapter. A
 * header row tagged "header" acts as a parent-directory entry that calls goToParent.
 */
package cn.valretra.sckit.fragment.fileSelector

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import cn.valretra.androidcore.base.BaseFragment
import cn.valretra.sckit.activity.ApkFileSelectorActivity
import cn.valretra.sckit.adapter.FileListAdapter
import cn.valretra.sckit.bean.FileInfo

import java.io.File
import java.util.Collections

import lib.core.util.common.FileUtils
import lib.core.util.common.PreferenceUtils
import lib.core.res.app.R

class FileViewerFragment : BaseFragment(), View.OnClickListener {
    companion object {
        /**
         * Sorts the passed list in place through Collections.sort with compareFiles and returns
         * that same instance, so callers may ignore the result.
         */
        fun sortFiles(
            fileList: List<FileInfo>,
            isByLastModify: Boolean
        ): List<FileInfo> {
            Collections.sort(
                fileList
            ) { fileInfo1, fileInfo2 ->
                compareFiles(
                    fileInfo1,
                    fileInfo2,
                )
            }
            return fileList
        }

        // Directories come before files, then ordered by name
        private fun compareFiles(
            fileInfo1: FileInfo,
            fileInfo2: FileInfo,
        ): Int {
            val file1 = fileInfo1.Path
            val file2 = fileInfo2.Path
            return if (file1.isDirectory && file2.isFile) {
                -1
            } else if (file1.isFile && file2.isDirectory) {
                1
            } else {
                // Names compare case-sensitively through String.compareTo, so directories "Zeta"
                // and "alpha" order as "Zeta" first.
                file1.name.compareTo(file2.name)
            }
        }
    }

    /**
     * Assigned in initViews by casting the host activity, so reading it before the first
     * onCreateView throws.
     */
    lateinit var apkActivity: ApkFileSelectorActivity
    private var pathView: TextView? = null
    var fileListView: ListView? = null
    private var adapter: FileListAdapter? = null
    /**
     * The adapter keeps this exact list, so loadFiles clears and refills it rather than
     * reassigning it.
     */
    private val fileList = mutableListOf<FileInfo>()

    /**
     * Not cached, so each read and write goes straight to preferences.
     */
    var cuPath: String
        get() = PreferenceUtils.getString("apk_select", "cuPath")
        set(value) {
            PreferenceUtils.putString("apk_select", "cuPath", value)
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onClick(v: View) {
        when (v.id) {
            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is reused when the view is recreated, so inflation and initViews run only once,
        // while the listener and loading steps below run every time.
        if (rootView == null) {
            rootView =
                inflater.inflate(R.layout.fragment_file_viewer, container, false)
            initViews()
            viewInitialized = true
            ensureDataLoaded()
        }

        // 从父容器中移除
        val vg = rootView.parent as ViewGroup?
        vg?.removeView(rootView)

        // The ListView is kept along with rootView, so the header count guards against adding a
        // second header.
        if (fileListView!!.headerViewsCount == 0) addHeaderViewTo(fileListView)
        fileListView!!.adapter = adapter
        fileListView!!.setOnItemClickListener { parent, view, position, id ->
            val fileInfo =
                fileListView!!.getItemAtPosition(position) as FileInfo
            val file = fileInfo.Path

            if (fileInfo.isFile) {
                apkActivity.selectFile(file.absolutePath)
            } else {
                if (file.exists() && file.canRead()) {
                    cuPath = file.absolutePath
                    loadFiles(cuPath)
                }
            }
        }
        fileListView!!.findViewWithTag<View>("header")
            .setOnClickListener { goToParent() }

        // With nothing stored yet, browsing starts at the SD card root.
        if (cuPath == null || cuPath.isEmpty())
            cuPath = FileUtils.getSDPath()

        loadFiles(cuPath)

        return rootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun ensureDataLoaded() {
        if (viewInitialized && visibleToUser && !dataLoaded) {
            dataLoaded = true
        }
    }

    /**
     * Returns false when the directory has no parent, as for "/", or when the parent can't be
     * read.
     */
    fun canGoUp(): Boolean = File(cuPath).parentFile?.canRead() == true

    fun loadFiles(path: String?) {
        try {
            // A null path throws here, and the catch below leaves the list unchanged.
            cuPath = path!!
            var path = File(path)
            // If the stored path now names a file, a deleted directory or an unreadable one, the
            // listing resets to the SD root, and that root is written back as cuPath.
            if (!path.exists() || path.isFile || !path.canRead()) {
                path = File(FileUtils.getSDPath())
                cuPath = path.absolutePath
            }
            pathView!!.text = cuPath

            val fileList = mutableListOf<FileInfo>()
            path.listFiles().apply {
                forEach { file ->
                    val fileInfo = FileInfo().also {
                        it.Name = file.name
                        it.isFile = file.isFile
                        it.Path = file
                        it.Suffix = FileUtils.getFileSuffix(file.absolutePath)
                        it.Length = file.length()
                        it.Time = FileUtils.getFileTime(file.absolutePath)
                    }

                    // Only directories and apk files are listed
                    if (fileInfo.isFile) {
                        val ext = FileUtils.getFileSuffix(file.absolutePath)
                        if (ext == "apk") {
                            fileList.add(fileInfo)
                        }
                    } else {
                        fileList.add(fileInfo)
                    }
                }
            }

            // The qualified this is needed because the local fileList above shadows the field.
            this@FileViewerFragment.fileList.let {
                it.clear()
                it.addAll(fileList)
            }
            // addAll has already copied the elements, so clearing the local list leaves the
            // field's contents intact.
            fileList.clear()
            sortFiles(this@FileViewerFragment.fileList, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even after an exception, so the adapter redraws whatever the field list holds.
        adapter!!.notifyDataSetChanged()
    }

    fun goToParent() {
        val parentFile = File(cuPath).parentFile
        // Going up from "/" or into an unreadable parent lands on the SD root instead; loadFiles
        // then stores the path again.
        cuPath = if (parentFile != null && parentFile.canRead()) {
            parentFile.absolutePath
        } else {
            FileUtils.getSDPath()
        }
        loadFiles(cuPath)
    }

    private fun initViews() {
        hostActivity = activity
        apkActivity = activity as ApkFileSelectorActivity

        pathView = findViewById(R.id.fragment_file_viewer_TextView_path) as TextView
        fileListView = findViewById(R.id.fragment_file_viewer_ListView) as ListView

        adapter = FileListAdapter(hostActivity, fileList)
    }

    private fun addHeaderViewTo(listView: ListView?) {
        val header =
            LinearLayout.inflate(hostActivity, R.layout.item_file, null)
        val icon = header.findViewById<ImageView>(R.id.item_file_ImageView_icon)
        val name = header.findViewById<TextView>(R.id.item_file_TextView_name)
        val datetime = header.findViewById<TextView>(R.id.item_file_TextView_time)
        val info = header.findViewById<TextView>(R.id.item_file_TextView_size)

        (datetime.parent as LinearLayout).visibility = View.GONE

        icon.setImageResource(R.drawable.ic_folder)
        name.text = "…"
        // onCreateView finds the header by this tag to attach the goToParent click listener.
        header.setTag("header")
        icon.imageTintList = ColorStateList.valueOf(
            hostActivity.resources.getColor(
                R.color.colorPrimary
            )
        )

        listView!!.addHeaderView(header)
    }
}
