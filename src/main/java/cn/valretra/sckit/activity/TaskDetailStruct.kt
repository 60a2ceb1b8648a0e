package cn.valretra.sckit.activity

import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.UnabridgedApk

/**
 * Pairs a Task with an UnabridgedApk, which may be null.
 */
data class TaskDetailStruct(val task: Task, val unabridgedApk: UnabridgedApk?)
