/*
 * Shows a browsable list of files and folders for one directory at a time, with a header showing
 * the current path, a row to go up a level, and one row per entry with an icon, name, date and
 * size. navigateTo is the single entry point for changing folders. It reads the directory on a
 * worker thread, then swaps the observable fileItems list on the UI thread, and Compose redraws
 * view, filesView and fileItemView from that state. Tapping a folder row or the up row calls
 * navigateTo again, and tapping a file passes it to fileSelectorStore.
 */
package cn.valretra.sckit.view.fileSelector

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.base.BaseActivity
import util.FilePathUtils
import app.activity.CommonUtils
import android.os.Environment
import cn.valretra.sckit.view.painterResource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import kotlin.concurrent.thread

class FileListWidget(private val activity:BaseActivity) {

    internal val tag = "ScKit_File_View"

    internal val iconCache = FileSelectorCache()

    /**
     * Uses the default locale and time zone, and is only called during composition on the UI
     * thread, so it is never shared across threads.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * Holds the folder being shown, and navigateTo only accepts values ending in '/'. It is
     * observable state, so the header text in view recomposes when it changes.
     */
    private val currentPath = mutableStateOf(FilePathUtils.toDirectoryPath(Environment.getExternalStorageDirectory()))

    /**
     * Snapshot list read by the LazyColumn. It is only written on the UI thread inside navigateTo,
     * so composition never sees it half replaced.
     */
    private val fileItems = mutableStateListOf<FileEntry>()

    /**
     * Per-entry icon state that outlives the composable slots. An entry equal to one seen before,
     * even after leaving and re-entering a folder, gets its earlier state back instead of a new
     * one.
     */
    private val iconMap = HashMap<FileEntry, FileSelectorState>()

    /**
     * Wrapped in state, so assigning a new LazyListState makes filesView pick it up on the next
     * recomposition.
     */
    internal val listState = mutableStateOf(LazyListState(0, 0))

    /**
     * Index into fileItems, not into the LazyColumn. The back row occupies list position 0, so
     * file row i is drawn at list position i+1. The initial value -1 matches no row.
     */
    internal val selectedIndex = mutableStateOf(-1)

    val path: String
        get() = currentPath.value

    val pendingItems = ArrayList<String>()

    var initialized = true

    var pathListener: FilePickedListener? = null

    var fileSelectorStore: FileSelectedListener? = null

    /**
     * Starts from initialized and is only ever set to false, after the first load completes. Later
     * navigations keep the previous list visible until the new one arrives, instead of showing the
     * spinner again.
     */
    private val loading = mutableStateOf(initialized)

    /**
     * Switches to newPath and loads its contents asynchronously. The filerByActive flag is passed
     * to ScrollStateRestorer once the items are in place.
     */
    fun navigateTo(newPath: String, filerByActive: Boolean) {

        // Precondition: callers that build paths from File, whose path has no trailing slash, must
        // append "/" themselves, as backItemView and fileItemView do.
        if (!newPath.endsWith("/")){
            throw RuntimeException("path must end with '/'")
        }

        currentPath.value = newPath
        // The listener fires before the contents are loaded, so it sees the new folder while the
        // list still shows the old one.
        pathListener?.onFilePicked(File(path))
        // Directory contents are read off the main thread
        thread {
            val items = loadFileItems(path)
            activity.runOnUiThread {
                // Drops a stale result. For example, if the user opens /a/ and then /b/ before /a/
                // finishes, currentPath is "/b/" when the /a/ result arrives, so that result is
                // ignored.
                if (currentPath.value != newPath) return@runOnUiThread
                fileItems.clear()
                fileItems.addAll(items)
                loading.value = false
                // Runs after the list is replaced, so any scroll position it applies refers to the
                // new rows.
                ScrollStateRestorer(this, filerByActive).run()
            }
        }
    }

    @Composable
    fun backItemView() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // For a current path of "/storage/emulated/0/", File normalizes away the
                    // trailing slash and the parent is "/storage/emulated", so this navigates to
                    // "/storage/emulated/". At "/" the parent is null and the click does nothing.
                    navigateTo((File(currentPath.value).parent ?: return@clickable) + "/", false)
                }
                .padding(horizontal = 5.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource("icon/ic_folder.png"),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Color.Black)
            )
            Spacer(modifier = Modifier.width(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "...",
                    color = Color.Black,
                    fontSize = 16.sp,
                    maxLines = 1,
                )
            }
        }
    }

    @Composable
    private fun fileIconView(
        modifier: Modifier,
        scale: ContentScale = ContentScale.Fit,
        item: FileEntry,
        onClick: (() -> Unit)
    ) {
        // Keyed on item, so a recycled slot that receives a different entry fetches that entry's
        // own state from iconMap.
        val iconState = remember(item) {
            // The state is captured once per entry for as long as this slot stays composed.
            iconMap.getOrPut(item) { FileSelectorState() }
        }

        // Keyed on the entry, so the load runs once per entry shown, not on every
        // recomposition.
        LaunchedEffect(item) {
            FileListWidgetFileIconView11(this@FileListWidget, item, iconState)(this)
        }

        Box(
            modifier = modifier
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            when {
                // Until thumbnail is set, a thin spinner fills the 40dp icon box.
                iconState.thumbnail == null -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxSize(),
                        strokeWidth = 1.dp
                    )
                }

                else -> {
                    Image(
                        bitmap = iconState.thumbnail!!.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(35.dp)
                            .align(Alignment.Center),
                        contentScale = scale,
                        colorFilter = when {
                            // The tint applies only once loaded is true. It uses the filter held
                            // in title, or black when that is null. Before loading, the bitmap is
                            // drawn untinted.
                            iconState.loaded.value -> {
                                iconState.title.value ?: ColorFilter.tint(
                                    Color.Black
                                )
                            }

                            else -> {
                                null
                            }
                        }
                    )
                    // Optional 20dp overlay drawn in the bottom-right corner of the main icon,
                    // with its own filter taken from error.
                    iconState.preview.value?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.BottomEnd),
                            colorFilter = iconState.error.value
                        )
                    }
                }

            }

        }
    }

    @Composable
    internal fun fileItemView(index: Int, item: FileEntry) {
        // The density converts the pixel value in lValue to dp for the horizontal offset below.
        val density = LocalDensity.current
        val interactionSource = remember { MutableInteractionSource() }
        val lValue = remember { mutableStateOf(0.0f) }
        val width = remember { mutableStateOf(0) }
        // The offset is clamped to the range -50dp to 50dp. For example, at density 2, a value of
        // 80px gives 40dp unchanged, while 200px gives 100dp, which is clamped to 50dp.
        val listOffset = with(density) { lValue.value.toDp() }
            .coerceAtLeast((-50).dp)
            .coerceAtMost(50.dp)
        Row(
            modifier = Modifier
                .offset(
                    x = listOffset,
                    y = 0.dp
                )
                .background(
                    when {
                        // Highlights the row whose position in fileItems matches selectedIndex.
                        // Because it compares indexes, the highlight stays on the same row number
                        // even after the list content changes.
                        index == selectedIndex.value -> {
                            Color(0x33888888)
                        }
                        else -> {
                            Color.Transparent
                        }
                    }
                )
                .fillMaxWidth()
                .onGloballyPositioned(remember {
                    { coordinates: LayoutCoordinates -> width.value = coordinates.size.width }
                })
                .combinedClickable(
                    enabled = true,
                    interactionSource = interactionSource,
                    onClick = {
                        selectedIndex.value = index
                        val activeItem = fileItems[index]
                        if (activeItem.file.isFile) {
                            // Reads the entry from fileItems at click time rather than using the
                            // composed item. Files go to the store, and anything else is treated
                            // as a folder.
                            fileSelectorStore?.onFileSelected(activeItem.file)
                        } else {
                            // Appends "/" because File.path carries no trailing slash, and
                            // navigateTo would throw without it.
                            navigateTo(activeItem.file.path + "/", false)
                        }
                    }
                )
                .padding(horizontal = 5.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon's own click handler is a no-op, so taps on the icon do nothing of their
            // own.
            fileIconView(
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically),
                item = item,
                onClick = remember {
                    {}
                }
            )
            Spacer(modifier = Modifier.width(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    color = Color.Black,
                    fontSize = 14.sp,
                    maxLines = 2,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = dateFormat.format(Date(item.lastModified)),
                        color = Color.Black,
                        fontSize = 10.sp,
                        maxLines = 1,
                    )
                    // Directories get no size column. Files show the byte count formatted by
                    // CommonUtils.formatFileSize after a 10dp gap.
                    when {
                        !item.isDirectory -> {
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = CommonUtils.formatFileSize(item.size),
                                color = Color.Black,
                                fontSize = 10.sp,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun filesView() {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The back row is always the first item, even in an empty folder, so the user can
            // still go up when the listing is empty.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .onFocusChanged(remember {
                        { _: FocusState -> }
                    }),
                state = listState.value,
                content = {
                    item { backItemView() }
                    itemsIndexed(fileItems) { index, entry ->
                        with(FileItemContent(this@FileListWidget, index, entry)) { Content() }
                    }
                }
            )

        }
    }

    /**
     * Entry composable for embedding the widget. The path header is always shown, and the body
     * switches from a centered spinner to the list once the first load finishes.
     */
    @Composable
    fun view() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = path,
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
            )
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                when {
                    // Only true before the first navigateTo completes, so the spinner appears at
                    // most once per widget.
                    loading.value -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center),
                            strokeWidth = 2.dp
                        )
                    }
                    else -> {
                        filesView()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Builds the entry list for path s. Any Throwable is printed and an empty or partial list
         * is returned instead, so callers never see an exception from this method.
         */
        fun loadFileItems(s: String): ArrayList<FileEntry> {
            var file = File(s)
            val listFiles = ArrayList<FileEntry>()
            try {
                // If s names a regular file, the external storage root is listed instead.
                if (file.isFile) {
                    file = Environment.getExternalStorageDirectory()
                }
                val files = ArrayList<FileEntry>()
                // listFiles returns null when the path is not a readable directory. The null
                // checks below rely on this to pick hard-coded children for a few system paths.
                var fileList: Array<File?>? = file.listFiles()?.toList()?.toTypedArray()
                // Fallback entries for directories that cannot be listed
                if (file.absolutePath == "/storage/emulated" && fileList == null) {
                    fileList = arrayOf(Environment.getExternalStorageDirectory())
                }
                if (file.absolutePath == "/" && fileList == null) {
                    fileList = arrayOf(
                        File("/data"),
                        File("/mnt"),
                        File("/storage"),
                        File("/sdcard"),
                        File("/system"),
                        File("/proc"),
                        File("/sys"),
                        File("/etc"),
                        File("/product")
                    )
                }
                if (file.absolutePath == "/data" && fileList == null) {
                    fileList = arrayOf(
                        File("/data/app"),
                        File("/data/data"),
                        File("/data/user"),
                        File("/data/local"),
                    )
                }
                // Entries come straight from listFiles or the literal arrays, so the non-null
                // assertion holds for each element. If a FileEntry constructor throws, the catch
                // returns the still-empty listFiles.
                fileList?.let {
                    for (file2 in fileList) {
                        files.add(FileEntry(file2!!))
                    }
                }
                listFiles.addAll(files)
                return listFiles
            } catch (th: Throwable) {
                th.printStackTrace()
                return listFiles
            }
        }

        /**
         * Reloads the folder currently shown by navigating to it again, so pathListener fires once
         * more and the scroll restore runs with filerByActive set to false.
         */
        fun refresh(r: FileListWidget) {
            r.navigateTo(
                r.path,
                false
            )
        }
    }
}
