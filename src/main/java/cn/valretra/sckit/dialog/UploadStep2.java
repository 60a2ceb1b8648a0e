/*
 * Runs one upload step of a task, chosen by stepIndex: index 0 uploads a minimized APK using the
 * task's first step and the backup.apk in the task's work directory, and any other index uploads
 * that directory's config.xdata. isReady gates each branch on the task's status. execute starts
 * the matching TaskUploader call and passes it callbacks that report the outcome. Both branches
 * resolve the same per-task directory, filesDir/task/<key>.
 */
package cn.valretra.sckit.dialog;

import cn.valretra.sckit.bean.TaskStatus;
import cn.valretra.sckit.bean.TaskStep;
import cn.valretra.sckit.bean.TaskStepStatus;
import cn.valretra.sckit.task.upload.TaskUploader;

import java.io.File;

import cn.valretra.sckit.MyApp;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UploadStep2 extends UploadStep {
    /**
     * Selects the branch in both isReady and execute: 0 means the APK upload and every other value
     * means the configuration upload.
     */
    public final int stepIndex;
    public final UploadingStepModel task;

    public UploadStep2(UploadingStepModel uploadingStepModel, int stepIndex) {
        // The title tests for 1 while the branches test for 0, so index 0 is titled "Uploading
        // APK" and index 1 "Uploading Configuration".
        super(uploadingStepModel, stepIndex == 1 ? "Uploading Configuration" : "Uploading APK");
        this.stepIndex = stepIndex;
        this.task = uploadingStepModel;
    }

    @Override
    public final boolean isReady() {
        switch (this.stepIndex) {
            case 0: {
                // The APK step cannot start while the task still waits for its file.
                if (this.task.getTask().getStatus() == TaskStatus.WAITING_FILE) {
                    return false;
                }
                return true;
            }
            default: {
                UploadingStepModel uploadingStepModel = this.task;
                // The configuration step is held back only for a non-unabridged upload whose task,
                // or whose first step, still waits for its configuration; an unabridged upload is
                // always ready here.
                if (!uploadingStepModel.getTask().getUnabridgedUpload()
                        && (uploadingStepModel.getTask().getStatus() == TaskStatus.WAITING_FOR_UPDATE_TASK_CONFIG
                        || CollectionsKt.first(uploadingStepModel.getTask().getSteps()).getStatus()
                        == TaskStepStatus.WaitingFroTaskConfig)) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final Object execute(Continuation<Object> continuation) {
        switch (this.stepIndex) {
            case 0: {
                UploadingStepModel uploadingStepModel = this.task;
                // CollectionsKt.first throws on an empty list, so a task reaching either branch
                // must have at least one step.
                TaskStep step = CollectionsKt.first(uploadingStepModel.getTask().getSteps());
                String key = uploadingStepModel.getTask().getKey();
                // mkdirs creates filesDir/task/<key> when it is missing, so the uploader can read
                // and write there; for key "abc" the path ends in task/abc.
                File workDir = new File(new File(MyApp.Companion.getAppContext().getFilesDir(), "task"), key);
                workDir.mkdirs();
                File backupApk = new File(workDir, "backup.apk");
                File configFile = new File(workDir, "config.xdata");
                File downloadZip = new File(workDir, "download.zip");
                File uploadZip = new File(workDir, "upload.zip");
                File outApkPart = new File(workDir, "outApkPart.zip");
                // Both StepStatusSetter instances are bound to this step, with kinds 0 and 1, and
                // are handed to the uploader as its two callbacks.
                TaskUploader.INSTANCE.uploadMinimizedAPK(uploadingStepModel.getTask().getKey(), step.getFunction(), backupApk, new StepStatusSetter(this, 0), new StepStatusSetter(this, 1));
                break;
            }
            default: {
                UploadingStepModel uploadingStepModel = this.task;
                String key = uploadingStepModel.getTask().getKey();
                File workDir = new File(new File(MyApp.Companion.getAppContext().getFilesDir(), "task"), key);
                workDir.mkdirs();
                File backupApk = new File(workDir, "backup.apk");
                File configFile = new File(workDir, "config.xdata");
                File downloadZip = new File(workDir, "download.zip");
                File uploadZip = new File(workDir, "upload.zip");
                File outApkPart = new File(workDir, "outApkPart.zip");
                TaskUploader.INSTANCE.uploadTaskConfig(uploadingStepModel.getTask().getKey(), configFile, link -> {
                    // The link of the uploaded configuration is kept for the step that confirms it.
                    uploadingStepModel.setMessage(link);
                    status.setValue(UploadingStepModel.StepStatus.Succeed);
                    return Unit.INSTANCE;
                }, e -> {
                    // Any error ends the step as Failed and leaves the step's message as it was.
                    status.setValue(UploadingStepModel.StepStatus.Failed);
                    return Unit.INSTANCE;
                });
                break;
            }
        }
        // The outcome is reported only through the callbacks above; execute returns Unit whether
        // the upload succeeds or fails.
        return Unit.INSTANCE;
    }
}
