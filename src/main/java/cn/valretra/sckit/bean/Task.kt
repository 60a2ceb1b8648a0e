/*
 * Immutable record of one task: the uploaded APK's file info, processing status and error, output
 * MD5 and URLs, timestamps and steps. It is Serializable, and Jackson reads and writes the four
 * timestamps as "yyyy-MM-dd HH:mm:ss" in the Asia/Shanghai zone.
 */
package cn.valretra.sckit.bean

import cn.valretra.sckit.bean.taskFileInfo.ApkFileInfo
import com.fasterxml.jackson.annotation.JsonFormat
import java.io.Serializable
import java.time.LocalDateTime

/**
 * Ten parameters have no default and must always be passed, createTime among them; iconUrl and
 * error are nullable yet still required, while grabTime, startTime, endTime and the URLs default
 * to null.
 */
data class Task(
    val id: Int,
    val key: String,
    val uid: Int = 0,
    val label: String,
    val fileInfo: ApkFileInfo,
    val iconUrl: String?,
    val uploadPlatform: Int = 0,
    val unabridgedUpload: Boolean,
    val status: TaskStatus,
    val error: String?,
    val bucketId: Int,
    val outMD5: String? = null,
    val srcUrl: String? = null,
    val outUrl: String? = null,
    val debug: Boolean = false,
    val serverId: Int = 0,
    val withSign: Boolean = false,
    val deleted: Boolean = false,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val grabTime: LocalDateTime? = null,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val createTime: LocalDateTime,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val startTime: LocalDateTime? = null,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val endTime: LocalDateTime? = null,
    val steps: List<TaskStep> = emptyList(),
    /** The zlib list of the class names in the task's dex files (the class selector's http source). */
    val classNamesUrl: String? = null,
) : Serializable
