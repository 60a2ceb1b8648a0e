/*
 * Completion callback for an upload step. Mode 0 sets stepState's status to Succeed and any other
 * mode sets it to Failed. Because it writes the status state, anything that reads that state sees
 * the new value.
 */
package cn.valretra.sckit.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class StepStatusSetter implements Function0 {
    public final int mode;
    public final UploadStep2 stepState;

    public StepStatusSetter(UploadStep2 stepState, int mode) {
        this.mode = mode;
        this.stepState = stepState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.stepState.status.setValue(UploadingStepModel.StepStatus.Succeed);
                break;
            default:
                this.stepState.status.setValue(UploadingStepModel.StepStatus.Failed);
                break;
        }
        return Unit.INSTANCE;
    }
}
