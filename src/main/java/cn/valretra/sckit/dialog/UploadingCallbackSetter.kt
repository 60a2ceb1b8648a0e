/*
 * run() assigns the given dialog state as the step model's callback.
 */
package cn.valretra.sckit.dialog

import app.loading.DialogState

class UploadingCallbackSetter(private val uploadingStepModel: UploadingStepModel, private val dialogState: DialogState) {
    fun run() {
        uploadingStepModel.callback = dialogState
    }
}
