/*
 * Content body for a slot with a u2bbu2cb_2 receiver, which it never reads. Unless skipped, it
 * shows the text returned by u2bcu1d62.u2c8_2.ʿ().ʼᵎ() at size 14 in color ufe76_2.ˈ, with a
 * modifier built from 10f and 5f.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u1d35_2

@Suppress("ObjectLiteralToLambda")
internal object MainViewLambda2 : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Any?> {
    // Generic entry point, unboxes the arguments for the typed invoke
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke(p1 as u2bbu2cb_2, p2 as u2d1_2?, (p3 as Number).toInt())
        return Unit
    }

    /**
     * Skips only when the 0x51 mask leaves exactly 16 and ʾʾ() agrees. For example, p3 = 0 masks
     * to 0, so the text is always emitted.
     */
    fun invoke(`$this$Button`: u2bbu2cb_2, p2: u2d1_2?, p3: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((p3 and 0x51) == 16 && (p2 as androidx.compose.runtime.u1d54_2).ʾʾ()) {
            p2.ʻʿ()
            return
        }
        @Suppress("UNUSED_VARIABLE")
        val traceMarker = u1d62_2.ʾ
        @Suppress("UNUSED_VARIABLE")
        val modifierStability = androidx.compose.ui.u1d54_2.ˆ
        val modifier = androidx.compose.foundation.layout.u2be_2.ˑ(u5d9.ﹶ, 10f, 5f)
        // Read again on each pass that is not skipped, so a new value shows only once this body
        // runs again.
        val text = u2bcu1d62.u2c8_2.ʿ().ʼᵎ()
        val fontSize = u1d35_2.ʻـ(14)
        @Suppress("UNUSED_VARIABLE")
        val colorStability = ufe76_2.ˑ
        u2bfu640_2.ʿ(
            text, modifier, ufe76_2.ˈ, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            p2, 3504, 0, 131056
        )
    }

}
