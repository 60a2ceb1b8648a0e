package cn.valretra.sckit.helper

import cn.valretra.sckit.manager.HttpManager
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.readAvailable
import java.io.File
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

object DownloadHelper {

    /**
     * 下载文件
     *
     * @param urlString URL字符串
     * @param savePath  保存路径
     * @param callback  进度, 错误, 完成回调
     */
    suspend fun downloadFile(urlString: String, savePath: String, callback: ProgressCallback) {
        // Any failure other than cancellation, including an unresolvable host, reaches onError instead of propagating;
        // onFinish runs exactly once afterwards, whether the download succeeded or failed.
        try {
            // 删除已存在的文件
            File(savePath).delete()

            // 使用 Ktor 客户端下载文件
            HttpManager.client.prepareGet(urlString) {
                timeout {
                    // 3600000 ms is one hour, so large files on slow links are not cut off by a
                    // short default.
                    requestTimeoutMillis = 3600000
                }
            }.execute { response ->
                // 边读取边写入文件，并回调进度
                val total = response.contentLength() ?: -1L
                val channel = response.bodyAsChannel()
                val buffer = ByteArray(8 * 1024)
                var downloaded = 0L
                File(savePath).outputStream().use { output ->
                    while (true) {
                        // -1 marks the end of the body; a read of 0 simply loops again.
                        val read = channel.readAvailable(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        // Called once per chunk of at most 8 KiB with the percentage done (0 while
                        // the length is unknown); a 20 KiB file gives at least three calls.
                        callback.onProgress(if (total > 0) (downloaded * 100 / total).toInt() else 0)
                    }
                }
            }
        } catch (e: CancellationException) {
            File(savePath).delete()
            throw e
        } catch (e: Exception) {
            if (e is UnknownHostException) {
                // Reports the host parsed from the URL, so the error names what failed to resolve.
                callback.onError(HttpManager.LookupHostException(HttpManager.extractHost(urlString), e.message))
            } else {
                callback.onError(e)
            }
        } finally {
            callback.onFinish()
        }
    }
}
