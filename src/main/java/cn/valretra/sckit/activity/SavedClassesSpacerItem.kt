/*
 * Emits an empty spacer that is 100 dp tall and has no width set, to serve as blank vertical
 * filler.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SavedClassesSpacerItem{
    @Composable
    operator fun invoke() {
        androidx.compose.foundation.layout.Spacer(Modifier.height(100.dp))
    }
}
