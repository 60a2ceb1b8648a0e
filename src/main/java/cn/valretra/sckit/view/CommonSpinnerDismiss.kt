/*
 * Closes the spinner menu by setting the shared expanded state to false.
 */
package cn.valretra.sckit.view

import androidx.compose.runtime.MutableState

internal class CommonSpinnerDismiss(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
