/*
 * Composable that draws the image loaded from icon/ic_save_all.png with a modifier from ᵔ(30f,
 * 30f) followed by ˏ with 5f. Every other optional argument is left null or 0f. The untyped invoke
 * casts the composer and change bits before delegating.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu5d9_2

internal object FunctionSelectorDialogLambda2 : Function2<Any?, Any?, Any?> {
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
        androidx.compose.foundation.u2cb_2.ʿ(
            u2bfu2c6.u5d9.ʼʿ(`$composer`, "icon/ic_save_all.png"),
            null,
            androidx.compose.foundation.layout.u2be_2.ˏ(u2bbu5d9_2.ᵔ(androidx.compose.ui.u5d9.ﹶ, 30f, 30f), 5f),
            null,
            null,
            0f,
            null,
            `$composer`,
            440,
            120
        )
    }
}
