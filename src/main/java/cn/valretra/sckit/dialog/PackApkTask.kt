/*
 * Runs APK work on its own thread and picks the job by taskType. For 0 the payload is an APK file:
 * under a loading dialog it reads the archive's package name, then installs directly when that
 * package is absent or its first signature matches the installed one. Otherwise it stores the file
 * in FileShare.preInstall and posts a confirmation to the UI thread. For 1 it prunes the private
 * task directory against a list of names, and any other type runs the payload as a no-argument
 * function.
 */
package cn.valretra.sckit.dialog

import android.content.Context
import android.content.pm.PackageManager
import app.activity.CommonUtils
import cn.valretra.sckit.dialog.kit.showMessageDialog
import cn.valretra.sckit.MyApp
import org.apache.commons.io.FileUtils
import app.loading.DialogState
import app.loading.DialogStyle
import java.io.File
import java.util.ArrayList

class PackApkTask(private val payload: Any, private val taskType: Int) : Thread() {
    override fun run() {
        when (taskType) {
            0 -> {
                val file = payload as File
                val currentActivity = CommonUtils.getCurrentActivity()
                val loadingDialog =
                    DialogState(currentActivity, DialogStyle.LOADING)
                // The dialog is made visible before it is enqueued and is dismissed at the end of
                // the branch, after either the install path or the error message.
                loadingDialog.setVisible(true)
                currentActivity.enqueue(loadingDialog)
                try {
                    val context: Context = CommonUtils.getCurrentActivity()
                    val sourceDir = file.absolutePath
                    val packageManager = context.packageManager
                    val packageArchiveInfo =
                        packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)
                    var packageName: String? = null
                    if (packageArchiveInfo != null) {
                        val applicationInfo = packageArchiveInfo.applicationInfo!!
                        applicationInfo.sourceDir = sourceDir
                        applicationInfo.publicSourceDir = sourceDir
                        try {
                            // An out-of-memory failure here leaves packageName null, and the
                            // lookup below treats that as not installed.
                            packageName = applicationInfo.packageName.toString()
                        } catch (err: OutOfMemoryError) {
                            packageName = null
                        }
                    }
                    var isInstalled = true
                    try {
                        // A null package name is turned into NameNotFoundException so it takes the
                        // same not-installed path; MATCH_UNINSTALLED_PACKAGES also counts packages
                        // removed with their data kept.
                        packageManager.getPackageInfo(packageName ?: throw PackageManager.NameNotFoundException(), PackageManager.MATCH_UNINSTALLED_PACKAGES)
                    } catch (e: PackageManager.NameNotFoundException) {
                        isInstalled = false
                    }
                    if (isInstalled) {
                        // Each signature read falls back to null on any failure, so if both reads
                        // fail the two values are equal and the APK is installed without asking.
                        var newPackageInfo: String?
                        newPackageInfo = try {
                            CommonUtils.getCurrentActivity().packageManager.getPackageArchiveInfo(
                                file.absolutePath, PackageManager.GET_SIGNATURES
                            )!!
                                .signatures!![0].toCharsString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        var oldPackageInfo: String?
                        oldPackageInfo = try {
                            CommonUtils.getCurrentActivity().packageManager.getPackageInfo(
                                packageName!!, PackageManager.GET_SIGNATURES
                            ).signatures!![0].toCharsString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // Signatures differ: ask before replacing the installed app
                        if (newPackageInfo != oldPackageInfo) {
                            // PreInstallCallback reads this field later, so it is set before the
                            // confirmation is posted.
                            FileShare.preInstall = file
                            CommonUtils.getCurrentActivity()
                                .runOnUiThread(ConfirmDialogTask(packageName!!))
                        } else {
                            FileShare.installApk(CommonUtils.getCurrentActivity(), file.absolutePath)
                        }
                    } else {
                        FileShare.installApk(CommonUtils.getCurrentActivity(), file.absolutePath)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookups or the install is shown as a message dialog
                    // instead of ending the thread.
                    CommonUtils.getCurrentActivity().showMessageDialog(e.toString())
                }
                loadingDialog.dismiss()
            }
            1 -> {
                super.run()
                try {
                    val filesDir = MyApp.appContext.filesDir
                    if (!filesDir.exists()) {
                        filesDir.mkdirs()
                    }
                    val taskDir = File(filesDir, "task")
                    if (!taskDir.exists()) {
                        taskDir.mkdirs()
                    }
                    // Remove task entries that are not in the given list
                    for (file in taskDir.listFiles() ?: emptyArray<File>()) {
                        val name = file.name
                        val taskList = payload as ArrayList<*>
                        if (!taskList.contains(name)) {
                            try {
                                // A directory is emptied first because File.delete does not remove
                                // a non-empty directory; a failure on one entry is printed and the
                                // loop goes on.
                                if (file.isDirectory) FileUtils.cleanDirectory(file)
                                file.delete()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // The cast succeeds only for a function object, so any other payload with an
                // unknown taskType fails here with ClassCastException on this thread.
                val action = payload as () -> Unit
                action.invoke()
            }
        }
    }

}
