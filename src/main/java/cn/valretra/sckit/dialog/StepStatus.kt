/*
 * Enumerates the four states an upload step can be in.
 */
package cn.valretra.sckit.dialog

/**
 * 定义步骤状态枚举
 */
enum class StepStatus {
    Waiting,
    Processing,
    Succeed,
    Failed
}
