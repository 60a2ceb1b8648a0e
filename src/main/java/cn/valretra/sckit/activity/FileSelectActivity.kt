/*
 * Shows a file browser screen that either picks an existing file with a given extension or chooses
 * a new file path to save to. A caller starts it through launchOpen or launchSave, which post the
 * callback listener as a sticky EventBus event and pass the mode and extension as intent extras.
 * initListeners reads those extras, registers with EventBus so that onInit receives the listener,
 * and wires up the list, the parent-folder header row and the save button. loadFiles refills the
 * shared fileList that the adapter displays, and navigation stores the current directory in
 * cuPath, which lives in preferences. The chosen File is handed to the listener, after which the
 * activity finishes.
 */
package cn.valretra.sckit.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import cn.valretra.sckit.adapter.FileListAdapter
import cn.valretra.sckit.base.BaseNormalActivity
import cn.valretra.sckit.bean.FileInfo

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.kit.common.utils.FileUtils
import app.kit.common.utils.PreferenceUtils
import util.FilePathUtils
import app.kit.main.permission.PermissionUtils
import app.kit.main.content.ContentDelegate
import app.kit.main.dialog.DialogUtils
import app.kit.main.global.App
import app.kit.main.R

import org.apache.commons.io.FilenameUtils

class FileSelectActivity : BaseNormalActivity() {
    /**
     * Callback through which the caller receives the picked or to-be-saved file.
     */
    interface OnFileSelectedListener {
        fun onFileSelected(file: File)
    }

    var listView: ListView? = null
    private var adapter: FileListAdapter? = null
    /**
     * Backing list handed to FileListAdapter in initViews, so loadFiles must mutate this same
     * instance rather than replace it, or the adapter would keep showing stale rows.
     */
    private var fileList: MutableList<FileInfo> = mutableListOf();

    var tvPath: TextView? = null
    lateinit var tvSuffix: TextView
    lateinit var edFileName: EditText
    lateinit var tvSave: TextView
    lateinit var lnSave: LinearLayout

    /**
     * Mode read from the "type" extra: 1 opens an existing file, 2 saves a new one, and 0 (extra
     * missing) makes initListeners throw.
     */
    private var selectType = 0
    /**
     * Only set by launchSave; prefills the file name field in save mode.
     */
    private var initiallyName: String? = null
    var suffix: String? = null
    var onSelectedResultListener: OnFileSelectedListener? = null

    companion object {
        fun launchOpen(context: Context, suffix: String,onSelectedResultListener: OnFileSelectedListener) {
            // the listener reaches the new activity as a sticky event, see onInit
            EventBus.getDefault().postSticky(onSelectedResultListener)
            val intent = Intent(context, FileSelectActivity::class.java)
            // Type 1 selects open mode, in which clicking a matching file returns it.
            intent.putExtra("type", 1)
            intent.putExtra("suffix", suffix)
            context.startActivity(intent)
        }

        fun launchSave(context: Context,initiallyName :String, suffix: String, onSelectedResultListener: OnFileSelectedListener) {
            EventBus.getDefault().postSticky(onSelectedResultListener)
            val intent = Intent(context, FileSelectActivity::class.java)
            // Type 2 selects save mode, which shows the name field and ignores clicks on files.
            intent.putExtra("type", 2)
            intent.putExtra("initiallyName", initiallyName)
            intent.putExtra("suffix", suffix)
            context.startActivity(intent)
        }

        // directories first, then by name
        private fun compareFileInfo(f1: FileInfo, f2: FileInfo): Int {
            val file1 = f1.Path
            val file2 = f2.Path
            // For example, a directory "b" sorts before a file "a.txt" because the directory check
            // runs before the name comparison. Two directories or two files fall through to a
            // case-sensitive name comparison.
            return if (file1.isDirectory && file2.isFile) -1 else if (file1.isFile && file2
                    .isDirectory
            ) 1 else file1.name.compareTo(file2.name)
        }

        fun sortFiles(fileList: List<FileInfo>, isDesc: Boolean): List<FileInfo> {
            // Sorts the given list in place and returns that same list, so callers may ignore the
            // return value as loadFiles does.
            Collections.sort(fileList) { o1: FileInfo, o2: FileInfo -> compareFileInfo(o1, o2) }
            return fileList
        }
    }

    /**
     * Backed by preferences rather than a field, so the last visited directory survives across
     * launches, and every assignment writes it to storage.
     */
    var cuPath: String
        get() = PreferenceUtils.getString("file_select","cuPath")
        set(value) {
            PreferenceUtils.putString("file_select","cuPath", value)
        }

    override fun onDestroy() {
        super.onDestroy()
        val listener = onSelectedResultListener
        // The sticky listener is removed only when the activity is really going away. During a
        // configuration change it stays posted, so the recreated instance receives it again when
        // it registers.
        if (listener != null && !isChangingConfigurations) {
            EventBus.getDefault().removeStickyEvent(listener)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Because the subscription is sticky, the listener posted by launchOpen or launchSave is
     * delivered as soon as initListeners registers this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onInit(listener: OnFileSelectedListener?) {
        this.onSelectedResultListener = listener
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks up one directory and only closes the screen once the parent is no
            // longer readable.
            if (canGoUp()) {
                goToParent()
                return false
            } else {
                finish()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions:
                                            Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions,
            grantResults)
        // Forwards the permission result to PermissionUtils, which handles the request that
        // ensurePermission started in initListeners.
        PermissionUtils.onRequestPermissionsResult(this,requestCode,grantResults)
    }
    fun canGoUp(): Boolean {
        val parentFile = File(cuPath).parentFile
        return parentFile.canRead()
    }

    fun loadFiles(path: String?) {
        try {
            var temp = File(path!!)
            // A missing path, a plain file or an unreadable directory all fall back to the SD card
            // root, so cuPath always ends up pointing at a directory.
            if (!temp.exists() || temp.isFile || !temp.canRead()) {
                temp = File(FileUtils.getSDPath())
            }
            cuPath = temp.path
            tvPath!!.text = cuPath
            val filesList: MutableList<FileInfo> = ArrayList()
            val files = temp.listFiles()
            for (f in files) {
                val fileInfo = FileInfo()
                fileInfo.Name = f.name
                fileInfo.isFile = f.isFile
                fileInfo.Path = f
                fileInfo.Suffix = FileUtils.getFileSuffix(f.absolutePath)
                fileInfo.Length = f.length()
                fileInfo.Time = FileUtils.getFileTime(f.absolutePath)
                // Directories are always listed, but only files whose extension matches the suffix
                // extra, ignoring case, are listed.
                if (fileInfo.isFile) {
                    if (FilenameUtils.getExtension(f.name).equals(suffix, ignoreCase = true)) {
                        filesList.add(fileInfo)
                    }
                } else {
                    filesList.add(fileInfo)
                }
            }
            // If listing throws, the exception is printed, the list is emptied and the adapter is
            // still notified.
            fileList.clear()
            fileList.addAll(filesList)
            filesList.clear()
            // Puts directories first, then sorts by name, in the same list the adapter reads.
            sortFiles(fileList, false)
        } catch (ex: Exception) {
            ex.printStackTrace()
            fileList.clear()
        }
        // Runs on both the success and the failure path, so the list view always reflects the
        // current contents of fileList.
        adapter!!.notifyDataSetChanged()
    }

    fun goToParent() {
        val parent = File(cuPath).parentFile
        // For example, from "/sdcard/Download" this moves to "/sdcard"; an unreadable parent
        // resets to the SD card root instead.
        cuPath = if (parent.canRead()) parent.absolutePath else FileUtils.getSDPath()
        loadFiles(cuPath)
    }

    @SuppressLint("InflateParams")
    fun addHeader(listView: ListView?) {
        val head = LinearLayout.inflate(context, R.layout.item_file, null)
        val imgIcon = head.findViewById<ImageView>(R.id.item_file_ImageView_icon)
        val tvName = head.findViewById<TextView>(R.id.item_file_TextView_name)
        val tvTime = head.findViewById<TextView>(R.id.item_file_TextView_time)
        val tvSize = head.findViewById<TextView>(R.id.item_file_TextView_size)
        // The time and size views share one parent row, and hiding that row leaves only the icon
        // and the "…" label.
        val linearLayout: LinearLayout = tvTime.parent as LinearLayout
        linearLayout.visibility= View.GONE

        imgIcon.setImageResource(R.drawable.ic_folder)
        tvName.text = "…"
        // The tag lets initListeners find this header again to attach its go-to-parent click
        // handler.
        head.tag = "header"
        imgIcon.imageTintList = ColorStateList.valueOf(this.context!!.resources.getColor(R.color.colorPrimary))
        // The header takes list position 0, which shifts every file row down by one, so click
        // handling must resolve items through the ListView rather than by indexing fileList.
        listView!!.addHeaderView(head)
    }

    override fun createContentDelegate(): ContentDelegate {
        return ContentDelegate(
            R.layout.activity_select_file,
          App.getInstance()!!.getAppName());
    }

    override fun initViews() {
        tvPath = findView(R.id.fragment_file_viewer_TextView_path) as TextView
        listView = findView(R.id.fragment_file_viewer_ListView) as ListView
        adapter = FileListAdapter(context, fileList)
        lnSave = findView(R.id.LinearLayout_save) as LinearLayout
        edFileName = findView(R.id.EditText_file_name) as EditText
        tvSuffix = findView(R.id.TextView_save_suffix) as TextView
        tvSave = findView(R.id.TextView_save) as TextView
        // Hidden by default; initListeners shows it only in save mode.
        lnSave.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun initListeners() {
        EventBus.getDefault().register(this)

        var intent = getIntent()
        selectType = intent.getIntExtra("type", 0)
        initiallyName = intent.getStringExtra("initiallyName")
        suffix = intent.getStringExtra("suffix")

       // A missing "type" extra means the activity was not started through launchOpen or
       // launchSave.
       if (selectType == 0) {
           throw RuntimeException("selectType is not correct")
        }
        if(selectType == 2) {
            lnSave.visibility = View.VISIBLE
            edFileName.setText(initiallyName)
        }


        // For example, app name "Kit" with suffix "txt" gives the title "Kit(txt)".
        titleView!!.setTitle("${ App.getInstance()!!.getAppName()}($suffix)")

        // The header is added before setAdapter so that it is part of the list when the adapter is
        // attached.
        addHeader(listView)
        listView!!.setAdapter(adapter)
        listView!!.onItemClickListener = object : AdapterView.OnItemClickListener{


            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // getItemAtPosition accounts for the header offset, so this position maps to the
                // correct FileInfo.
                val `object` = listView!!.getItemAtPosition(position)
                val fileInfo = `object` as FileInfo
                val file = fileInfo.Path
                if (fileInfo.isFile) {
                    if(selectType == 2) {
                        return
                    }
                    // The extension comparison ignores case, so "TXT" matches a suffix of "txt".
                    // The activity closes only when a listener was received.
                    if( suffix!!.lowercase(Locale.getDefault()) == FilenameUtils.getExtension(file.name).lowercase(Locale.getDefault())){
                        if (onSelectedResultListener != null) {
                            onSelectedResultListener!!.onFileSelected(file)
                            finish()
                        }
                    }else{
                       val title: String =  App.getInstance()!!.getDialogTitle()
                       // The dialog text is built by formatting the expected suffix into the
                       // app-supplied format string.
                       val content: String = String.format(
                           App.getInstance()!!.getDialogFormat(),
                            suffix
                        )
                        DialogUtils.showConfirm(
                            activity,
                            title,
                            content)
                    }
                } else {
                    // Entering a directory reloads the list from that directory, and loadFiles
                    // stores it as cuPath.
                    if (file.exists() && file.canRead()) {
                        cuPath = file.absolutePath
                        loadFiles(cuPath)
                    }
                }
            }
        }


        listView!!.findViewWithTag<View>("header").setOnClickListener(View.OnClickListener { goToParent() })
        // On first use there is no stored path yet, so browsing starts at the SD card root.
        if (cuPath.isEmpty()) {
            cuPath = FileUtils.getSDPath()
        }
        // Called only after cuPath has been defaulted, so it always receives a path that is not
        // empty.
        PermissionUtils.ensurePermission(this,cuPath)
        tvSuffix.text =  "."+suffix

                edFileName.addTextChangedListener( object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val path = s.toString()+"."+suffix
                    File(cuPath, path).exists()
                }
            });
        tvSave.setOnClickListener{v: View? ->
            val path = edFileName.text.toString()
            if(path.isEmpty()){
                FilePathUtils.showToast("the file name can't be empty");
                return@setOnClickListener
            }
            // The suffix is always appended to the typed name. For example, cuPath "/sdcard/docs",
            // name "notes" and suffix "txt" give "/sdcard/docs/notes.txt".
            val file = File(cuPath, path+"."+suffix)
            // Existing files are refused rather than overwritten, so the listener only ever
            // receives a path that did not exist at the time of the click.
            if(file.exists()){
                FilePathUtils.showToast("the file already exists");
                return@setOnClickListener
            }
            onSelectedResultListener?.onFileSelected(file)
            finish()
        }
    }
}
