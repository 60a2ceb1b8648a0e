/*
 * Lists the three states a task detail view can be in.
 */
package cn.valretra.sckit.view

enum class TaskDetailState {
    Loading, Failed, Normal
}
