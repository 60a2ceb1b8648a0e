package cn.valretra.sckit.dialog.kit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.normalDialogView
import ui.compose.dialog.core.state.DialogScope
import ui.compose.dialog.core.state.TitledDialog

/**
 * One process-wide list shared by every activity. Adding to this snapshot list recomposes whatever
 * reads it.
 */
val dialogList by lazy { mutableStateListOf<DialogScope>() }

fun BaseActivity.showCustomDialog(dialogContent:@Composable DialogScope.()->Unit): DialogScope {
    val dialog = DialogScope(baseActivity = this, content = dialogContent)
    // The dialog shows once it is in the list. It is returned so the caller can close or change it
    // later.
    getDialogList().add(dialog)
    return dialog
}

fun BaseActivity.showLoadingDialog(cancelable: Boolean): DialogScope {
    val dialog = DialogScope(baseActivity = this, content = { LoadingDialogView() })
    dialog.setCancelable(cancelable)
    getDialogList().add(dialog)
    return dialog
}

fun BaseActivity.showTitledDialog(title:String): TitledDialog {
    val dialog = TitledDialog(baseActivity = this, content = {}).apply { setTitle(title) }
    dialog.setCancelable(true)
    getDialogList().add(dialog)
    return dialog
}

/**
 * A null title passes through to normalDialogView, unlike the "" default of the overload below.
 */
fun BaseActivity.showMessageDialog(msg: String): DialogScope {
    return TipDialog(title = null, msg = msg)
}


fun BaseActivity.TipDialog(title: String? = "", msg: String, cancelable: Boolean = true): DialogScope {
    // By default, a close request just closes this dialog.
    return TipDialog(title = title, msg = msg, cancelable = cancelable) { close() }
}

fun BaseActivity.TipDialog(
    title: String?,
    msg: String,
    cancelable: Boolean,
    onCloseRequest: DialogScope.() -> Unit
): DialogScope {
    val dialogState = DialogScope(baseActivity = this,
        content = {
            normalDialogView(
                title = title,
                msg = msg,
                showCancel = cancelable
            ) { onCloseRequest(this) }
        })
    dialogState.setCancelable(true)
    getDialogList().add(dialogState)
    return dialogState
}

/**
 * Ignores the receiver and always returns the same global list.
 */
fun BaseActivity.getDialogList(): SnapshotStateList<DialogScope> {
    return dialogList
}
