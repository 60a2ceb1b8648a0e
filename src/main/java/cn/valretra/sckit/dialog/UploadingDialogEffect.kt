package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.loading.DialogState
import app.locale.StringResources

class UploadingDialogEffect(
    val uploadController: UploadController
) : @Composable (BoxScope, DialogState) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, dialog: DialogState) {
        // The Unit key starts the effect once on entering composition. Recomposition does not
        // restart it, and leaving composition cancels it.
        LaunchedEffect(Unit) {
            uploadingEffectBlock(uploadController, dialog)
        }
        uploadController.view()
    }
}

// Moved here from Dialogs.kt: nothing calls it, and it stays out of the build with this dialog.
fun showSettingsDialog(param: UploadingStepModel) {
    DialogLauncher.show(StringResources.current().selectUploadMethod(), false, {}, false) {
        UploadingDialogEffect(param)
    }
}
