/*
 * Gives a lazy list a fixed 100dp vertical gap as an item; the LazyItemScope receiver limits calls
 * to lazy item content.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItem {

    @Composable
    fun LazyItemScope.Item() {
        Spacer(modifier = Modifier.height(100.dp))
    }

}
