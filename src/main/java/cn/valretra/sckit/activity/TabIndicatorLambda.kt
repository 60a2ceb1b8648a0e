/*
 * Draws the tab row's selection indicator in the theme's primary colour, offset to the tab
 * position at the index held in selectedTabIndex.
 */
package cn.valretra.sckit.activity

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class TabIndicatorLambda(val selectedTabIndex: MutableState<Int>) :
    @Composable (List<TabPosition>) -> Unit {

    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        val tabIndicatorOffset = with(TabRowDefaults) {
            // Reading the state here makes the indicator recompose when the selection changes; an
            // index outside tabPositions throws.
            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.value])
        }
        val color = MaterialTheme.colorScheme.primary
        TabRowDefaults.Indicator(
            tabIndicatorOffset,
            color = color
        )
    }
}
