/*
 * Passes the given value to u2be_2.ᴵ. The second argument comes from the composer's
 * ᐧ(u2bbu2c9_2.ˉ), converted by ʻٴ with u2c8_2.ʾʾ(), and the other numeric arguments are zero.
 */
package cn.valretra.sckit.modifier

import androidx.compose.foundation.layout.u2be_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.platform.u2bbu2c9_2


import u2bfu2c6.u2c8_2

import u2ceu2ce.u2bf_2

object PaddingTopStatusBarHeight1 :
    Function3<androidx.compose.ui.u1d54_2, u2d1_2?, Int, androidx.compose.ui.u1d54_2> {
    override fun invoke(
        composed: androidx.compose.ui.u1d54_2,
        composer: u2d1_2?,
        changed: Int
    ): androidx.compose.ui.u1d54_2 {
        composer as androidx.compose.runtime.u1d54_2
        composer.ʻˏ(1143182404)
        val res = u2be_2.ᴵ(
            composed,
            0.0f,
            (composer.ᐧ(u2bbu2c9_2.ˉ) as u2bf_2).ʻٴ(u2c8_2.ʾʾ()),
            0.0f,
            0.0f,
            13
        )
        // res is computed before this call and returned only after it.
        composer.ﾞ(false)
        return res
    }

}
