/*
 * Flips the shared expanded state, opening a closed menu or closing an open one.
 */
package cn.valretra.sckit.view

import androidx.compose.runtime.MutableState

internal class CommonSpinnerExpandToggle(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
