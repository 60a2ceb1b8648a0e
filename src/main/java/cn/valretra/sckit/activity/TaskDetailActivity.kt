package cn.valretra.sckit.activity

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.activity.CommonUtils
import app.loading.ProgressDialogState
import app.locale.StringResources
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.dialog.showRequestErrorDialog
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.EventRegistry
import cn.valretra.sckit.event.TaskApi
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.platform.uploadFile
import cn.valretra.sckit.task.upload.TaskUploader
import cn.valretra.sckit.view.AppBarIcon
import cn.valretra.sckit.view.CommonActivityTopAppBarView
import cn.valretra.sckit.viewModel.TaskDetailViewModel
import json.JsonMapper
import org.greenrobot.eventbus.EventBus
import shared.core.kit.server.ServerManager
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
                actions = {
                    val label = StringResources.current().addFunction()
                    Box(Modifier.semantics { contentDescription = label }) { AppBarIcon("icon/ic_add.png") { addFunction() } }
                    AppBarIcon("icon/ic_refresh.png") { viewModel.load() }
                },
                onBackClick = { finish() })
            viewModel.view()
        }
    }

    // The functions the server offers (as api/task/prepare lists them) go to the function selector for this task.
    fun addFunction() {
        val task = viewModel.task.value ?: return
        HttpManager.post(ServerManager.baseUrl() + "api/task/prepare", {}, { response ->
            val functions = JsonMapper.getMapper().readValue(response.getJSONObject("data").getString("functions"), Array<TaskFunction>::class.java).toList()
            runOnUiThread {
                // FunctionSelectorAction checks the picked function (VIP) against this registry.
                EventRegistry.listeners.apply { clear(); addAll(functions) }
                EventBus.getDefault().postSticky(Pair(functions, AddFunctionExecutor(this, task)))
                startActivity(Intent(this, FunctionSelectorActivity::class.java).putExtra("isMultiSelect", false))
            }
        }, { showRequestErrorDialog(it) }, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = TaskDetailViewModel(this, intent.getIntExtra("taskId", 0))
        super.onCreate(savedInstanceState)
        viewModel.load()
        setReady(true)
    }
}

/**
 * Adds the picked function to the task: its configuration (the zlib list TaskUploader makes; the
 * classes ticked in the class selector on the task's class-name list when the function needs them)
 * goes to SearchOrExportAction, whose onReceived closes the selectors.
 */
class AddFunctionExecutor(private val activity: TaskDetailActivity, private val task: Task) : TaskExecutor {
    override fun execute(taskFunction: TaskFunction, action: FunctionSelectorAction) {
        if (!taskFunction.needClasses) {
            SearchOrExportAction({ action() }, task, taskFunction, activity)(TaskUploader.compressToBytes(emptyList()))
            return
        }
        CommonUtils.startClassSelector(activity, task.label, taskFunction.name, task.classNamesUrl, ListReadyListener { classnames, done ->
            SearchOrExportAction({ action(); done() }, task, taskFunction, activity)(TaskUploader.compressToBytes(classnames))
        })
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
