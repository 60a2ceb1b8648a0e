/*
 * Builds a table from each StepStatus ordinal to a small int: Waiting 1, Processing 2, Succeed 3,
 * Failed 4. A switch over a status can then branch on plain ints, and any slot that is never set
 * reads as 0.
 */
package cn.valretra.sckit.dialog;

public abstract class StepStatusMapping {
    public static final int[] $SwitchMap$cn$valretra$sckit$dialog$UploadingStepModel$StepStatus;

    static {
        // Sizing the array from values() makes every ordinal a valid index.
        int[] mapping = new int[UploadingStepModel.StepStatus.values().length];
        // Each entry has its own try, so if a constant is missing at run time (NoSuchFieldError),
        // only that slot stays 0 and class loading still succeeds.
        try {
            mapping[UploadingStepModel.StepStatus.Waiting.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[UploadingStepModel.StepStatus.Processing.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[UploadingStepModel.StepStatus.Succeed.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[UploadingStepModel.StepStatus.Failed.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$cn$valretra$sckit$dialog$UploadingStepModel$StepStatus = mapping;
    }
}
