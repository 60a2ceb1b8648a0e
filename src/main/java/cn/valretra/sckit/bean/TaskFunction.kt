/*
 * Describes one selectable task function: its status, VIP flag, needed files and classes, display
 * and processing order and repeat limit.
 */
package cn.valretra.sckit.bean

import java.io.Serializable

/**
 * Only name, description, icon and needFiles lack defaults, and status starts as
 * UNDER_MAINTENANCE. Because selected sits in the body, equals, hashCode, toString and copy ignore
 * it.
 */
data class TaskFunction(
    val id: Int = 0,
    val name: String,
    val description: String,
    val icon: String?,
    val type: Int = 0,
    val status: TaskFunctionStatus = TaskFunctionStatus.UNDER_MAINTENANCE,
    val vip: Boolean = false,
    val needFiles: String,
    val needClasses: Boolean = false,
    val maxClasses: Int = 0,
    val displayOrder: Int = 0,
    val processingOrder: Int = 0,
    val multiSelectable: Boolean = false,
    val repeatLimit: Int = 0,
) : Serializable {
    /** Marked on the function selector. */
    var selected = false
}
