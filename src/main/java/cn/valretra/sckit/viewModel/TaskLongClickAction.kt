/*
 * Runs one of three actions on an untyped target, chosen by kind. Kinds 0 and 1 set a Boolean
 * MutableState to true or false and return false. Any other kind treats target as a Task and opens
 * TaskDetailActivity with its id and label as the taskId and taskName extras, returning Unit.
 */
package cn.valretra.sckit.viewModel

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.activity.CommonUtils
import cn.valretra.sckit.activity.TaskDetailActivity
import cn.valretra.sckit.bean.Task

class TaskLongClickAction(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (target as MutableState<Boolean>).value = true
                return false
            }
            1 -> {
                (target as MutableState<Boolean>).value = false
                return false
            }
            else -> {
                // A target of the wrong type for its kind throws ClassCastException here or at the
                // casts above.
                val task = target as Task
                val context = CommonUtils.getCurrentActivity()
                val activityClass = TaskDetailActivity::class.java
                val taskId = task.id
                val taskName = task.label
                val intent = Intent(context, activityClass).apply {
                    putExtra("taskId", taskId)
                    putExtra("taskName", taskName)
                }
                context.startActivity(intent)
                return Unit
            }
        }
    }
}
