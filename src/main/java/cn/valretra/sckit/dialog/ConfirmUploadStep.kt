/*
 * The last upload step sends the configuration link in model.message to TaskApi.updateConfig,
 * stores and shows the task that comes back, and sets the step's status to Succeed, or to Failed
 * on any throwable.
 */
package cn.valretra.sckit.dialog

import cn.valretra.sckit.bean.TaskStatus
import cn.valretra.sckit.event.TaskApi

/** Confirms the uploaded configuration (its link in model.message), which queues the task. */
class ConfirmUploadStep(private val model: UploadingStepModel) : UploadStep(model, "Confirm Uploading Configuration") {
    override suspend fun execute() {
        try {
            // A null message throws here, and the step ends as Failed.
            model.task = TaskApi.updateConfig(model.task.key, model.message!!)
            model.viewModel(model.task)
            status.value = UploadingStepModel.StepStatus.Succeed
        } catch (t: Throwable) {
            t.printStackTrace()
            status.value = UploadingStepModel.StepStatus.Failed
        }
    }

    /**
     * The step is ready only when the task's status is neither of these two waiting states.
     */
    override fun isReady(): Boolean =
        model.task.status != TaskStatus.WAITING_FILE && model.task.status != TaskStatus.WAITING_FOR_UPDATE_TASK_CONFIG
}
