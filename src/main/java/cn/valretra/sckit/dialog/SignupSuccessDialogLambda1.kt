/*
 * Mirrors SignupDialogLambda6, except that the value passed to u2bfu640_2.ʿ comes from
 * u2bcu1d62.u2c8_2.ʿ().ʼـ(); button is likewise unused.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u2d1_2


internal object SignupSuccessDialogLambda1 :
    Function3<u2bbu2cb_2, u2d1_2?, Int, Unit> {
    override fun invoke(button: u2bbu2cb_2, composer: u2d1_2?, changed: Int) {
        // When this holds, only composer.ʻʿ() runs and u2bfu640_2.ʿ is not called.
        if (changed and 0x51 == 0x10 && (composer as androidx.compose.runtime.u1d54_2).ʾʾ()) {
            composer.ʻʿ()
        } else {
            u2bfu640_2.ʿ(
                u2bcu1d62.u2c8_2.ʿ().ʼـ(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
        }
    }
}
