package cn.valretra.sckit.dialog

import android.content.Context
import android.content.pm.PackageManager
import app.activity.CommonUtils

/**
 * Reads FileShare.preInstall, so it must be set before this runs, as PackApkTask does before
 * asking for confirmation. BaseActivity runs it when the user returns from the uninstall screen.
 */
class PreInstallCallback {
    fun onPreInstall() {
        val context: Context = CommonUtils.getCurrentActivity()
        var packageName: String? = null
        val packageManager = CommonUtils.getCurrentActivity().packageManager
        val sourceDir = FileShare.preInstall.absolutePath
        val packageArchiveInfo = packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)
        if (packageArchiveInfo != null) {
            val applicationInfo = packageArchiveInfo.applicationInfo!!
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
            context.packageManager.getPackageInfo(packageName ?: throw PackageManager.NameNotFoundException(), PackageManager.MATCH_UNINSTALLED_PACKAGES)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package is already present, this callback installs nothing.
            FileShare.installApk(CommonUtils.getCurrentActivity(), FileShare.preInstall.absolutePath)
        }

    }
}
