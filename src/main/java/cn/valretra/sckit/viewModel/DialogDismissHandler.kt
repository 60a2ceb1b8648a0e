/*
 * Acts as a (DialogState, Boolean) callback: it dismisses the given dialog first, then opens the
 * APK selector with an UploadSelectorLambda carrying the view model and the multi-selection flag.
 */
package cn.valretra.sckit.viewModel

import app.loading.DialogState
import cn.valretra.sckit.dialog.UploadSelectorLambda
import cn.valretra.sckit.platform.openApkSelector

class DialogDismissHandler(
    private val dialogs: TaskListViewModel
) : ((DialogState, Boolean) -> Unit) {
    override fun invoke(dialogState: DialogState, isMultiSelection: Boolean) {
        dialogState.dismiss()
        openApkSelector(UploadSelectorLambda(1, dialogs, isMultiSelection), true)
    }
}
