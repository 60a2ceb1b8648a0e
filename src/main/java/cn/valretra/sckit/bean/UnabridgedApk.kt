/*
 * Immutable, serializable record of an uploaded APK with its storage URLs, processing status and
 * error text.
 */
package cn.valretra.sckit.bean

import com.fasterxml.jackson.annotation.JsonFormat

import java.io.Serializable
import java.time.LocalDateTime

data class UnabridgedApk(

    val id: Int = 0,
    val key: String,
    val uid: Int = 0,
    val url: String,
    val iconUrl: String?,
    val classNamesUrl: String?,
    val status: UnabridgedApkStatus,
    val fileInfo: String?,
    val error: String?,
    val bucketId: Int,
    val debug: Boolean,
    val serverId: Int,
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "Asia/Shanghai") val createTime: LocalDateTime,
) : Serializable
