/*
 * Top-level helpers that open the APK picker screen and upload a file to a storage bucket.
 * openApkSelector passes the callback to the picker through a sticky EventBus event. uploadFile
 * dispatches on the bucket type, and only type 2 reaches uploadFileToCloudflareR2. That function
 * streams the file with an HTTP PUT through the shared HttpManager client and reports progress
 * through FileUploadContent. Host lookup failures during the upload are rethrown as
 * HttpManager.LookupHostException, carrying the host taken from the URL.
 */
package cn.valretra.sckit.platform

import android.content.Intent
import cn.valretra.sckit.activity.ApkFileSelectorComposeActivity
import cn.valretra.sckit.bean.BucketConfig
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.activity.FileChosenListener
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import app.activity.CommonUtils
import io.ktor.http.HttpMethod
import java.io.File
import java.net.UnknownHostException

/**
 * The listener is posted as a sticky event before the selector starts, so its result reaches the
 * callback. Errors are only printed, and the callback is then never called.
 */
fun openApkSelector(callback: (Any?) -> Any?, showInstalled: Boolean) {
    try {
        val activity = CommonUtils.getCurrentActivity()
        val context = CommonUtils.getCurrentActivity()
        EventBus.getDefault()
            .postSticky(FileChosenListener { callback.invoke(it) })
        val intent = Intent(context, ApkFileSelectorComposeActivity::class.java)
        intent.putExtra("showInstalled", showInstalled)
        context.startActivity(intent)
    } catch (r: Throwable) {
        r.printStackTrace()
    }
}

@Throws(HttpManager.LookupHostException::class)
suspend fun uploadFile(file: File, config: BucketConfig, onProgress: ((Any?) -> Any?)?): String? {
    // Type 1 and any unknown type throw. For bucketType 2, the config's token is used directly as
    // the PUT target URL.
    return when (config.bucketType.toInt()) {
        1 -> { //qiniu
            throw RuntimeException("qiniu uploader unsupported")
        }

        2 -> { //cloudflare r2
            uploadFileToCloudflareR2(file, config.token, onProgress)
        }

        else -> throw RuntimeException("error bucket type:${config.bucketType}")
    }
}

@Throws(HttpManager.LookupHostException::class)
suspend fun uploadFileToCloudflareR2(
    file: File,
    url: String,
    onProgress: ((Any?) -> Any?)?
): String? {
    // totalSize is the denominator for progress fractions, and copiedBytes is shared with
    // FileUploadContent, which adds the size of each chunk it writes.
    val totalSize = file.length().toInt()
    val copiedBytes = Ref.IntRef()
    try {
        val client = HttpManager.client
        return client.prepareRequest {
            method = HttpMethod.Put
            url(url)
            timeout {
                // One hour, so slow uploads of large files are not cut off mid-transfer.
                requestTimeoutMillis = 1000L * 60 * 60
            }
            setBody(FileUploadContent(file, copiedBytes, onProgress, totalSize))
        }.execute { response ->
            when (response.status) {
                // A 200 response is parsed as JSON and its key field returned; if parsing or the
                // lookup fails, a fixed fallback string is returned instead of throwing.
                HttpStatusCode.OK -> {
                    runCatching {
                        JSONObject(response.bodyAsText()).getString("key")
                    }.getOrElse {
                        "R2_SECRET_PLACEHOLDER"
                    }
                }

                // 204 counts as success with no body and yields null.
                HttpStatusCode.NoContent -> {
                    null
                }

                else -> {
                    // Any other status throws, with the server's response text as the message.
                    throw RuntimeException(response.bodyAsText())
                }
            }
        }
    } catch (e: UnknownHostException) {
        // Only host resolution failures are translated here; every other exception propagates
        // unchanged.
        throw HttpManager.LookupHostException(HttpManager.extractHost(url), e.message)
    }
}
