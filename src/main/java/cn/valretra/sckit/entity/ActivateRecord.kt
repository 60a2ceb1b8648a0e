package cn.valretra.sckit.entity

import com.fasterxml.jackson.annotation.JsonFormat
import java.io.Serializable
import java.time.LocalDateTime

/**
 * All three times share one JSON pattern and zone; only createTime is required, while
 * activationTime and expirationTime may be null.
 */
data class ActivateRecord(
    val id: Int,
    val uid: Int,
    val cid: Int,
    val activated: Boolean,
    /**
     * The time when the user of [uid] used this activation code.
     *
     * Null if the code is not used.
     */
    @JsonFormat(
        pattern = "yyyy-MM-dd HH:mm:ss",
        timezone = "Asia/Shanghai"
    )
    val activationTime: LocalDateTime?,
    @JsonFormat(
        pattern = "yyyy-MM-dd HH:mm:ss",
        timezone = "Asia/Shanghai"
    )
    val expirationTime: LocalDateTime?,
    @JsonFormat(
        pattern = "yyyy-MM-dd HH:mm:ss",
        timezone = "Asia/Shanghai"
    )
    val createTime: LocalDateTime
    ) : Serializable
