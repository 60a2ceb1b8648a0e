/*
 * Runs the model's steps in order inside a coroutine and shows the button while they run. It stops
 * at the first failed step and reports any unexpected error in a dialog. Then it calls onFinished
 * and hides the button.
 */
package cn.valretra.sckit.dialog

import app.activity.CommonUtils
import cn.valretra.sckit.dialog.UploadingStepModel.StepStatus
import app.locale.StringResources
import report.ErrorReportDialog
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.cancellation.CancellationException

class UploadingStepStart(private val model: UploadingStepModel, private val onFinished: (() -> Unit)?) {
    suspend fun run() {
        model.showButton.value = true
        try {
            var index = 0
            // The index moves on only when the current step reads Succeed. After execute the same
            // step is checked again, and a Failed step ends the loop.
            while (index < model.steps.size) {
                val step = model.steps[index]
                if (step.status.value == StepStatus.Waiting) {
                    step.status.value = StepStatus.Processing
                    step.execute()
                } else if (step.status.value == StepStatus.Succeed) {
                    index++
                } else if (step.status.value == StepStatus.Failed) {
                    break
                }
            }
        } catch (e: CancellationException) {
            throw e
        }catch (e: Throwable) {
            val tips = StringResources.current().error()
            // The stack trace is printed into a string for the error dialog.
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter, true)
            e.printStackTrace(printWriter)
            printWriter.flush()
            stringWriter.flush()
            ErrorReportDialog.show(CommonUtils.getCurrentActivity(), tips, stringWriter.toString(), true)
        }
        onFinished?.invoke()
        model.showButton.value = false
    }

}
