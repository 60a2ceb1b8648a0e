/*
 * Routes task-list events to the view model by a numeric type; target holds the view model, or a
 * callback in the last case. A loaded response replaces the parsing APKs and the tasks and then
 * sets the view state. A failure shows an error dialog and sets Failed. A changed task is swapped
 * in on the UI thread. The LazyList case emits parsing APKs before tasks, and any other type wraps
 * the callback in a ListenerDisposable.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.UnabridgedApk
import app.locale.StringResources
import report.ErrorReportDialog
import cn.valretra.sckit.view.ViewState
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import json.JsonMapper

class TaskListCallbacks(
    val target: Any,
    val type: Int
) : (Any) -> Any? {
    override operator fun invoke(o: Any): Any? {
        return when (type) {
            // A tap on a task while tasks are selected toggles it.
            0 -> TaskActionRunnable(target as TaskListViewModel, o as Task).invoke()

            // Task list loaded: refill both lists from the response
            1 -> {
                val viewModel = target as TaskListViewModel
                val jsonObject = o as JSONObject
                // Both lists are cleared before parsing, so a response replaces the lists rather
                // than merging into them. If readValue throws on an entry, the lists keep only the
                // entries parsed before it.
                viewModel.unabridgedApks.clear()
                viewModel.tasks.clear()
                val data: JSONObject = jsonObject.getJSONObject("data")
                val taskArray: JSONArray = data.getJSONArray("tasks")
                val unabridgedArray = data.getJSONArray("parsing")
                for (i in 0 until unabridgedArray.size) {
                    val apkRaw: String = unabridgedArray.getString(i)
                    val apk = JsonMapper.getMapper().readValue(
                        apkRaw,
                        UnabridgedApk::class.java
                    )
                    viewModel.unabridgedApks.add(apk)
                }
                for (i in 0 until taskArray.size) {
                    val taskRaw: String = taskArray.getString(i)
                    val task = JsonMapper.getMapper().readValue(
                        taskRaw,
                        Task::class.java
                    )
                    viewModel.tasks.add(task)
                }
                // The state is Empty only when both arrays have no entries; for example, zero
                // tasks but one parsing APK still gives Normal.
                if (taskArray.isEmpty() && unabridgedArray.isEmpty()) {
                    viewModel.viewState.value = ViewState.Empty
                } else {
                    viewModel.viewState.value = ViewState.Normal
                }
                Unit
            }

            2 -> {
                val viewModel = target as TaskListViewModel
                ErrorReportDialog.show(viewModel.activity, StringResources.current().requestFailed(), (o as Throwable).toString())
                viewModel.viewState.value = ViewState.Failed
                Unit
            }

            // A task changed: replace the matching local task
            3 -> {
                val viewModel = target as TaskListViewModel
                val task = o as Task
                // The lookup runs on the calling thread, but the write is posted to the UI thread.
                // The index is looked up again inside the posted block, so a changed list is not
                // written at a stale position. A task that is no longer present is skipped.
                val localTask = viewModel.tasks.find { it.id == task.id }
                if (localTask != null) {
                    viewModel.activity.runOnUiThread {
                        val index = viewModel.tasks.indexOf(localTask)
                        if (index >= 0) viewModel.tasks[index] = task
                    }
                    viewModel.updateViewState()
                }
                Unit
            }

            4 -> {
                val viewModel = target as TaskListViewModel
                val scope = o as LazyListScope
                val items = viewModel.unabridgedApks
                // Each key is the item's key with "apk-" in front. This keeps a parsing APK
                // distinct from a task with the same raw key, because keys in one LazyList must
                // not repeat.
                scope.items(items.size, { "apk-" + items[it].key }) { viewModel.UnabridgedApkItemView(items[it]) }
                val taskItems = viewModel.tasks
                scope.items(taskItems.size, { taskItems[it].key }) { viewModel.ApkTaskItemView(taskItems[it]) }
                Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as () -> Boolean
                o as DisposableEffectScope
                ListenerDisposable(callback)
            }
        }
    }
}
