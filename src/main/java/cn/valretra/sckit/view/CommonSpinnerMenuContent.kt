/*
 * Fills the open dropdown with one entry per element of items, in array order. Each entry pairs a
 * CommonSpinnerItemSelect click handler with a CommonSpinnerItemLabel that draws its text. The
 * handler reports the element and clears expanded. All entries share one selection callback, one
 * expanded state and one label function.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu2bd_2
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.layout.uff9euff9e_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.u2d1_2

import kotlinx.coroutines.u2beu2be_2

internal class CommonSpinnerMenuContent(
    private val items: Array<Any?>,
    private val onSelectedItem: (Any?) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val onGetItemLabel: (Any?) -> Any?,
) : (uff9euff9e_2, u2d1_2?, Int) -> Unit {
    override fun invoke(`$this$DropdownMenu`: uff9euff9e_2, composer: u2d1_2?, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            if ((composer as u1d54_2).ʾʾ()) {
                composer.ʻʿ()
                return
            }
        }
        val groupHook = u1d62_2.ʾ
        val menuItems = items
        val onSelected = onSelectedItem
        val expandedState = expanded
        val labelOf = onGetItemLabel
        // An empty array yields a menu with no entries, and duplicate elements give duplicate
        // entries. Each element gets its own handler and label instance, so a click always reports
        // the element that entry was built from.
        for (it in menuItems) {
            val itemModifier = u2bbu5d9_2.ˊ(androidx.compose.ui.u5d9.ﹶ, 40f)
            val itemPadding = u2bbu2bd_2(10.0f, 0.0f, 10.0f, 0.0f)
            androidx.compose.material.u2c9_2.ˉ(CommonSpinnerItemSelect(onSelected, it, expandedState), itemModifier, false, itemPadding, null, u2beu2be_2.ˏ(composer, 600236554, CommonSpinnerItemLabel(labelOf, it)), composer, 199728, 20)
        }
        val groupHookEnd = u1d62_2.ʾ
    }
}
