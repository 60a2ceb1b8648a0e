/*
 * Composable that emits text through u2bfu640_2.ʿ, taking the string from ʽᵎ() on the object
 * returned by u2bcu1d62.u2c8_2.ʿ(). It passes a modifier built from ﹶ with 5f and 2, along with ˈ,
 * ʻـ(10) and ʽʽ. All later optional arguments stay null, 0 or false, and 200112, 0 and 131024 are
 * passed as given.
 */
package cn.valretra.sckit.dialog

import androidx.compose.material.u2bfu640_2

internal object FunctionSelectorDialogLambda4 : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as androidx.compose.runtime.u2d1_2?, (o1 as Number).toInt())
        return kotlin.u1427_2.ʾ
    }

    fun invoke(
        `$composer`: androidx.compose.runtime.u2d1_2?,
        `$changed`: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((`$changed` and 0xB) == 0x2) {
            val skippingComposer = `$composer` as androidx.compose.runtime.u1d54_2
            if (skippingComposer.ʾʾ()) {
                skippingComposer.ʻʿ()
                return
            }
        }
        u2bfu640_2.ʿ(
            (u2bcu1d62.u2c8_2.ʿ()).ʽᵎ(),
            androidx.compose.foundation.layout.u2be_2.ˑ(androidx.compose.ui.u5d9.ﹶ, 5f, 2),
            androidx.compose.ui.graphics.ufe76_2.ˈ,
            kotlin.jvm.internal.u1d35_2.ʻـ(10),
            null,
            androidx.compose.ui.text.font.ufe76_2.ʽʽ,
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
            200112,
            0,
            131024
        )
    }
}
