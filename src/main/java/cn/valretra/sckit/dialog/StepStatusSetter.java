package cn.valretra.sckit.dialog;

import app.function.ActionCallback;
import kotlin.Unit;

/**
 * Mode 0 marks the step Succeed, and every other mode marks it Failed.
 */
public final class StepStatusSetter implements ActionCallback {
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
