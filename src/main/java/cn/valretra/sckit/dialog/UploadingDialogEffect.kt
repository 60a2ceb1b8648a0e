/*
 * Shows an UploadingStepModel's view in a dialog and, once per composition of that dialog, runs
 * UploadingCallbackSetter with the model and DialogState; showSettingsDialog opens it via
 * DialogLauncher.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.loading.DialogState
import app.locale.StringResources

class UploadingDialogEffect(
    val uploadController: UploadingStepModel
) {
    @Composable
    operator fun invoke(scope: BoxScope, dialog: DialogState) {
        // Keyed on Unit, so the setter runs once when the dialog enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            UploadingCallbackSetter(uploadController, dialog).run()
        }
        uploadController.view()
    }
}

// Moved here from Dialogs.kt: the upload's step dialog.
fun showSettingsDialog(param: UploadingStepModel) {
    DialogLauncher.show(StringResources.current().selectUploadMethod(), false, {}, false) {
        UploadingDialogEffect(param)(this, it)
    }
}
