/*
 * Two-argument content body that, unless skipped, draws the asset "icon/ic_refresh.png" through
 * u2cb_2.ʿ with a modifier built from 3f and then 20f.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.u2cb_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda

@Suppress("ObjectLiteralToLambda")
internal object MainViewLambda1 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
    // Generic entry point, unboxes the arguments for the typed invoke
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as u2d1_2?, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(p1: u2d1_2?, p2: Int) {
        // Skip when nothing changed and the composer allows skipping
        if (!((p2 and 11) == 2 && (p1 as u1d54_2).ʾʾ())) {
            @Suppress("UNUSED_VARIABLE")
            val traceMarker = u1d62_2.ʾ
            val modifier = u2bbu5d9_2.ᵎ(
                androidx.compose.foundation.layout.u2be_2.ˏ(u5d9.ﹶ, 3f),
                20f
            )
            // The painter is looked up with p1 on every pass that is not skipped. Unlike the
            // vector-icon bodies, this body keeps no field of its own for it.
            u2cb_2.ʿ(
                u2bfu2c6.u5d9.ʼʿ(p1, "icon/ic_refresh.png"), null, modifier, null, null, 0.0f, null, p1, 440,
                120
            )
            // Keeps ʻʿ below from running after the image has been emitted.
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
