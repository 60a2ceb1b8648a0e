/*
 * Immutable, serializable record of one step within a task, carrying its function, status and
 * timing.
 */
package cn.valretra.sckit.bean

import com.fasterxml.jackson.annotation.JsonFormat

import java.io.Serializable
import java.time.LocalDateTime

data class TaskStep(
    val id: Int,
    val taskId: Int,
    val functionType: Int,
    val function: TaskFunction,
    val status: TaskStepStatus,
    val configUrl: String?,
    val error: String? = null,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val createTime: LocalDateTime,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val startTime: LocalDateTime? = null,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val endTime: LocalDateTime? = null,
) : Serializable
