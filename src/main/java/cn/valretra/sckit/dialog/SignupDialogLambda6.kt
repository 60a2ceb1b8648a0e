/*
 * Singleton content function: unless the mask check at its start holds, it passes
 * u2bcu1d62.u2c8_2.ʿ().ʽʽ() to u2bfu640_2.ʿ with fixed remaining arguments, and never reads
 * button.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u2d1_2


internal object SignupDialogLambda6 : Function3<u2bbu2cb_2, u2d1_2?, Int, Unit> {
    override fun invoke(button: u2bbu2cb_2, composer: u2d1_2?, changed: Int) {
        // Infix and binds tighter than ==, so this is (changed and 0x51) == 0x10: 0x10 qualifies,
        // 0x11 does not.
        if (changed and 0x51 == 0x10 && (composer as androidx.compose.runtime.u1d54_2).ʾʾ()) {
            composer.ʻʿ()
        } else {
            u2bfu640_2.ʿ(
                u2bcu1d62.u2c8_2.ʿ().ʽʽ(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
        }
    }
}
