/*
 * Two-argument content body that, unless skipped, draws a vector image labelled
 * "Filled.KeyboardArrowLeft" through u2bcu1d4e_2.ʿ. It uses the same modifier chain and color as
 * the other app-bar bodies. The image is cached in the field ᐧᐧ of
 * com.google.android.material.bottomappbar.u2c8_2. It is built on the first pass that is not
 * skipped and finds that field null, and reused on every pass after.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.material.u2bcu1d4e_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.u2bbu2bf_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.graphics.vector.u2cb_2
import androidx.compose.ui.graphics.vector.u2ce_2
import androidx.compose.ui.graphics.vector.u2cf_2
import androidx.compose.ui.graphics.vector.uff9e_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda

@Suppress("ObjectLiteralToLambda")
internal object AppBarViewLambda3 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
    // Generic entry point, unboxes the arguments for the typed invoke
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as u2d1_2?, (p2 as Number).toInt())
        return Unit
    }

    /**
     * When the mask gives 2 but ʾʾ() returns false, the body still runs in full.
     */
    fun invoke(p1: u2d1_2?, p2: Int) {
        // Skip when nothing changed and the composer allows skipping
        if (!((p2 and 11) == 2 && (p1 as u1d54_2).ʾʾ())) {
            @Suppress("UNUSED_VARIABLE")
            val traceMarker = u1d62_2.ʾ
            val modifier = u2bbu5d9_2.ᵎ(
                androidx.compose.foundation.layout.u2be_2.ˏ(u5d9.ﹶ, 5f),
                30f
            )
            // Left arrow icon, built once and cached
            var icon = com.google.android.material.bottomappbar.u2c8_2.ᐧᐧ
            // Both the read and the write name the field fully, since vector.u2c8_2 in this file
            // is the builder type.
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.u2c8_2("Filled.KeyboardArrowLeft")
                @Suppress("UNUSED_VARIABLE")
                val clipPath = uff9e_2.ʾ
                val fill = u2bbu2bf_2(ufe76_2.ʿ)
                val nodes = ArrayList<Any>()
                // Seven nodes plus close, in this exact order: the u2cf_2 start, two u2ce_2 nodes
                // and four vector.u5d9 nodes.
                nodes.add(u2cf_2(15.41f, 16.59f))
                nodes.add(u2ce_2(10.83f, 12.0f))
                nodes.add(androidx.compose.ui.graphics.vector.u5d9(4.58f, -4.59f))
                nodes.add(u2ce_2(14.0f, 6.0f))
                nodes.add(androidx.compose.ui.graphics.vector.u5d9(-6.0f, 6.0f))
                nodes.add(androidx.compose.ui.graphics.vector.u5d9(6.0f, 6.0f))
                nodes.add(androidx.compose.ui.graphics.vector.u5d9(1.41f, -1.41f))
                nodes.add(u2cb_2.ʾ)
                androidx.compose.ui.graphics.vector.u2c8_2.ʾ(builder, nodes, fill)
                icon = builder.ʿ()
                com.google.android.material.bottomappbar.u2c8_2.ᐧᐧ = icon
            }
            // ufe76_2.ˈ is passed directly here, so the draw call does not use the ufe76_2.ʿ value
            // that was given to fill.
            u2bcu1d4e_2.ʿ(icon, null, modifier, ufe76_2.ˈ, p1, 3504, 0)
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
