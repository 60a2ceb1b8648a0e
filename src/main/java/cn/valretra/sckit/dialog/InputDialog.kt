package cn.valretra.sckit.dialog

import app.loading.DialogState

object InputDialog {

    /**
     * A titled dialog with a text field starting at text; onConfirm gets the typed text and
     * decides whether to dismiss.
     */
    @JvmStatic
    fun show(title: String, label: String?, text: String?, onConfirm: (DialogState, String) -> Unit) {
        DialogLauncher.show(title, true, null, true) { InputDialogContent(text, label, onConfirm)(this, it) }
    }
}
