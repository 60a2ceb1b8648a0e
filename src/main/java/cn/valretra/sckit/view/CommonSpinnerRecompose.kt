/*
 * Calls CommonSpinner again with exactly the arguments captured at construction. This lets the
 * spinner be redrawn from this object alone, without its original caller.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.text.ufe73_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.u1d54_2

internal class CommonSpinnerRecompose(
    private val modifier: u1d54_2,
    private val expanded: MutableState<Boolean>,
    private val items: Array<Any?>,
    private val initializedItem: Any?,
    private val onGetItemLabel: (Any?) -> Any?,
    private val onSelectedItem: (Any?) -> Unit,
    private val changed: Int,
) : (u2d1_2?, Int) -> Unit {
    override fun invoke(composer: u2d1_2?, changed: Int) {
        // The flags stored at construction are forwarded, not the changed value passed in. They
        // get bit 0x1 set before ufe73_2.ʻˊ maps them.
        CommonSpinner(modifier, expanded, items, initializedItem, onGetItemLabel, onSelectedItem, composer, ufe73_2.ʻˊ(this.changed or 0x1))
    }
}
