package cn.valretra.sckit.dialog

import android.content.Context
import android.content.pm.PackageManager
import callback.Callback
import app.activity.CommonUtils
import kotlin.reflect.full.a_2

/**
 * Reads FileShare.preInstall, so it must be set before this runs, as PackApkTask does before
 * asking for confirmation.
 */
class PreInstallCallback : Callback {
    override fun onPreInstall() {
        val context: Context = CommonUtils.getCurrentActivity()
        var packageName: String? = null
        val additionalPermissionList = CommonUtils.getCurrentActivity().packageManager
        val sourceDir = FileShare.preInstall.absolutePath
        val packageArchiveInfo = additionalPermissionList.getPackageArchiveInfo(sourceDir, 1)
        if (packageArchiveInfo != null) {
            val applicationInfo = packageArchiveInfo.applicationInfo
            applicationInfo.sourceDir = sourceDir
            applicationInfo.publicSourceDir = sourceDir
            try {
                packageName = applicationInfo.packageName.toString()
            } catch (err: OutOfMemoryError) {
                packageName = null
            }
        }
        // Install only when the package is not present yet
        try {
            context.packageManager.getPackageInfo(packageName, 8192)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package is already present, this callback installs nothing.
            a_2.n(CommonUtils.getCurrentActivity(), FileShare.preInstall.absolutePath)
        }

    }
}
