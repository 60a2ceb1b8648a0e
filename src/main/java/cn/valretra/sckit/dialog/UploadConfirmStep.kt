package cn.valretra.sckit.dialog

import cn.valretra.sckit.bean.TaskStatus

import cn.valretra.sckit.event.TaskApi
import app.locale.StringResources

class UploadConfirmStep(private val model: UploadingStepModel) :
    UploadStep(model, "Confirm Uploading APK") {

    /**
     * Errors never propagate. They are logged and become Failed. On success the callback sees the
     * updated task before the status turns Succeed.
     */
    override suspend fun run() {
        try {
            val updatedTask = TaskApi.updateUpload(model.task.key)
            model.task = updatedTask
            model.callback?.invoke(updatedTask)
            status.value = UploadingStepModel.StepStatus.Succeed
        } catch (t: Throwable) {
            logError(4, StringResources.current().processingFailed(), t)
            status.value = UploadingStepModel.StepStatus.Failed
        }
    }

    override fun isReady(): Boolean {
        val currentTask = model.task
        // Not ready while the task still waits for its file. Every other status lets the step run.
        if (currentTask.status == TaskStatus.WAITING_FILE) return false
        UploadConfig.instance.unabridgedUpload
        return true
    }

}
