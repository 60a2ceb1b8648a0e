/*
 * Reads package metadata and the launcher icon from an APK file on disk through the platform
 * PackageManager, without installing it. Construction parses the archive once and fills the
 * inherited package name, version code, version name and label fields. getIconBytes reuses the
 * same parsed info to render the icon as PNG bytes. Before loading any resources, both paths point
 * the application info's source directories at this file, so the label and icon come from the
 * archive itself.
 */
package cn.valretra.sckit.platform

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import cn.valretra.sckit.MyApp
import fileinfo.BaseFileInfo
import java.io.ByteArrayOutputStream
import java.io.File

class ApkFileInfo2(file: File) : BaseFileInfo<File>(file) {
    private val packageManager = MyApp.appContext.packageManager

    /**
     * Parsed once with GET_ACTIVITIES; if the platform cannot parse the file as a package,
     * construction fails with a RuntimeException.
     */
    private val packageInfo =
        packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_ACTIVITIES)
            ?: throw RuntimeException("apk info is null")

    init {
        packageName = packageInfo.packageName
        // From API 28 the long version code is read; older levels only expose the int versionCode,
        // which is widened here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = packageInfo.longVersionCode
        } else {
            versionCode = packageInfo.versionCode.toLong()
        }
        versionName = packageInfo.versionName ?: ""
        // Setting sourceDir and publicSourceDir to the archive lets loadLabel read this file's
        // resources; a null applicationInfo leaves appInfo null and the label empty.
        val appInfo = run {
            val path = file.absolutePath
            packageInfo.applicationInfo?.apply {
                sourceDir = path
                publicSourceDir = path
            }
        }
        // Any exception while loading the label gives an empty label rather than aborting
        // construction.
        label = try {
            appInfo?.loadLabel(packageManager)?.toString()
        } catch (e: Exception) {
            null
        } ?: ""
    }

    fun getIconBytes(): ByteArray {
        // Repeats the path setup from init so the icon is resolved from this archive as well.
        val appInfo = run {
            val path = source.absolutePath
            packageInfo.applicationInfo?.apply {
                sourceDir = path
                publicSourceDir = path
            }
        }
        val icon = try {
            appInfo?.loadIcon(packageManager)
        } catch (e: Exception) {
            null
        } ?: throw RuntimeException("apk icon drawable is null")
        // Adaptive icons (API 26+) are drawn onto an ARGB_8888 bitmap of their intrinsic size. Any
        // other drawable is cast to BitmapDrawable, and a failed cast or draw ends in the
        // RuntimeException below.
        val iconBitmap = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon is AdaptiveIconDrawable) {
                Bitmap.createBitmap(
                    icon.intrinsicWidth,
                    icon.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).also { bitmap ->
                    Canvas(bitmap).also { c ->
                        icon.setBounds(0, 0, c.width, c.height)
                        icon.draw(c)
                    }
                }
            } else {
                (icon as BitmapDrawable).bitmap
            }
        } catch (e: Exception) {
            null
        } ?: throw RuntimeException("apk icon bitmap is null")
        // PNG is lossless, so the quality value 80 does not change the output.
        return ByteArrayOutputStream().also { bytes ->
            iconBitmap.compress(Bitmap.CompressFormat.PNG, 80, bytes)
        }.toByteArray()
    }
}
