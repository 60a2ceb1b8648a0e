package cn.valretra.sckit.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.bean.UpdateConfig
import database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.locale.StringResources
import report.ErrorReportDialog
import cn.valretra.sckit.cache.PackApkConfigCache
import java.io.File

fun showTitledDialog(title: String, subtitle: String?, msg: String?, callback: @Composable () -> Unit) {
    DialogLauncher.show(title, false, {}, false) {
        ComposableLambdaHolder(msg, subtitle, callback)
    }
}

fun showRequestErrorDialog(
    throwable: Throwable,
    title: String = StringResources.current().error(),
    needForce: Boolean = true
) {
    // The dialog has to be shown from the main thread
    GlobalScope.launch(Dispatchers.Main) {
        requestErrorDialogBlock(throwable, title, needForce)
    }
}

fun showKeySelectDialog(taskKey: String, onSelected: (Int) -> Unit) {
    // These states are built anew on each call, so every opening starts from the stored key with
    // both toggles on.
    val selectedKey = mutableStateOf(
        AppDatabase.keyDao().findById(PackApkConfigCache.instance.selectedKeyId)
    )
    val showSystemKeys = mutableStateOf(true)
    val showIcons = mutableStateOf(true)
    DialogLauncher.show(StringResources.current().selectSigningKey(), false, {}, false) {
        KeystoreDialogContent(
            selectedKey,
            showSystemKeys,
            showIcons,
            taskKey,
            onSelected
        )
    }
}

fun showUpdateDialog(config: UpdateConfig) = showUpdateAppDialog(config)

fun showConfirmDialog(
    message: String,
    onCancel: (dismiss: () -> Unit) -> Unit,
    nextStage: (dismiss: () -> Unit) -> Unit
) {
    // Confirm dialogs always pass canCancel as true, so the launcher's dismiss path also runs
    // onCancel.
    showYesNoDialog(
        message,
        StringResources.current().cancel(),
        StringResources.current().confirm(),
        onCancel,
        nextStage,
        true
    )
}

fun showSettingsDialog(param: UploadingStepModel) {
    DialogLauncher.show(StringResources.current().selectUploadMethod(), false, {}, false) {
        UploadingDialogEffect(param)
    }
}

fun showYesNoDialog(
    message: String,
    noText: String,
    yesText: String,
    onCancel: (dismiss: () -> Unit) -> Unit,
    nextStage: (dismiss: () -> Unit) -> Unit,
    canCancel: Boolean
) {
    // When canCancel is false this lambda ignores the dialog it receives, so onCancel is reached
    // only through YesCancelDialogContent.
    DialogLauncher.show(null, false, { dialog -> if (canCancel) onCancel(dialog::dismiss) }, false) {
        YesCancelDialogContent(
            message,
            onCancel,
            nextStage,
            noText,
            yesText
        )
    }
}
