/*
 * Reads and writes task status rows, keyed by task key, through the shared task status DAO. Every
 * lookup loads the whole table and filters it in memory. Each write catches exceptions and prints
 * their stack trace, so failures show up only as empty results or as no effect.
 */
package cn.valretra.sckit.manager

import cn.valretra.sckit.bean.TaskStatusBean
import cn.valretra.sckit.task.upload.UploadConfig
import com.alibaba.fastjson.JSON
import com.j256.ormlite.dao.Dao

class TaskStatusManager {
    private val taskStatusDao: Dao<TaskStatusBean, Int> =
        DataBaseManager.instance.taskStatusDao

    fun findByTaskKey(taskKey: String?): TaskStatusBean? {
        // Scans the rows in order and returns the first match. Returns null when nothing matches
        // or when the query failed.
        return queryAll().find { it.taskKey == taskKey }
    }

    fun queryAll(): List<TaskStatusBean> {
        val tasks = mutableListOf<TaskStatusBean>()
        try {
            // On failure the catch below leaves the list empty, so callers cannot tell an error
            // from an empty table.
            val items: List<TaskStatusBean> = taskStatusDao.queryForAll()
            if (items.isNotEmpty()) {
                tasks.addAll(items)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tasks
    }

    fun saveUploadConfig(uploadConfig: UploadConfig?) {
        if (uploadConfig == null) return
        val taskKey = uploadConfig.taskKey
        try {
            val bean = TaskStatusBean()
            // A null task key throws here and is caught below, so no row is written.
            bean.taskKey = taskKey!!
            // The whole config is stored as one JSON string on the row.
            bean.uploadConfig = JSON.toJSONString(uploadConfig)
            taskStatusDao.ʼˈ(bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun deleteTask(taskKey: String?) {
        if (taskKey == null) return
        try {
            val bean = findByTaskKey(taskKey)
            // A key that matches no row is ignored without error.
            if (bean != null) taskStatusDao.delete(bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun markUploaded(taskKey: String) {
        try {
            val bean = findByTaskKey(taskKey)
            if (bean != null) {
                bean.uploaded = true
                taskStatusDao.update(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        val instance: TaskStatusManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TaskStatusManager()
        }
    }
}
