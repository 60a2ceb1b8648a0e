/*
 * This is the update dialog's button action, chosen by the download state. A failed download has
 * its error text cleared and the download runs again. A finished download opens the package
 * installer. While the download is running, a click does nothing. installApk is also called
 * directly by the download coroutine once a download succeeds.
 */
package cn.valretra.sckit.dialog

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.activity.CommonUtils
import java.io.File

/** The download dialog's button: retries a failed download, installs a finished one. */
class InstallApkOnClickListener(
    private val downloadState: MutableState<UpdateState>,
    private val errorMsg: MutableState<String>,
    private val downloadAction: () -> Any,
    private val apkFile: File,
) : () -> Unit {
    override fun invoke() {
        when (downloadState.value) {
            UpdateState.FAILED -> {
                // The error is cleared first, so the dialog stops showing the old error while the
                // retry runs.
                errorMsg.value = ""
                downloadAction()
            }
            UpdateState.SUCCEED -> installApk(apkFile)
            else -> {}
        }
    }
}

/** Hands the APK to the package installer through the app's FileProvider. */
fun installApk(apkFile: File) {
    val activity = CommonUtils.getCurrentActivity()
    // This authority must match the FileProvider the app declares, and apkFile must lie under that
    // provider's configured paths.
    val uri = FileProvider.getUriForFile(activity, "cn.valretra.sckit.android.fileProvider", apkFile)
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    // The read grant lets the installer open the content URI. NEW_TASK lets the intent start from
    // whatever activity is current.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    activity.startActivity(intent)
}
