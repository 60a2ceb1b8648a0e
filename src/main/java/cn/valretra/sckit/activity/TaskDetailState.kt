/*
 * Three detail states in ordinal order: Loading, Failed, Normal.
 */
package cn.valretra.sckit.activity

enum class TaskDetailState {
    Loading,
    Failed,
    Normal
}
