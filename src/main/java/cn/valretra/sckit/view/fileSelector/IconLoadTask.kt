package cn.valretra.sckit.view.fileSelector

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.activity.FileIcons
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.android.R
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.viewModel.TaskListViewModel
import java.util.concurrent.CompletableFuture
import org.xbill.DNS.Message
import org.xbill.DNS.SimpleResolver

/**
 * The mode decides how owner, item and target are cast: 0 for an app icon, 1 for a file icon, 2 to
 * replace a task, and any other value for the resolver call. Passing types that don't match the
 * mode throws ClassCastException inside run.
 */
class IconLoadTask(val owner: Any, val mode: Int, val item: Any, val target: Any) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val executors: FileSelectorExecutors = this.owner as FileSelectorExecutors
                val appInfo: FileItem = this.item as FileItem
                val fileIcon: FileSelectorState = this.target as FileSelectorState
                // A cached icon becomes the thumbnail. Any thumbnail already set, whether from the
                // cache or not, ends the task.
                val cachedIcon: ImageBitmap? = executors.cache.get(appInfo)
                if (cachedIcon != null) {
                    fileIcon.thumbnail = cachedIcon.asAndroidBitmap()
                }
                if (fileIcon.thumbnail != null) {
                    return
                }
                try {
                    val app: MyApp = MyApp.instance
                    // A missing file or a null icon throws here. The error is printed and the
                    // thumbnail stays unset.
                    fileIcon.thumbnail = apkIcon(app, appInfo.file!!.absolutePath)!!
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // After an APK icon attempt, loaded ends false whether or not it succeeded.
                fileIcon.loaded.value = false
                return
            }
            1 -> {
                val fileInfoCache: FileSelectorCache = this.owner as FileSelectorCache
                val fileInfo = this.item as FileEntry
                val fileIcon: FileSelectorState = this.target as FileSelectorState
                val cachedBitmap: ImageBitmap? = fileInfoCache.cache.get(fileInfo)
                if (cachedBitmap != null) {
                    fileIcon.thumbnail = cachedBitmap.asAndroidBitmap()
                }
                if (fileIcon.thumbnail != null) {
                    return
                }
                // Only APK files get decoded. Folders and other files get shared default bitmaps
                // and loaded set to true.
                if (fileInfo.isDirectory) {
                    fileIcon.thumbnail =  FileIcons.folderIconBitmap
                    fileIcon.loaded.value = true
                    return
                } else if (fileInfo.extension == "apk") {
                    try {
                        val app: MyApp = MyApp.instance
                        val bitmap: Bitmap = apkIcon(app, fileInfo.file.absolutePath)!!
                        // Scales the icon to 100x100 with no filtering. createScaledBitmap can
                        // return its input when the size already matches, so the source is
                        // recycled only when a new bitmap was made.
                        val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false)
                        if (bitmap !== scaledBitmap) {
                            bitmap.recycle()
                        }
                        fileIcon.thumbnail = scaledBitmap
                    } catch (e22: Exception) {
                        e22.printStackTrace()
                    }
                    fileIcon.loaded.value = false
                    return
                } else {
                    fileIcon.thumbnail =  FileIcons.fileIconBitmap
                    fileIcon.loaded.value = true
                    fileIcon.title.value = ColorFilter.tint(Color.Gray)
                    return
                }
            }
            2 -> {
                val viewModel: TaskListViewModel = this.owner as TaskListViewModel
                val oldTask: Task = this.item as Task
                val newTask: Task = this.target as Task
                // Puts newTask at oldTask's position. If oldTask is absent, the index is -1 and
                // add throws IndexOutOfBoundsException.
                val index: Int = viewModel.tasks.indexOf(oldTask)
                viewModel.tasks.remove(oldTask)
                viewModel.tasks.add(index, newTask)
            }
            else -> {
                val resolver: SimpleResolver = this.owner as SimpleResolver
                SimpleResolver.a(resolver, this.item as CompletableFuture<*>, this.target as Message)
            }
        }
    }

    /**
     * Loads the icon of an APK archive, falling back to the default Android icon.
     */
    fun apkIcon(application: MyApp, path: String): Bitmap? {
        // Falls back to ic_android when the archive can't be parsed or loadIcon runs out of
        // memory.
        var drawable: Drawable? = null
        var iconLoaded = false
        val pm: PackageManager = application.getPackageManager();
        val pkgInfo = pm.getPackageArchiveInfo(
            path,
            PackageManager.GET_ACTIVITIES
        );
        if (pkgInfo != null) {
            val appInfo: ApplicationInfo = pkgInfo.applicationInfo;
            /* point the icon lookup at the archive itself */
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                drawable = appInfo.loadIcon(pm)
                iconLoaded = true
            } catch (e: OutOfMemoryError) {
            }
        }
        if (!iconLoaded) {
            drawable = application.getResources()
                .getDrawable(R.drawable.ic_android)
        }
        // If drawable is somehow still null, the app's own ic_android drawable is used instead.
        return org.slf4j.helpers.g.o(
            drawable ?: MyApp.instance
                .getDrawable(R.drawable.ic_android)
        )
    }
}
