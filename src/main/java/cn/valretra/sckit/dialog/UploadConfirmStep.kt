/*
 * Confirms an upload through TaskApi by the task's key, stores the returned task in the model and
 * marks the step Succeed. On any error the step is marked Failed and the task is left as it was.
 * The step reports ready for every task status except WAITING_FILE.
 */
package cn.valretra.sckit.dialog

import cn.valretra.sckit.bean.TaskStatus

import cn.valretra.sckit.event.TaskApi

class UploadConfirmStep(private val model: UploadingStepModel) :
    UploadStep(model, "Confirm Uploading APK") {

    override suspend fun execute() {
        try {
            val updatedTask = TaskApi.updateUpload(model.task.key)
            model.task = updatedTask
            model.viewModel(updatedTask)
            status.value = UploadingStepModel.StepStatus.Succeed
        } catch (t: Throwable) {
            t.printStackTrace()
            status.value = UploadingStepModel.StepStatus.Failed
        }
    }

    override fun isReady(): Boolean {
        val currentTask = model.task
        if (currentTask.status == TaskStatus.WAITING_FILE) return false
        return true
    }

}
