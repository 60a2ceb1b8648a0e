/*
 * This is the update dialog's download coroutine. It clears the error, then runs
 * DownloadHelper.downloadFile with a callback that feeds the percent and any error into the
 * dialog's states. Afterwards it judges the outcome only by whether an error message was set.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.locale.StringResources
import cn.valretra.sckit.bean.UpdateConfig
import cn.valretra.sckit.helper.DownloadHelper
import cn.valretra.sckit.helper.ProgressCallback
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Downloads the new APK into file, writing the progress (0..1) and any error to the dialog's
 * states; a finished download goes straight to the package installer.
 */
class UpdateAppDialogDownloadEvent(
    private val config: UpdateConfig,
    private val file: File,
    private val progress: MutableFloatState,
    private val errorMsg: MutableState<*>,
    private val downloadState: MutableState<UpdateState>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val error = errorMsg as MutableState<String>
        // The error is reset first because the outcome below is read from this same state. A
        // leftover message would make a good download look failed.
        error.value = ""
        DownloadHelper.downloadFile(config.downloadUrl ?: "", file.absolutePath, object : ProgressCallback {
            override fun onProgress(percent: Int) {
                // The integer percent becomes the 0..1 float the progress bar takes; for example,
                // 45 becomes 0.45.
                progress.floatValue = percent / 100f
            }

            override fun onError(e: Exception) {
                error.value = e.message ?: StringResources.current().downloadFailed()
            }

            override fun onFinish() {
            }

            override fun onResult(str: String) {
            }
        })
        // This runs once downloadFile has returned. An empty error counts as success, and the
        // installer opens right away.
        if (error.value.isEmpty()) {
            downloadState.value = UpdateState.SUCCEED
            installApk(file)
        } else {
            downloadState.value = UpdateState.FAILED
        }
    }
}
