package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u2d1_2

import kotlin.jvm.internal.Lambda

// Button content: shows the label text
internal object PayForVipButtonLambda3
    : Lambda(3), Function3<Any?, Any?, Any?, Any?> {
    // Single shared three-argument callback like the other label lambda, except the drawn text
    // comes from ʻⁱ() instead of ʾʻ().
    override fun invoke(buttonScope: u2bbu2cb_2, composer: u2d1_2, flags: Int) {
        // With flags 16 the mask leaves 16, so ʾʾ() decides whether ʻʿ() runs; flags 81 leave 81
        // and always draw.
        if (((0x51 and flags) == 16) && (composer as androidx.compose.runtime.u1d54_2).ʾʾ()) {
            (composer as androidx.compose.runtime.u1d54_2).ʻʿ()
        } else {
            u2bfu640_2.ʿ(
                u2bcu1d62.u2c8_2.ʿ().ʻⁱ(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
        }
    }
}
