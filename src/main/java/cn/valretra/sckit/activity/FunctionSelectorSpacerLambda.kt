/*
 * Lazy-list item holding an empty spacer 80 dp tall. LazyColumnContentLambda appends it after the
 * task rows so the list ends with blank room.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FunctionSelectorSpacerLambda : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(it: LazyItemScope) {
        val height = Modifier.height(80.dp)
        Spacer(modifier = height)
    }

}
