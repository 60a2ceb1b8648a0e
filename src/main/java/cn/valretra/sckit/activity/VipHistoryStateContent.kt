/*
 * Fills its box with the VIP history LazyColumn, inset 5 dp at start and end with no vertical
 * padding. Its contents come from a HistoryListCallback built with the view model and kind 2.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class VipHistoryStateContent(private val viewModel: VipHistoryModel) : @Composable BoxScope.() -> Unit {


    @Composable
    override fun invoke(main: BoxScope) {
        val fillMaxSize = Modifier.fillMaxSize()
        val modifier = fillMaxSize.padding(
            start = 5.dp,
            top = 0.dp,
            end = 5.dp,
            bottom = 0.dp
        )
        // Keyed on viewModel, so recompositions reuse the same callback, and it is rebuilt only
        // when a different model instance is passed.
        val content = remember(viewModel) {
            HistoryListCallback(viewModel, 2)
        }
        LazyColumn(modifier, content = content)
    }
}
