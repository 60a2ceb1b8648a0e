package cn.valretra.sckit.event

import cn.valretra.sckit.bean.BucketConfig
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.manager.HttpManager
import com.alibaba.fastjson.JSON
import json.JsonMapper
import shared.core.kit.server.ServerManager

/** The task calls of the upload steps, made on the caller's coroutine; each returns its data. */
object TaskApi {
    private suspend fun post(path: String, vararg params: Pair<String, Any?>): String =
        HttpManager.postSync(ServerManager.baseUrl() + path) { params.forEach { this.params[it.first] = it.second } }.getString("data")

    private fun task(json: String): Task = JsonMapper.getMapper().readValue(json, Task::class.java)

    /** The bucket to upload into and the file's path there; null when the server gives none. */
    suspend fun getPassport(taskKey: String, type: TypeEnum): Pair<BucketConfig, String>? =
        JSON.parseObject(post("api/task/upload/passport", "taskKey" to taskKey, "uploadType" to type.code))?.let {
            JSON.parseObject(it.getString("bucketConfig"), BucketConfig::class.java) to it.getString("filePath")
        }

    /** Makes the picked function the task's step. */
    suspend fun setFunction(taskKey: String, function: TaskFunction): Task =
        task(post("api/task/function/set", "taskKey" to taskKey, "functionType" to function.type))

    /** Confirms the uploaded file. */
    suspend fun updateUpload(taskKey: String): Task = task(post("api/task/update", "taskKey" to taskKey))

    /** Confirms the uploaded configuration; the task is then queued. */
    suspend fun updateConfig(taskKey: String, configUrl: String): Task =
        task(post("api/task/config/update", "taskKey" to taskKey, "configUrl" to configUrl))
}
