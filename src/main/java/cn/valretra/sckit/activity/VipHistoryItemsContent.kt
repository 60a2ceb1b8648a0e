/*
 * Renders one row of the VIP history list. It looks up the entry at index in
 * viewModel.historyList, draws it through the model's vipHistoryItemView, then adds a 20 dp spacer
 * as the gap before the next row.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.entity.ActivationHistoryInfo

class VipHistoryItemsContent(private val viewModel: VipHistoryModel) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(it: LazyItemScope, index: Int) {
        // Each entry must be an ActivationHistoryInfo; any other type throws ClassCastException
        // during composition.
        val info = viewModel.historyList[index] as ActivationHistoryInfo
        viewModel.vipHistoryItemView(info)
        val height = Modifier.height(20.dp)
        Spacer(modifier = height)
    }

}
