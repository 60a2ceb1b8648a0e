/*
 * Defines the integer codes Jackson writes for a task function's availability state.
 */
package cn.valretra.sckit.bean

import com.fasterxml.jackson.annotation.JsonValue

enum class TaskFunctionStatus(@JsonValue val code: Int, label: String) {
    NORMAL(1200, "正常"),
    DEVELOPING(1201, "开发中"),
    UNDER_MAINTENANCE(1202, "维护中")
}
