/*
 * Singleton two-argument lambda that either skips its work or passes the result of
 * u2bfu2c6.u5d9.ʼʿ on "icon/ic_check.png", plus a value built by u2bbu5d9_2.ᵔ, to u2cb_2.ʿ.
 */
package cn.valretra.sckit.window

import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.u2cb_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda
import kotlin.u1427_2

internal object ClassesSelectorDialogLambda1 : Lambda<Any?>(2),
        Function2<Any?, Any?, Any?> {
    /**
     * Casts p1 to u2d1_2 and p2 through Number to Int, so any other argument type throws
     * ClassCastException; it always returns u1427_2.ʾ afterwards.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as u2d1_2, (p2 as Number).toInt())
        return u1427_2.ʾ
    }

    fun invoke(
        `$composer`: u2d1_2,
        `$changed`: Int,
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((`$changed` and 0xb) == 2 && (`$composer` as u1d54_2).ʾʾ()) {
            (`$composer` as u1d54_2).ʻʿ()
        } else {
            val tmp0_local: Function3<Any?, Any?, Any?, Any?> = u1d62_2.ʾ
            val tmp1_alignment: u5d9 = u5d9.ﹶ
            val tmp2_iconHeight: Float = 30f
            val tmp3_iconWidth: Float = 30f
            // Both size arguments are 30f, so swapping height and width here would not change what
            // is passed.
            val tmp4_fillMaxSize: androidx.compose.ui.u1d54_2 = u2bbu5d9_2.ᵔ(
                    tmp1_alignment, tmp2_iconHeight, tmp3_iconWidth
            )
            // The first argument is computed with the same composer before the call, and the
            // composer is passed again positionally after the nulls and 0.0f.
            u2cb_2.ʿ(
                    u2bfu2c6.u5d9.ʼʿ(
                            `$composer`,
                            "icon/ic_check.png"
                    ), null,
                    tmp4_fillMaxSize, null, null, 0.0f,
                    null, `$composer`, 440, 120
            )
        }
    }
}
