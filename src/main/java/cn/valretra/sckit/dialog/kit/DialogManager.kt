/*
 * Builds dialog states bound to this activity and shows them by appending them to the activity's
 * dialog list, returning the state so the caller can configure or dismiss it later. Each builder
 * creates a new DialogState or TitledDialog, applies cancelability where it sets one, and only
 * then adds it. Every TipDialog variant ends in the four-argument overload, so the close behaviour
 * can be chosen there.
 */
package cn.valretra.sckit.dialog.kit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.loading.DialogState
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.NormalDialogView
import ui.compose.dialog.core.state.TitledDialog

fun BaseActivity.showCustomDialog(dialogContent:@Composable DialogState.()->Unit): DialogState {
    val dialog = DialogState(activity = this, content = dialogContent)
    getDialogList().add(dialog)
    return dialog
}

fun BaseActivity.showLoadingDialog(cancelable: Boolean): DialogState {
    val dialog = DialogState(activity = this, content = { LoadingDialogView() })
    // The loading view itself ignores taps, so this flag on the state alone decides whether it can
    // be cancelled.
    dialog.setCancelable(cancelable)
    getDialogList().add(dialog)
    return dialog
}

fun BaseActivity.showTitledDialog(title:String): TitledDialog {
    // The content lambda is empty, so only the title set here gives this dialog anything to show.
    val dialog = TitledDialog(activity = this, content = {}).apply { setTitle(title) }
    dialog.setCancelable(true)
    getDialogList().add(dialog)
    return dialog
}

/**
 * A null title passes through to NormalDialogView, unlike the "" default of the overload below.
 */
fun BaseActivity.showMessageDialog(msg: String): DialogState {
    return TipDialog(title = null, msg = msg)
}


fun BaseActivity.TipDialog(title: String? = "", msg: String, cancelable: Boolean = true): DialogState {
    // The default close action dismisses the dialog; dismiss() resolves against the DialogState
    // receiver.
    return TipDialog(title = title, msg = msg, cancelable = cancelable) { dismiss() }
}

fun BaseActivity.TipDialog(
    title: String?,
    msg: String,
    cancelable: Boolean,
    onCloseRequest: DialogState.() -> Unit
): DialogState {
    // cancelable goes both to the view and to setCancelable below. onCloseRequest runs with this
    // state as its receiver.
    val dialogState = DialogState(activity = this,
        content = {
            NormalDialogView(
                title = title,
                msg = msg,
                cancelable = cancelable
            ) { onCloseRequest(this) }
        })
    dialogState.setCancelable(cancelable)
    // Each call adds a fresh instance, so calling twice stacks two dialogs.
    getDialogList().add(dialogState)
    return dialogState
}

/**
 * The dialogs this activity draws over its content.
 */
fun BaseActivity.getDialogList(): SnapshotStateList<DialogState> {
    return items
}
