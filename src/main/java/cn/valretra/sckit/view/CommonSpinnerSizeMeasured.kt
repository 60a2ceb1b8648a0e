/*
 * Stores the row's measured size in spinnerSize. The value comes from ˏˏ on the reported layout
 * object and passes through two conversions before the write.
 */
package cn.valretra.sckit.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.u1d62_2

internal class CommonSpinnerSizeMeasured(
    private val spinnerSize: MutableState<Any>,
) : (u1d62_2) -> Unit {
    override fun invoke(it: u1d62_2) {
        spinnerSize.value = uff9euff9e.u2ca_2(com.google.android.material.bottomappbar.u2c8_2.ʽˊ(it.ˏˏ()))
    }
}
