/*
 * Builds the function selector's lazy list and supplies its item keys, with kind choosing the
 * role. Kind 0 receives the LazyListScope, adds one row per entry in activity.tasks keyed by a
 * kind-1 instance of this class, then appends the trailing spacer. Any other kind receives an
 * index and returns the task at it.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class LazyColumnContentLambda(private val activity: FunctionSelectorActivity, private val kind: Int) : (Any?) -> Any {

    override fun invoke(it: Any?): Any {
        when (kind) {
            0 -> {
                val scope = it as LazyListScope

                val count = activity.tasks.size
                val index2 = LazyColumnContentLambda(activity, 1)
                val index3 = FunctionItemContent(activity)
                val composableDialogContent: @Composable LazyItemScope.(Int) -> Unit = index3
                scope.items(count, key = index2, itemContent = composableDialogContent)

                scope.item(content = FunctionSelectorSpacerLambda)

                return Unit
            }

            else -> {

                // Used as the items key: index 3 returns activity.tasks[3] itself, so the task
                // objects serve directly as lazy-list keys and must be distinct.
                val index = it as Int
                return activity.tasks[index]
            }

        }

    }

}
