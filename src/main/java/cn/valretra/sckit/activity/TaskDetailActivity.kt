package cn.valretra.sckit.activity

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.loading.ProgressDialogState
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.dialog.showRequestErrorDialog
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.TaskApi
import cn.valretra.sckit.platform.uploadFile
import cn.valretra.sckit.view.AppBarIcon
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.viewModel.TaskDetailViewModel
import java.io.File

/** Opened with the extras taskId and taskName (TaskLongClickAction). */
class TaskDetailActivity : BaseActivity() {
    lateinit var viewModel: TaskDetailViewModel

    @Composable
    override fun drawContent() {
        super.drawContent()
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CommonActivityTopAppBarView(
                title = intent.getStringExtra("taskName") ?: "",
                actions = { AppBarIcon("icon/ic_refresh.png") { viewModel.load() } },
                onBackClick = { finish() })
            viewModel.view()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = TaskDetailViewModel(this, intent.getIntExtra("taskId", 0))
        super.onCreate(savedInstanceState)
        viewModel.load()
        setReady(true)
    }
}

/** The configuration goes up, the function is set on the task with it; then the dialog closes and the detail reloads. */
suspend fun addFunctionCoroutine(task: Task, file: File, taskFunction: TaskFunction, activity: TaskDetailActivity, progressDialogState: ProgressDialogState) {
    try {
        val (config, filePath) = TaskApi.getPassport(task.key, TypeEnum.UPLOAD_TYPE_SET_TASK_CONFIG)!!
        uploadFile(file, config) { progressDialogState.progress.intValue = ((it as Float) * 100).toInt() }
        TaskApi.setFunction(task.key, taskFunction)
        TaskApi.updateConfig(task.key, config.linkPrefix + filePath)
    } catch (e: Exception) {
        showRequestErrorDialog(e)
    }
    progressDialogState.dismiss()
    activity.viewModel.load()
}
