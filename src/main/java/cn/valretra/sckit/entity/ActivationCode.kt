package cn.valretra.sckit.entity

import com.fasterxml.jackson.annotation.JsonFormat
import java.io.Serializable
import java.time.LocalDateTime

/**
 * agentUid and uid default to 0 when not given. extraData is read as an integer only for
 * CustomDays and CustomFundForAgent.
 */
data class ActivationCode(
    val id: Int,
    val code: String,
    val agentUid: Int = 0,
    val uid: Int = 0,
    val used: Boolean,
    val locked: Boolean,
    val lockReason: String?,
    val type: ActivationCodeType,
    /**
     * An integer value kept as a string, such as a day count or a fund amount.
     */
    val extraData: String?,
    val activityRemark: String?,
    val remark: String?,
    @JsonFormat(
        pattern = "yyyy-MM-dd HH:mm:ss",
        timezone = "Asia/Shanghai"
    )
    val activationTime: LocalDateTime?,
    @JsonFormat(
        pattern = "yyyy-MM-dd HH:mm:ss",
        timezone = "Asia/Shanghai"
    )
    val createTime: LocalDateTime
) : Serializable
