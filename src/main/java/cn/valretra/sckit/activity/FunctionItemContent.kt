/*
 * Renders one row of FunctionSelectorActivity's lazy list: the item index selects an entry of
 * activity.tasks, which is cast to TaskFunction and drawn by taskFunctionItem.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.b_2

import cn.valretra.sckit.bean.TaskFunction

class FunctionItemContent(
    val activity: FunctionSelectorActivity
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        b_2.t(10, Modifier)
        // Throws ClassCastException if the entry at this index is not a TaskFunction.
        activity.taskFunctionItem(activity.tasks[index] as TaskFunction)
    }
}
