/*
 * APK processing states written as Byte codes; declaration order differs from code order, with
 * Processing at 2.
 */
package cn.valretra.sckit.bean

import com.fasterxml.jackson.annotation.JsonValue

enum class UnabridgedApkStatus(@JsonValue val code: Byte, val label: String) {
    Pending(0, "队列中"),
    Processing(2, "处理中"),
    Success(1, "处理成功"),
    Failure(-1, "处理失败"),
}
