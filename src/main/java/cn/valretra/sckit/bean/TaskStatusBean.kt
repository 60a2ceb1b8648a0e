/*
 * ORMLite maps this class to the task_status table, tracking per task key which uploads have
 * happened.
 */
package cn.valretra.sckit.bean

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "task_status")
class TaskStatusBean {

    /**
     * generatedId lets the database assign the id on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id = 0

    @DatabaseField(columnName = "apkUploaded")
    var apkUploaded = false

    @DatabaseField(columnName = "taskKey")
    var taskKey: String = ""

    @DatabaseField(columnName = "taskConfigUploaded")
    var taskConfigUploaded = false

    @DatabaseField(columnName = "uploaded")
    var uploaded = false
}
