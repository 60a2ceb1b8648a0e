/*
 * Runs the in-app update download. A helper prepares a versioned APK path in an app folder under
 * the storage path and opens a dialog, titled with the new-version message, whose body is the
 * content class below. The content starts the download once, when it first enters composition.
 * Progress, error text and an UpdateState live in Compose state: the download coroutine writes
 * them and the UI reads them. The single button stays disabled while downloading and its label
 * follows the state. Once enabled, a click goes to a listener that gets the state, the error text,
 * the download action and the APK file.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.bean.UpdateConfig
import cn.valretra.sckit.view.clickableCard
import androidx.compose.material3.MaterialTheme
import app.loading.DialogState
import app.locale.StringResources
import theme.AppColors
import kotlinx.coroutines.launch
import java.io.File
import report.ErrorReportDialog

/** Opens the download dialog of the new version: it downloads the APK and hands it to the installer. */
fun showUpdateAppDialog(config: UpdateConfig) {
    // Both folders are created only when missing. The mkdirs results are ignored, so a folder that
    // could not be created is not reported here.
    val rootDir = File(ErrorReportDialog.storagePath(), "ScKit").also {
        if (!it.exists()) {
            it.mkdirs()
        }
    }
    val updateDir = File(rootDir, "update").also {
        if (!it.exists()) {
            it.mkdirs()
        }
    }
    val versionName = config.versionName
    // The version goes into the file name, so versionName 2.1 gives ScKit_2.1.apk.
    val filename = "ScKit_$versionName.apk"
    val apkFile = File(updateDir, filename)

    DialogLauncher.show(StringResources.current().newVersionFound(), false, {}, false) {
        // run brings the instance into scope as the receiver of the member extension. The BoxScope
        // receiver comes from the dialog's content lambda.
        UpdateAppDialogContent(config, apkFile).run { Content(it) }
    }
}

/**
 * Holds only the update details and the target file. All mutable state is remembered inside
 * Content.
 */
class UpdateAppDialogContent(
    private val updateConfig: UpdateConfig,
    private val apkFile: File,
) {

    @Composable
    fun BoxScope.Content(
        dialogState: DialogState
    ) {
        // This scope is tied to the composable, so leaving composition cancels it, along with any
        // download launched in it.
        val coroutineScope = rememberCoroutineScope()

        // Download fraction in 0..1, written by the download action and read back here for the
        // bar and the percentage.
        val _downloadProgress = remember {
            mutableFloatStateOf(0f)
        }

        // An empty string means no error. Any non-empty text makes the red message row appear.
        val errorMsg = remember {
            mutableStateOf("")
        }

        val _downloadState = remember {
            // Starting at DOWNLOADING keeps the button disabled from the first frame, before the
            // effect launches the download.
            mutableStateOf(UpdateState.DOWNLOADING)
        }

        val downloadState by _downloadState

        // 使用 remember 缓存 installApkAction，避免重复创建
        val installApkAction = remember {
            // Receives the same state holders the UI reads, so its writes drive this screen
            // directly. The state reads DOWNLOADING before the download coroutine runs.
            {
                _downloadState.value = UpdateState.DOWNLOADING
                // Each call starts a new coroutine in the composable's scope.
                coroutineScope.launch(
                    block = UpdateAppDialogDownloadEvent(
                        updateConfig,
                        apkFile,
                        _downloadProgress,
                        errorMsg,
                        _downloadState
                    )
                )
            }
        }
        val downloadProgress by _downloadProgress
        // With Unit as the key, the effect runs once when the content enters composition, so the
        // download begins without a tap. Recompositions do not restart it.
        LaunchedEffect(Unit) {
            installApkAction()
        }
        Column(
            modifier = Modifier
                .width(400.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(30.dp))

            // The bar takes the 0..1 fraction directly, so a value of 0.42 fills 42% of it.
            LinearProgressIndicator(
                progress = downloadProgress,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 10.dp),
                color = AppColors.progressColor
            )
            // The percentage truncates instead of rounding: 0.999 shows 99%, and only 1.0 shows
            // 100%.
            Text(
                text = "${(downloadProgress * 100).toInt()}%",
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp),
                color = Color.Gray,
                fontSize = 14.sp
            )
            if (errorMsg.value.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = errorMsg.value,
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp),
                    color = Color.Red,
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Aligning the row to BottomEnd of the full-width box pushes the button to the end
                // edge.
                Row(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    // The button can be clicked only once the state is FAILED or SUCCEED, and the
                    // click is then passed to the listener.
                    val enabled =
                        downloadState != UpdateState.DOWNLOADING
                    // 使用 remember 缓存点击回调，只在 apkFile 变化时重新创建
                    val onClick = remember(apkFile) {
                        InstallApkOnClickListener(_downloadState, errorMsg, installApkAction, apkFile)
                    }
                    clickableCard(
                        shape = RoundedCornerShape(3.dp),
                        onClick = onClick,
                        enabled = enabled
                    ) {
                        // The label follows the current UpdateState.
                        Text(
                            text = when (downloadState) {
                                // The when has no else branch, so it must cover every UpdateState
                                // value. Adding a state means adding a label here before the code
                                // compiles.
                                UpdateState.DOWNLOADING -> StringResources.current().downloading()
                                UpdateState.FAILED -> StringResources.current().downloadFailed()
                                UpdateState.SUCCEED -> StringResources.current().downloadSucceeded()
                            },
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        )
                    }
                }
            }
        }

    }

}
