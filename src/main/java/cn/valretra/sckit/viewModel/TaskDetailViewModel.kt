/*
 * This drives one task's detail screen. load posts to api/task/list, picks the task whose id
 * equals taskId, and sets task and state on the UI thread; a failed request sets Failed. view
 * switches on state to show loading, an error with retry, the empty view, or the step list.
 * download streams task.outUrl with OkHttp into download.zip behind a progress dialog, with
 * DownloadTask doing the writing. installApk hands a file and the current task to the pack dialog.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loading.DialogStyle
import app.loading.ProgressDialogState
import app.locale.StringResources
import cn.valretra.sckit.activity.TaskDetailEmptyView
import cn.valretra.sckit.activity.TaskDetailState
import cn.valretra.sckit.activity.TaskStepView
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskStatus
import cn.valretra.sckit.dialog.showPackApkDialog
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.view.ErrorView
import cn.valretra.sckit.view.LoadingView
import json.JsonMapper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import shared.core.kit.server.ServerManager
import util.FilePathUtils
import java.io.File
import java.io.IOException

/**
 * One task's detail: its steps with their status from api/task/list, and for a finished task the
 * download of its output, which then goes on to signing.
 */
class TaskDetailViewModel(val host: BaseActivity, private val taskId: Int) {
    /**
     * The state starts at Loading, so the first frame shows LoadingView before load runs.
     */
    val state = mutableStateOf(TaskDetailState.Loading)
    /**
     * task is null both before the first load and when the list lacks this id. Only the second
     * case shows the empty view, because state is then Normal.
     */
    val task = mutableStateOf<Task?>(null)

    fun load() {
        // The state is reset so that a retry from the error view shows loading again.
        state.value = TaskDetailState.Loading
        // Both results go through runOnUiThread, so the Compose states change on the main thread.
        HttpManager.post(ServerManager.baseUrl() + "api/task/list", {}, { response ->
            val tasks = response.getJSONObject("data").getJSONArray("tasks")
            // A task not in the list (deleted meanwhile) shows the empty view.
            val found = (0 until tasks.size).map { JsonMapper.getMapper().readValue(tasks.getString(it), Task::class.java) }
                .firstOrNull { it.id == taskId }
            host.runOnUiThread {
                task.value = found
                state.value = TaskDetailState.Normal
            }
        }, { host.runOnUiThread { state.value = TaskDetailState.Failed } }, null)
    }

    // The output goes to files/task/<task key>/download.zip, the file ApkBuildTask's work directory names.
    fun download(task: Task) {
        // mkdirs makes the task's folder first. Its result is not checked, so a folder that
        // already exists is fine.
        val file = File(File(host.filesDir, "task/${task.key}").apply { mkdirs() }, "download.zip")
        val dialog = ProgressDialogState(host, DialogStyle.DEFAULT)
        dialog.message.value = StringResources.current().downloading()
        dialog.setVisible(true)
        host.enqueue(dialog)
        // task.outUrl must be non-null here. A new OkHttpClient is built for each download.
        OkHttpClient().newCall(Request.Builder().url(task.outUrl!!).build()).enqueue(object : Callback {
            // A network error, such as no connection, ends in the same dismiss-and-toast path as a
            // bad response.
            override fun onFailure(call: Call, e: IOException) = failed()

            override fun onResponse(call: Call, response: Response) {
                // Only a 2xx response is written to disk. DownloadTask does the writing and is
                // handed this view model and the dialog.
                if (response.isSuccessful) try {
                    DownloadTask(response, file, this@TaskDetailViewModel, dialog)()
                } catch (e: IOException) {
                    // A write error deletes the partial file, so no truncated download.zip is left
                    // for the pack step.
                    file.delete()
                    failed()
                } else {
                    // An unsuccessful response is closed here because its body is never read.
                    response.close()
                    failed()
                }
            }

            // OkHttp runs its callbacks on its own threads, so dismissing the dialog and showing
            // the toast are moved to the UI thread.
            fun failed() = host.runOnUiThread {
                dialog.dismiss()
                FilePathUtils.showToast(StringResources.current().downloadFailed())
            }
        })
    }

    // After the download: the pack dialog merges the output into the task's backup.apk and signs it.
    fun installApk(file: File) {
        // task.value must be non-null here; it is the task being shown.
        showPackApkDialog(task.value!!, file)
    }

    @Composable
    fun view() {
        Box(Modifier.fillMaxSize()) {
            // The task is read once, so the null check and the branches below all see the same
            // task.
            val current = task.value
            when (state.value) {
                TaskDetailState.Loading -> LoadingView()
                // The error view's retry calls load, which resets the state to Loading.
                TaskDetailState.Failed -> ErrorView { load() }
                TaskDetailState.Normal -> if (current == null) TaskDetailEmptyView() else {
                    Column(Modifier.padding(horizontal = 10.dp)) {
                        // There is one TaskStepView per step, in list order.
                        current.steps.forEach { TaskStepView(it) }
                    }
                    // Only a task that finished successfully has an output to download.
                    if (current.status == TaskStatus.PROCESS_FINISH_SUCCESS) {
                        FloatingActionButton(
                            onClick = { download(current) },
                            modifier = Modifier.padding(end = 10.dp, bottom = 10.dp).size(50.dp).align(Alignment.BottomEnd)
                        ) { DownloadButtonIcon.content() }
                    }
                }
            }
        }
    }
}
