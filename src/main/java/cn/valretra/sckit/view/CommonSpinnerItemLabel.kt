/*
 * Draws one dropdown entry's text. The label function maps the captured item to a String, which is
 * shown at font size 12 with the default modifier. CommonSpinnerMenuContent creates one of these
 * for each element.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2

import kotlin.jvm.internal.u1d35_2

internal class CommonSpinnerItemLabel(
    private val onGetItemLabel: (Any?) -> Any?,
    private val item: Any?,
) : (u2bbu2cb_2, u2d1_2?, Int) -> Unit {
    override fun invoke(`$this$DropdownMenuItem`: u2bbu2cb_2, composer: u2d1_2?, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            if ((composer as u1d54_2).ʾʾ()) {
                composer.ʻʿ()
                return
            }
        }
        val groupHook = u1d62_2.ʾ
        val modifierStable = androidx.compose.ui.u1d54_2.ˆ
        val modifierCompanion = androidx.compose.ui.u5d9.ﹶ
        // The label function must return a non-null String for this item, or the cast throws while
        // drawing.
        u2bfu640_2.ʿ(onGetItemLabel.invoke(item) as String, modifierCompanion, 0L, u1d35_2.ʻـ(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060)
    }
}
