/*
 * One callable that takes a single nullable value serves two unrelated jobs, and the constructor
 * used picks which one. The search constructor sets type 0 and the task constructor sets type 1.
 * All four fields are stored as Any and cast back in invoke, so what each field means depends on
 * type. In search mode, each new string replaces the running search job. In task mode, the
 * received bytes go to a temp file, a cancelable progress dialog is queued on the current
 * activity, and addFunctionCoroutine runs on the IO dispatcher with that file and dialog.
 */
package cn.valretra.sckit.activity

import androidx.compose.runtime.MutableState
import app.activity.CommonUtils
import app.loading.DialogStyle
import app.loading.ProgressDialogState
import app.locale.StringResources
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import kotlin.random.Random

// type 0 handles a changed search text, any other type exports received task config data
class SearchOrExportAction : (Any?) -> Unit {
    /**
     * Set once by the constructor; invoke reads it to decide how to cast the other four fields.
     */
    private val type: Int
    private val first: Any
    private val second: Any
    private val third: Any
    private val fourth: Any

    constructor(searchText: MutableState<String>, scope: CoroutineScope, searchJob: MutableState<Job?>, onSearch: (String) -> Unit) {
        type = 0
        first = searchText
        second = scope
        third = searchJob
        fourth = onSearch
    }

    constructor(onReceived: () -> Unit, task: Task, taskFunction: TaskFunction, activity: TaskDetailActivity) {
        type = 1
        first = onReceived
        second = task
        third = taskFunction
        fourth = activity
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val searchText = first as MutableState<String>
                val scope = second as CoroutineScope
                val searchJob = third as MutableState<Job?>
                val onSearch = fourth as (String) -> Unit
                // In this mode value must be a String, or the cast throws ClassCastException.
                val newValue = value as String
                searchText.value = newValue
                // cancel the previous search before starting a new one
                searchJob.value?.cancel()
                // The job is stored so the next call can cancel it. Because onSearch is a plain
                // function, cancelling only stops a launched search that has not started running
                // yet.
                searchJob.value = scope.launch {
                    onSearch(newValue)
                }
            }
            else -> {
                val onReceived = first as () -> Unit
                val task = second as Task
                val taskFunction = third as TaskFunction
                val activity = fourth as TaskDetailActivity
                val taskConfigXData = value as ByteArray
                // onReceived runs first, on the caller's thread, before any file or dialog work.
                onReceived()
                // The prefix joins the task key, the function type and a random int, so key k with
                // type 3 gives k-3- followed by the random number, plus the suffix z. The two
                // dashes keep the prefix at least three characters long, as createTempFile
                // requires.
                val file=File.createTempFile("${task.key}-${taskFunction.type}-${Random.nextInt()}", "z")
                file.writeBytes(taskConfigXData)
                val progress=StringResources.current().processing()
                val currentActivity: BaseActivity = CommonUtils.getCurrentActivity()
                val progressDialogState= ProgressDialogState(currentActivity, DialogStyle.DEFAULT)
                progressDialogState.message.value = progress
                progressDialogState.setCancelable(true)
                currentActivity.enqueue(progressDialogState)
                // The temp file is written on the caller's thread; only addFunctionCoroutine runs
                // on the IO dispatcher, and GlobalScope ties that work to no activity's lifetime.
                GlobalScope.launch(Dispatchers.IO) {
                    addFunctionCoroutine(task,file,taskFunction,activity,progressDialogState)
                }
            }
        }
    }

}
