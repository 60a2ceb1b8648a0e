/*
 * Base for one named upload step tied to a host model; status starts Waiting, and subclasses
 * define readiness and suspending work.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

abstract class UploadStep(val host: UploadingStepModel, val name: String) {
    @JvmField val status: MutableState<UploadingStepModel.StepStatus> = mutableStateOf(
        UploadingStepModel.StepStatus.Waiting
    )

    abstract fun isReady(): Boolean

    abstract suspend fun execute(): Any?
}
