/*
 * Keeps a paged, observable list of tasks for a Compose screen, filled from the server's task list
 * endpoint and kept current by task events from the EventBus. Each loadTasks call fetches one page
 * and advances page on success, while a refresh starts again from page 0. addTask, replaceTask,
 * deleteTask and onEvent all edit the same tasks list, and viewState and loading pass the outcome
 * to the UI. Registration happens in init, so an instance receives task events from the moment it
 * is built.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.manager.TaskStatusManager
import com.alibaba.fastjson.JSON
import shared.core.kit.server.ServerManager
import common.core.app.detail.TaskDetailModel
import common.core.app.lang.LanguageManager
import common.core.app.net.FormRequest
import common.core.app.runner.TaskProgress
import app.activity.CommonUtils
import cn.valretra.sckit.dialog.kit.showLoadingDialog
import util.FilePathUtils
import common.core.event.Event
import common.core.event.EventBus
import common.core.event.EventObserver
import common.core.net.HttpCallback
import common.core.net.HttpClient
import common.core.net.HttpRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TaskListModel(
    val coroutineScope: CoroutineScope,
    val viewState: MutableState<ViewState>,
    val lazyListState: LazyListState,
    val taskDetailModel: TaskDetailModel
) : EventObserver {
    /**
     * Zero-based index of the next page to request; reset to 0 by a refresh and incremented only
     * after a page loads successfully.
     */
    var page = 0
    val tasks = mutableStateListOf<Task>()
    /**
     * Set true by a refresh and false once a page returns fewer than 20 items, e.g. a page of 13
     * items turns it off.
     */
    val loading = mutableStateOf(false)

    init {
        EventBus.register(this, taskEventName())
    }


    // Applies a status update pushed over the socket to the matching task
    override fun onEvent(event: Event) {
        val taskId = event.get("taskId") as Int
        val taskStatus = event.get("taskStatus") as Int
        println("socket received\uff1ataskId=$taskId  taskStatus=$taskStatus")
        val find = tasks.indexOfFirst { it.id == taskId }
        if (find >= 0) {
            val task = tasks[find]
            task.status = taskStatus
            // Removing and reinserting the same object at the same index makes the state list emit
            // a change; changing status on the element alone would not notify observers of the
            // list.
            tasks.removeAt(find)
            tasks.add(find, task)
        }
        // The detail model is refreshed when it shows this task, even if that task is not among
        // the loaded pages.
        val taskDetail = taskDetailModel.task
        if (taskDetail != null && taskDetail.id == taskId) {
            taskDetailModel.refresh()
        }
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun addTask(newTask: Task?) {
        if (newTask == null) {
            return
        }
        // New tasks go to the top, and the list scrolls there inside coroutineScope because
        // animateScrollToItem suspends.
        tasks.add(0, newTask)
        coroutineScope.launch {
            lazyListState.animateScrollToItem(0)
        }
    }

    /**
     * Returns true for null input as well, so false means only that no loaded task has the same
     * id; a match is replaced at its own index.
     */
    fun replaceTask(newTask: Task?): Boolean {
        if (newTask == null) {
            return true
        }
        val size = tasks.size - 1
        if(size>=0){
            for (i in 0..size) {
                val task = tasks[i]
                if (task.id == newTask.id) {
                    tasks.remove(task)
                    tasks.add(i, newTask)
                    return true
                }
            }
        }
        return false
    }

    fun loadTasks(isRefresh: Boolean = true) {
        if (isRefresh) {
            setLoading(true)
            page = 0
            viewState.value = ViewState.Loading
        }
        val form: HttpRequest = FormRequest()
        form.setUrl(ServerManager.baseUrl() + "api/task/list")
        form.addParam("page", page)
        HttpClient.execute(form, object : HttpCallback {
            override fun onSuccess(result: String) {
                try {
                    val json = JSON.parseObject(result)
                    val status = json.getIntValue("result")
                    if (status == 1) {
                        if (isRefresh) {
                            // The old items are cleared only once a successful response arrives,
                            // so a refresh leaves them in place until new data comes and keeps
                            // them if the request fails.
                            if (tasks.size != 0) {
                                tasks.clear()
                            }
                        }
                        val obj = json.getJSONObject("data")
                        val list = obj.getJSONArray("list")
                        for (i in 0 until list.size) {
                            val ele = list.getString(i)
                            val task = JSON.parseObject(ele, Task::class.java)
                            tasks.add(task)
                        }
                        val rawListTasks = list.size
                        if (rawListTasks < 20) {
                            setLoading(false)
                        }
                        // Empty is set only when a refresh returns no items; an empty later page
                        // still leaves the view Normal.
                        if (isRefresh && list.size == 0) {
                            viewState.value = ViewState.Empty
                        } else {
                            viewState.value = ViewState.Normal
                        }
                        page++
                    } else {
                        val message = json.getString("msg")
                        FilePathUtils.showToast(message)
                        if (isRefresh) {
                            viewState.value = ViewState.Failed
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (isRefresh) {
                        viewState.value = ViewState.Failed
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                // Unlike the failure branches in onSuccess, this sets Failed for next-page loads
                // too, not only for refreshes.
                viewState.value = ViewState.Failed
            }

            override fun onFinish() {
                // Runs after every completion and hides TaskProgress's loading indicator; the
                // loading flag above is not touched here.
                TaskProgress.hideLoading()
            }
        })
    }

    fun deleteTask(task: Task?) {
        if (task == null) {
            return
        }
        // The blocking loading dialog is shown on the current activity and is always dismissed in
        // onFinish.
        val scope = CommonUtils.getCurrentActivity().showLoadingDialog(false)
        scope.setVisible(true)
        val form: HttpRequest = FormRequest()
        form.setUrl(ServerManager.baseUrl() + "api/task/delete")
        form.addParam("taskId", task.id)
        HttpClient.execute(form, object : HttpCallback {
            override fun onSuccess(result: String) {
                try {
                    val json = JSON.parseObject(result)
                    val status = json.getIntValue("result")
                    if (status == 1) {
                        // Removal matches the Task object passed in; its status entry and its
                        // progress, both looked up by key, are then released.
                        tasks.remove(task)
                        TaskStatusManager.getInstance().deleteTask(task.key)
                        TaskProgress.get(task.key).release()
                    } else {
                        val message = json.getString("msg")
                        FilePathUtils.showToast(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FilePathUtils.showToast(LanguageManager.getStrings().dataError)
                }
            }

            override fun onError(throwable: Throwable) {
                FilePathUtils.showToast(LanguageManager.getStrings().networkError)
            }

            override fun onFinish() {
                scope.dismiss()
            }
        })
    }
}
