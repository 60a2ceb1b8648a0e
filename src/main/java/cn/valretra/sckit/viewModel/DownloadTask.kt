/*
 * Copies an HTTP response body into a file, posting progress percentages to the shared dialog
 * state on the UI thread through the view model's host. The file goes to installApk only after the
 * whole body is written and flushed, and the dialog is dismissed whatever the outcome.
 */
package cn.valretra.sckit.viewModel

import app.loading.ProgressDialogState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Response

internal class DownloadTask(
    private val response: Response,
    private val downloadFile: File,
    private val viewModel: TaskDetailViewModel,
    private val progressDialog: ProgressDialogState,
) : Function0<Unit> {


    // Streams the body to the file, reporting progress on the UI thread.
    override fun invoke() {
        var fileOutputStream: FileOutputStream? = null
        var inputStream: InputStream? = null
        var currentLength: Long = 0L
        try {
            val buffer = ByteArray(2048)
            // Throws if the response has no body; the finally block still closes what was opened
            // and dismisses the dialog.
            val responseBody = response.body!!
            inputStream = responseBody.byteStream()
            val totalLength = responseBody.contentLength()
            fileOutputStream = FileOutputStream(downloadFile)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(buffer, 0, read)
                currentLength += read.toLong()
                // contentLength is -1 when the size is unknown, which gives 0; for example, 2048
                // of 4096 bytes gives 50.
                val percent = if (totalLength > 0) (currentLength * 1.0f / totalLength * 100).toInt() else 0
                viewModel.host.runOnUiThread {
                    progressDialog.progress.value = percent
                }
            }
            fileOutputStream.flush()
            viewModel.host.runOnUiThread {
                viewModel.installApk(downloadFile)
            }
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
            }
            viewModel.host.runOnUiThread {
                progressDialog.dismiss()
            }

        }
    }

}
