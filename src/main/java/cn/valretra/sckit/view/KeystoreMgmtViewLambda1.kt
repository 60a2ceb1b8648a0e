/*
 * Three-argument lazy-list item body. Unless skipped, it passes a modifier built from u5d9.ﹶ and
 * 100f, the composer p2 and the value 6 to u1d35_2.ᐧᐧ. The receiver `$this$item` is never read.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u1d35_2

@Suppress("ObjectLiteralToLambda")
internal object KeystoreMgmtViewLambda1 : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Any?> {
    // Generic entry point, unboxes the arguments for the typed invoke
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as androidx.compose.foundation.lazy.u2c6_2, p2 as u2d1_2?, (p3 as Number).toInt())
        return Unit
    }

    /**
     * With p3 = 16 the 0x51 mask gives 16, so ʾʾ() decides whether to skip. With p3 = 17 the mask
     * gives 17, so the item is always emitted.
     */
    fun invoke(`$this$item`: androidx.compose.foundation.lazy.u2c6_2, p2: u2d1_2?, p3: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((p3 and 0x51) == 16 && (p2 as androidx.compose.runtime.u1d54_2).ʾʾ()) {
            p2.ʻʿ()
            return
        }
        @Suppress("UNUSED_VARIABLE")
        val traceMarker = u1d62_2.ʾ
        @Suppress("UNUSED_VARIABLE")
        val modifierStability = androidx.compose.ui.u1d54_2.ˆ
        u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(u5d9.ﹶ, 100f), p2, 6)
    }

}
