/*
 * Shows a dialog that downloads an update APK with OkHttp into the temp directory, shows its
 * progress, and then installs it. The composable and downloadApk share three MutableState objects:
 * progress, error text and button state. The OkHttp callback writes them and the dialog reads them
 * to redraw. The first download starts from a LaunchedEffect inside the dialog. After that, the
 * button either retries a failed download or installs the finished file.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.valretra.sckit.bean.UpdateConfig
import cn.valretra.sckit.view.Clickable

import app.activity.CommonUtils
import core.base.app.file.DirectoryManager
import core.base.app.lang.Lang
import core.base.app.theme.AppTheme
import core.base.util.apk.ApkUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 应用内的更新对话框
 */

fun UpdateAppDialog(updateConfig: UpdateConfig) {

    // These plain MutableState objects are passed into downloadApk, so writes from the network
    // callback drive recomposition of the progress bar, error text and button.
    var progress = mutableStateOf(0f)
    var errMsg = mutableStateOf("")
    var installBtnState = mutableStateOf(UpdateState.DOWNLOADING)

    // The name comes from the version, so versionName 1.2.0 gives ScKit_1.2.0.apk. Retries
    // overwrite this same file, and the install button reads it.
    val file = File(
        DirectoryManager.TEMP.getDirectory(),
        "ScKit_${updateConfig.versionName}.apk"
    )

    // The !! throws a NullPointerException if downloadUrl is null. Each call starts a new request
    // that writes into the same states.
    val downloadEvent = {
        downloadApk(
            updateConfig.downloadUrl!!,
            file,
            progress,
            errMsg,
            installBtnState
        )
    }

    ValretraDialog(
        title = Lang.content().updateAvailable,
        cancelable = false,
        onDismissRequest = {
            dismiss()
        },
        canceledOnTouchOutside = false
    ) {
        Column(
            modifier = Modifier.width(400.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            LinearProgressIndicator(
                progress = progress.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 10.dp),
                color = AppTheme.getPrimary()
            )
            // Turns the fraction into a whole percent, so 0.37 shows as 37%.
            Text(
                text = (progress.value * 100).toInt().toString() + "%",
                modifier = Modifier.padding(
                    start = 10.dp, top = 10.dp, end = 10.dp, bottom = 0.dp
                ),
                color = Color.Gray,
                fontSize = 14.sp
            )
            // The error line appears only while errMsg is non-empty. A retry clears it.
            if (errMsg.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = errMsg.value,
                    modifier = Modifier.padding(
                        start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp
                    ),
                    color = Color.Red,
                    fontSize = 14.sp
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.align(Alignment.BottomEnd)
                ) {

                    Spacer(modifier = Modifier.width(10.dp))
                    // The button is disabled while a download runs. It only reacts in the FAILED
                    // and SUCCEED states.
                    Clickable(
                        shape = RoundedCornerShape(3.dp),
                        enabled = installBtnState.value != UpdateState.DOWNLOADING,
                        onClick = {
                            when (installBtnState.value) {
                                UpdateState.FAILED -> {
                                    // The state is set back to DOWNLOADING before the new request,
                                    // so the button is disabled again before any callback can
                                    // arrive.
                                    installBtnState.value = UpdateState.DOWNLOADING
                                    errMsg.value = ""
                                    downloadEvent()
                                }
                                UpdateState.SUCCEED -> {
                                    // Installs again from the file that was already downloaded,
                                    // without fetching it again.
                                    ApkUtils.installApk(
                                        CommonUtils.getCurrentActivity(),
                                        file.absolutePath
                                    )
                                }
                                else -> {}
                            }
                        }
                    ) {
                        Text(
                            text = when (installBtnState.value) {
                                // While downloading, the label reuses the updateAvailable text.
                                UpdateState.DOWNLOADING -> Lang.content().updateAvailable
                                UpdateState.FAILED -> Lang.content().downloadFailed
                                UpdateState.SUCCEED -> Lang.content().install
                            },
                            modifier = Modifier
                                .padding(10.dp)
                                .alpha(
                                    when(installBtnState.value != UpdateState.DOWNLOADING) {
                                        // Full opacity when clickable and 0.3 while the button is
                                        // disabled, which matches the enabled flag above.
                                        true -> 1.0f
                                        false -> 0.3f
                                    }
                                ),
                            color = MaterialTheme.colors.primary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

        // The Unit key never changes, so the download starts once when the dialog content enters
        // composition and not on each recomposition.
        LaunchedEffect(Unit) {
            downloadEvent()
        }
    }
}

/**
 * Enqueues the request and returns at once. Both callbacks run on an OkHttp thread and report only
 * by writing the passed-in states.
 */
private fun downloadApk(
    url: String, file: File,
    progress: MutableState<Float>,
    errMsg: MutableState<String>,
    installBtnState: MutableState<UpdateState>
) {
    val request = Request.Builder().run {
        url(url)
        build()
    }
    OkHttpClient().newCall(request).enqueue(object : Callback {

        override fun onFailure(call: Call, e: IOException) {
            errMsg.value = Lang.content().networkError
            installBtnState.value = UpdateState.FAILED
        }

        override fun onResponse(call: Call, response: Response) {
            // For a non-2xx status, the response is closed here because the body is never read on
            // this path.
            if (!response.isSuccessful) {
                response.close()
                errMsg.value = Lang.content().networkError
                installBtnState.value = UpdateState.FAILED
                return
            }
            val buf = ByteArray(2048)
            var len = 0
            var ins: InputStream? = null
            var out: FileOutputStream? = null

            try {
                ins = response.body!!.byteStream()
                // contentLength is -1 when the server sends no length. In that case the check
                // below skips every update and the bar stays at 0.
                val total = response.body!!.contentLength()

                out = FileOutputStream(file)

                var sum = 0L

                while (ins.read(buf).also { len = it } != -1) {
                    out.write(buf, 0, len)
                    sum += len
                    if (total > 0) {
                        // Progress is cut down to whole percents. For example, sum 1234 of total
                        // 5000 gives dp 24.68, then 24, then 0.24.
                        val dp = sum * 1.0f / total * 100
                        progress.value = dp.toInt() / 100.0f
                    }
                }

                // SUCCEED is set only after every byte is written and flushed. Installation then
                // starts on its own without a button press.
                out.flush()
                installBtnState.value = UpdateState.SUCCEED
                ApkUtils.installApk(
                    CommonUtils.getCurrentActivity(),
                    file.absolutePath
                )
            } catch (e: IOException) {
                errMsg.value = Lang.content().networkError
                installBtnState.value = UpdateState.FAILED
            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close. Errors from close are ignored.
                try {
                    ins?.close()
                } catch (ignored: IOException) {
                }
                try {
                    out?.close()
                } catch (ignored: IOException) {
                }
            }
        }
    })
}
