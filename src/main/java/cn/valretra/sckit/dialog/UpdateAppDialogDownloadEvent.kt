package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import cn.valretra.sckit.bean.UpdateConfig
import cn.valretra.sckit.helper.DownloadHelper
import cn.valretra.sckit.helper.ProgressCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The update dialog's download: fetches config.downloadUrl into file, publishing the fraction done,
 * the error text (in errorMsg, a MutableState<String>) and the final state.
 */
class UpdateAppDialogDownloadEvent(
    private val config: UpdateConfig,
    private val file: File,
    private val progress: MutableFloatState,
    private val errorMsg: MutableState<*>,
    private val state: MutableState<UpdateState>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        var failed = false
        withContext(Dispatchers.IO) {
            DownloadHelper.downloadFile(config.downloadUrl ?: "", file.absolutePath, object : ProgressCallback {
                override fun onError(e: Exception) {
                    failed = true
                    (errorMsg as MutableState<String>).value = e.message ?: e.toString()
                }

                override fun onFinish() {
                    state.value = if (failed) UpdateState.FAILED else UpdateState.SUCCEED
                }

                override fun onResult(str: String) {
                }

                override fun onProgress(progress: Int) {
                    this@UpdateAppDialogDownloadEvent.progress.floatValue = progress / 100f
                }
            })
        }
    }
}
