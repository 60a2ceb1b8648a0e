/*
 * Polls the server for the statuses of a bound TaskListModel's unfinished tasks and rebroadcasts
 * them. bindModel stores the model and, the first time it runs while the user is logged in, starts
 * a timer. Each tick gathers the ids of tasks whose status is neither finish-success nor
 * finish-failure and posts them in one request. Each returned status is sent as a broadcast aimed
 * at the task list model class name, with taskId and taskStatus extras. The model field is written
 * by callers and read on the timer thread.
 */
package cn.valretra.sckit.task

import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskStatus
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.enums.StatusEnum
import cn.valretra.sckit.view.TaskListModel
import cn.valretra.sckit.view.getTaskListModelClassName

import com.alibaba.fastjson.JSON

import java.util.Timer
import java.util.TimerTask

import org.apache.commons.lang3.StringUtils

import framework.core.broadcast.BroadcastCenter
import framework.core.broadcast.BroadcastIntent
import shared.core.kit.server.ServerManager
import framework.core.common.request.FormRequest
import framework.core.http.HttpCallback
import framework.core.http.HttpClient

class TaskStatusRefresher {

    companion object {
        val instance by lazy {
            TaskStatusRefresher()
        }
    }

    /**
     * Set once the timer starts, so later binds only swap the model and never start a second
     * timer.
     */
    private var scheduled = false

    // Model whose task list is polled for unfinished tasks.
    private var model: TaskListModel? = null

    private fun broadcastStatus(taskStatus: TaskStatus) {
        val id = taskStatus.id
        val status = taskStatus.status
        val actionLiveData = BroadcastIntent(getTaskListModelClassName())
        actionLiveData.putExtra("taskId", id)
        actionLiveData.putExtra("taskStatus", status)
        BroadcastCenter.send(actionLiveData)
    }

    private fun refreshUnfinishedTasks() {
        // Nothing is polled until a model is bound, and each tick reads whichever model was bound
        // most recently.
        val m = model ?: return

        val tasks = m.tasks
        val needRefreshTasks = mutableListOf<Task>()
        for (t in tasks) {
            if(t.status != StatusEnum.TASK_STATUS_PROCESS_FINISH_SUCCESS.code && t.status != StatusEnum.TASK_STATUS_PROCESS_FINISH_FAILURE.code) {
                needRefreshTasks.add(t)
            }
        }
        // No request is sent when every task is finished; for example, statuses [success, failure]
        // give an empty list.
        if(needRefreshTasks.size > 0) {
            val ids = IntArray(needRefreshTasks.size)
            var index = 0
            for (task in needRefreshTasks) {
                ids[index] = task.id
                index++
            }
            fetchTaskStatus(ids)
        }
    }

    private fun fetchTaskStatus(ids: IntArray) {
        val request = FormRequest()
        request.setUrl(ServerManager.baseUrl() + "api/task/status")
        // Ids [3, 7] become the parameter value "3,7".
        request.addParam("ids", StringUtils.join(ids, ','))
        HttpClient.execute(request, object : HttpCallback {

            override fun onSuccess(result: String) {
                try {
                    val jsonObject = JSON.parseObject(result)
                    val responseCode = jsonObject.getIntValue("result")
                    // Only result code 1 is processed; any other code, and any parse failure
                    // caught below, produces no broadcast.
                    if(responseCode == 1) {
                        val data = jsonObject.getJSONObject("data")
                        val taskListJsonArray = data.getJSONArray("list")
                        val count = taskListJsonArray.size
                        if(count > 0) {
                            var i = 0
                            // Because count was checked to be above zero, this loop runs exactly
                            // count times, once per returned status.
                            while (true) {
                                val taskStatus = JSON.parseObject(taskListJsonArray.getString(i), TaskStatus::class.java)
                                broadcastStatus(taskStatus)
                                if(++i >= count) {
                                    break
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onFinish() {

            }

        })
    }

    fun bindModel(m: TaskListModel) {
        model = m
        // A model bound before login is stored but starts no timer; a later bind after login
        // starts it.
        if (!scheduled && UserCache.instance.isLogined) {
            // Poll unfinished tasks every 5 seconds after a 1 second delay.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    refreshUnfinishedTasks()
                }
            }, 1000L, 5L * 1000L)
            scheduled = true
        }
    }
}
