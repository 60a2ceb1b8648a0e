/*
 * Step states serialized as codes; 1000-range codes are in progress, 1 and -1 terminal.
 */
package cn.valretra.sckit.bean

import com.fasterxml.jackson.annotation.JsonValue

enum class TaskStepStatus(@JsonValue val code: Int, val label: String) {
    WaitingFroTaskConfig(1000, "等待上传配置文件"),
    Pending(1001, "排队中"),
    Processing(1002, "处理中"),
    Success(1, "处理成功"),
    Failure(-1, "处理失败"),
}
