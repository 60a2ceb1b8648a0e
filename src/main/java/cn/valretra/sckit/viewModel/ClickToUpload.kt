package cn.valretra.sckit.viewModel

import android.content.Intent
import app.activity.CommonUtils
import app.loading.DialogStyle
import app.loading.ProgressDialogState
import cn.valretra.sckit.activity.ClassSelectorActivity
import cn.valretra.sckit.activity.FunctionSelectorAction
import cn.valretra.sckit.activity.ListReadyListener
import cn.valretra.sckit.activity.TaskExecutor
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.dialog.UploadingStepModel
import cn.valretra.sckit.dialog.showRequestErrorDialog
import cn.valretra.sckit.dialog.showSettingsDialog
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.TaskApi
import cn.valretra.sckit.platform.uploadFile
import cn.valretra.sckit.manager.FileCopyThread
import cn.valretra.sckit.task.upload.TaskUploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Runs the picked function on the task: its configuration (the zlib list TaskUploader makes; the
 * picked classes when the function needs them, picked first in the class selector) goes to
 * TaskConfigSaveLambda, which saves it and starts the upload.
 */
class ApkTaskRunner(
    private val selectedFile: File?,
    private val taskKey: String,
    private val targetFile: File,
    private val viewModel: TaskListViewModel
) : TaskExecutor {
    override fun execute(taskFunction: TaskFunction, action: FunctionSelectorAction) {
        val save = TaskConfigSaveLambda(action, taskKey, targetFile, taskFunction, viewModel)
        if (!taskFunction.needClasses) {
            save(TaskUploader.compressToBytes(emptyList()))
            return
        }
        EventBus.getDefault().postSticky(ListReadyListener { classnames, done ->
            save(TaskUploader.compressToBytes(classnames))
            done()
        })
        val activity = CommonUtils.getCurrentActivity()
        activity.startActivity(Intent(activity, ClassSelectorActivity::class.java).putExtra("appName", targetFile.name)
            .putExtra("functionName", taskFunction.name).putExtra("classSource", (selectedFile ?: targetFile).absolutePath))
    }
}

/**
 * The minimized upload: FileCopyThread keeps the APK as the task's backup.apk (its progress shown),
 * then the function is set on the task and the upload steps run in their dialog; the list reloads
 * when they end.
 */
fun ClickToUploadOnSelected(
    file: File, function: TaskFunction, taskId: String, viewModel: TaskListViewModel, onFinished: (() -> Unit)?
): suspend CoroutineScope.() -> Unit = {
    val copying = withContext(Dispatchers.Main) {
        val activity = CommonUtils.getCurrentActivity()
        ProgressDialogState(activity, DialogStyle.DEFAULT).apply { setVisible(true); activity.enqueue(this) }
    }
    FileCopyThread(taskId, file, copying) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val model = UploadingStepModel(TaskApi.setFunction(taskId, function), TaskListCallbacks(viewModel, 3))
                withContext(Dispatchers.Main) { showSettingsDialog(model) }
                model.start { TaskListActions(viewModel, 7)(); onFinished?.invoke() }
            } catch (e: Exception) {
                showRequestErrorDialog(e)
            }
        }
    }.start()
}

/** The full upload: the whole APK goes up with its progress shown, then the list reloads. */
fun clickToUploadTask(
    file: File, taskKey: String, viewModel: TaskListViewModel, state: ProgressDialogState
): suspend CoroutineScope.() -> Unit = {
    try {
        val (config, _) = TaskApi.getPassport(taskKey, TypeEnum.UPLOAD_TYPE_UNABRIDGED_APK)!!
        uploadFile(file, config) { state.progress.intValue = ((it as Float) * 100).toInt() }
        TaskApi.updateUpload(taskKey)
        viewModel.loadTaskList()
    } catch (e: Exception) {
        showRequestErrorDialog(e)
    }
    state.setVisible(false)
}
