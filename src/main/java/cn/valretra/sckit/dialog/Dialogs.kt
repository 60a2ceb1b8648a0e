/*
 * Top-level helpers that open the app's dialogs. Most of them build a content block and pass it to
 * DialogLauncher.show, forwarding the block's receiver and argument to a content factory. Errors
 * take a different route: they switch to the main dispatcher and show ErrorReportDialog on the
 * current activity. showConfirmDialog is showYesNoDialog with localized cancel and confirm labels
 * and cancelling allowed.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.cache.PackApkConfigCache
import cn.valretra.sckit.manager.KeystoreManager
import cn.valretra.sckit.bean.UpdateConfig
import app.activity.CommonUtils
import app.loading.DialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.locale.StringResources
import report.ErrorReportDialog
import java.io.File

fun showTitledDialog(title: String, subtitle: String?, msg: String?, callback: (DialogState, String) -> Unit) {
    DialogLauncher.show(title, false, {}, false) {
        // The factory returns a function, which is called at once with the launcher's receiver and
        // argument.
        InputDialogContent(msg, subtitle, callback)(this, it)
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

// The error text on the current activity; with needForce only its button closes it.
private fun requestErrorDialogBlock(throwable: Throwable, title: String, needForce: Boolean) {
    // If the throwable has no message, toString() is shown instead, so the dialog still has text.
    ErrorReportDialog.show(CommonUtils.getCurrentActivity(), title, throwable.message ?: throwable.toString(), !needForce)
}

fun showKeySelectDialog(taskKey: String, onSelected: (ByteArray) -> Unit) {
    // The state objects are created once per call, outside the content lambda, so every
    // recomposition shares them; the selection starts at the key id stored in the pack config
    // cache.
    val selectedKey = mutableStateOf<Any?>(
        KeystoreManager.instance.getById(PackApkConfigCache.instance.selectedKeyId)
    )
    // Both signing flags start selected each time the dialog opens.
    val v1Selected = mutableStateOf<Any?>(true)
    val v2Selected = mutableStateOf<Any?>(true)
    DialogLauncher.show(StringResources.current().selectSigningKey(), false, {}, false) {
        KeystoreDialogContent(
            selectedKey,
            v1Selected,
            v2Selected,
            taskKey,
            onSelected
        )(this, it)
    }
}

fun showUpdateDialog(config: UpdateConfig) = showUpdateAppDialog(config)

fun showConfirmDialog(
    message: String,
    onCancel: (dismiss: () -> Unit) -> Unit,
    nextStage: (dismiss: () -> Unit) -> Unit
) {
    showYesNoDialog(
        message,
        StringResources.current().cancel(),
        StringResources.current().confirm(),
        onCancel,
        nextStage,
        true
    )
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
        // Each button hands the dialog's dismiss to its callback, so the callback decides when the
        // dialog closes.
        yesCancelDialogContent(
            message,
            { nextStage(it::dismiss) },
            { onCancel(it::dismiss) },
            yesText,
            noText
        )(this, it)
    }
}
