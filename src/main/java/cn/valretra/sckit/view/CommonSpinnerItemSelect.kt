/*
 * Handles a click on one menu entry. It reports the captured item to onSelectedItem first, then
 * closes the menu by clearing expanded.
 */
package cn.valretra.sckit.view

import androidx.compose.runtime.MutableState

internal class CommonSpinnerItemSelect(
    private val onSelectedItem: (Any?) -> Unit,
    private val item: Any?,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelectedItem(item)
        expanded.value = false
    }
}
