/*
 * Lazy-list item content that emits one element built from ﹶ with 80f and makes no use of the item
 * scope. The untyped invoke casts its three arguments, and the last one must be a Number. It then
 * returns kotlin.u1427_2.ʾ.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu5d9_2

internal object FunctionSelectorDialogLambda1 : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(
            o as androidx.compose.foundation.lazy.u2c6_2,
            o1 as androidx.compose.runtime.u2d1_2?,
            (o2 as Number).toInt()
        )
        return kotlin.u1427_2.ʾ
    }

    fun invoke(
        `$this$item`: androidx.compose.foundation.lazy.u2c6_2,
        `$composer`: androidx.compose.runtime.u2d1_2?,
        `$changed`: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (`$changed` and 0x51 == 16) {
            val skippingComposer = `$composer` as androidx.compose.runtime.u1d54_2
            if (skippingComposer.ʾʾ()) {
                skippingComposer.ʻʿ()
                return
            }
        }
        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(androidx.compose.ui.u5d9.ﹶ, 80f), `$composer`, 6)
    }
}
