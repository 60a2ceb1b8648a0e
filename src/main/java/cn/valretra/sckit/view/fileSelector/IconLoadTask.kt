/*
 * Builds thumbnails for file-selector entries on an executor thread and writes the result into a
 * FileSelectorState. The icon-view runners in this package pass either a FileSelectorExecutors
 * with a FileItem (mode 0) or a FileSelectorCache with a FileEntry (mode 1), and run casts them
 * back accordingly. Each mode first tries the owner's cache. It then falls back to apkIcon for APK
 * archives, or, in mode 1, to shared FileIcons bitmaps for folders and other files.
 */
package cn.valretra.sckit.view.fileSelector

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.core.graphics.drawable.toBitmap
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.activity.FileIcons
import cn.valretra.sckit.MyApp

/**
 * The mode decides how owner, item and target are cast: 0 for an app icon, 1 for a file icon.
 * Passing types that don't match the mode throws ClassCastException inside run.
 */
class IconLoadTask(val owner: Any, val mode: Int, val item: Any, val target: Any) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val executors: FileSelectorExecutors = this.owner as FileSelectorExecutors
                val appInfo: FileItem = this.item as FileItem
                val fileIcon: FileSelectorState = this.target as FileSelectorState
                // A cache hit is converted to an Android Bitmap. Any thumbnail the state already
                // holds, cached or set earlier, then ends the task at the next check, so that
                // state is not decoded again.
                val cachedIcon = executors.cache.get(appInfo) as ImageBitmap?
                if (cachedIcon != null) {
                    fileIcon.thumbnail = cachedIcon.asAndroidBitmap()
                }
                if (fileIcon.thumbnail != null) {
                    return
                }
                try {
                    val app: MyApp = MyApp.instance
                    // The !! on file throws inside the try when the item has no file; the catch
                    // prints the exception and leaves thumbnail unset.
                    fileIcon.thumbnail = apkIcon(app, appInfo.file!!.absolutePath)!!
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached after success and failure alike, and loaded is written as false in both
                // cases, whereas the folder and plain-file branches below write true.
                fileIcon.loaded.value = false
                return
            }
            1 -> {
                val fileInfoCache: FileSelectorCache = this.owner as FileSelectorCache
                val fileInfo = this.item as FileEntry
                val fileIcon: FileSelectorState = this.target as FileSelectorState
                val cachedBitmap = fileInfoCache.cache.get(fileInfo) as ImageBitmap?
                if (cachedBitmap != null) {
                    fileIcon.thumbnail = cachedBitmap.asAndroidBitmap()
                }
                if (fileIcon.thumbnail != null) {
                    return
                }
                // Directories and non-APK files reuse shared bitmaps from FileIcons, so only APK
                // files are decoded from disk.
                if (fileInfo.isDirectory) {
                    fileIcon.thumbnail =  FileIcons.folderIconBitmap
                    fileIcon.loaded.value = true
                    return
                } else if (fileInfo.extension == "apk") {
                    try {
                        val app: MyApp = MyApp.instance
                        val bitmap: Bitmap = apkIcon(app, fileInfo.file.absolutePath)!!
                        // Scales to a fixed 100×100 px without filtering and ignores aspect ratio;
                        // for example, a 192×144 icon is stretched to 100×100.
                        val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false)
                        // createScaledBitmap can return the source itself when the size already
                        // matches. The original is therefore recycled only when a new bitmap was
                        // made, since recycling the returned one would leave the thumbnail
                        // unusable.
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
                    // Only plain files get a gray tint written into the title state; folders and
                    // APK icons leave it as it was.
                    fileIcon.title.value = ColorFilter.tint(Color.Gray)
                    return
                }
            }
            // Other modes (a task list replacement, a DNS resolver callback) are other classes'
            // code merged into this one; they have no caller here.
            else -> throw IllegalArgumentException("mode $mode")
        }
    }

    /**
     * Loads the icon of an APK archive, falling back to the default Android icon.
     */
    fun apkIcon(application: MyApp, path: String): Bitmap? {
        var drawable: Drawable? = null
        var iconLoaded = false
        val pm: PackageManager = application.getPackageManager();
        // Parses the archive at path without installing it. A null result, meaning the file could
        // not be read as a package, leads to the fallback icon.
        val pkgInfo = pm.getPackageArchiveInfo(
            path,
            PackageManager.GET_ACTIVITIES
        );
        if (pkgInfo != null) {
            val appInfo: ApplicationInfo = pkgInfo.applicationInfo!!;
            /* point the icon lookup at the archive itself */
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            try {
                // Loading the icon may need a large allocation. An OutOfMemoryError is swallowed,
                // so iconLoaded stays false and the bundled icon is used instead.
                drawable = appInfo.loadIcon(pm)
                iconLoaded = true
            } catch (e: OutOfMemoryError) {
            }
        }
        // The fallback decodes icon/ic_android.png from the app's assets, and use closes the
        // stream after decoding.
        if (!iconLoaded) {
            drawable = BitmapDrawable(application.resources,
                application.assets.open("icon/ic_android.png").use { BitmapFactory.decodeStream(it) })
        }
        // Converts whichever drawable was chosen into the Bitmap the callers store as a thumbnail.
        return drawable!!.toBitmap()
    }
}
