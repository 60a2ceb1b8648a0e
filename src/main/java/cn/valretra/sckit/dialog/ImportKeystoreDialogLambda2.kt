/*
 * Button content that emits text through u2bfu640_2.ʿ, using the string from ᵔ() on the object
 * returned by u2bcu1d62.u2c8_2.ʿ(). Every optional argument is null, 0 or false, and the trailing
 * integers 0, 0 and 131070 are passed as given. The button scope is received but never read. The
 * untyped invoke casts all three arguments before delegating.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2

internal object ImportKeystoreDialogLambda2 : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as u2bbu2cb_2, o1 as androidx.compose.runtime.u2d1_2?, (o2 as Number).toInt())
        return kotlin.u1427_2.ʾ
    }

    fun invoke(
        `$this$Button`: u2bbu2cb_2,
        `$composer`: androidx.compose.runtime.u2d1_2?,
        `$changed`: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((`$changed` and 0x51) == 0x10) {
            val skippingComposer = `$composer` as androidx.compose.runtime.u1d54_2
            if (skippingComposer.ʾʾ()) {
                skippingComposer.ʻʿ()
                return
            }
        }
        u2bfu640_2.ʿ(
            (u2bcu1d62.u2c8_2.ʿ()).ᵔ(),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            `$composer`,
            0,
            0,
            131070
        )
    }
}
