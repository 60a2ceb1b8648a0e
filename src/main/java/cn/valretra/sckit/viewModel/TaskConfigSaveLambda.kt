/*
 * Handles the bytes delivered for a task's configuration. It first invokes the activity action,
 * then writes the bytes to config.xdata inside files/task/<taskId>, creating each folder as
 * needed. Finally it starts the upload step on the IO dispatcher through GlobalScope. The write
 * happens on the calling thread, before the upload coroutine is launched.
 */
package cn.valretra.sckit.viewModel

import cn.valretra.sckit.MyApp
import cn.valretra.sckit.activity.FunctionSelectorAction
import cn.valretra.sckit.bean.TaskFunction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TaskConfigSaveLambda(
    val activity: FunctionSelectorAction,
    val taskId: String,
    val file: File,
    val taskFunction: TaskFunction,
    val viewModel: TaskListViewModel
) : (Any) -> Any? {
    override operator fun invoke(p: Any): Any? {
        val data = p as ByteArray
        activity.invoke()
        val filesDir: File = MyApp.appContext.filesDir
        if (!filesDir.exists()) {
            filesDir.mkdirs()
        }
        val taskDir = File(filesDir, "task")
        if (!taskDir.exists()) {
            taskDir.mkdirs()
        }
        val taskFile = File(taskDir, taskId)
        taskFile.mkdirs()
        val originApk = File(taskFile, "backup.apk")
        val config = File(taskFile, "config.xdata")
        val outZip = File(taskFile, "download.zip")
        val buildZip = File(taskFile, "upload.zip")
        val outApkPart = File(taskFile, "outApkPart.zip")
        // writeBytes replaces any earlier config for this task id rather than appending to it.
        config.writeBytes(data)
        GlobalScope.launch(Dispatchers.IO, block = ClickToUploadOnSelected(file, taskFunction, taskId, viewModel, null))
        return Unit
    }
}
