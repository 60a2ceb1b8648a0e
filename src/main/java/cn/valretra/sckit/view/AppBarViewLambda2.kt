/*
 * Has the same two-argument body shape as the menu variant. The cached image here is labelled
 * "Filled.ArrowBackIos" and lives in the shared field u2beu2cf.u2bf_2.ﾞ. On a pass that is not
 * skipped, the body reads that field and builds and stores the image only if the field is null. It
 * then passes the image, a modifier built from 5f then 30f, and ufe76_2.ˈ to u2bcu1d4e_2.ʿ.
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
internal object AppBarViewLambda2 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
    // Generic entry point, unboxes the arguments for the typed invoke
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as u2d1_2?, (p2 as Number).toInt())
        return Unit
    }

    /**
     * A p2 of 10 masks to 10 (1010 and 1011), not 2, so the body runs without asking ʾʾ().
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
            // Back arrow icon, built once and cached
            var icon = u2beu2cf.u2bf_2.ﾞ
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.u2c8_2("Filled.ArrowBackIos")
                @Suppress("UNUSED_VARIABLE")
                val clipPath = uff9e_2.ʾ
                val fill = u2bbu2bf_2(ufe76_2.ʿ)
                // Nodes go straight into a plain list in the order added: one u2cf_2, two u2ce_2,
                // two vector.u5d9, one more u2ce_2 and then the close node.
                val nodes = ArrayList<Any>()
                nodes.add(u2cf_2(11.67f, 3.87f))
                nodes.add(u2ce_2(9.9f, 2.1f))
                nodes.add(u2ce_2(0.0f, 12.0f))
                // Written fully qualified because the imported u5d9 is the androidx.compose.ui one
                // used for the modifier above.
                nodes.add(androidx.compose.ui.graphics.vector.u5d9(9.9f, 9.9f))
                nodes.add(androidx.compose.ui.graphics.vector.u5d9(1.77f, -1.77f))
                nodes.add(u2ce_2(3.54f, 12.0f))
                nodes.add(u2cb_2.ʾ)
                androidx.compose.ui.graphics.vector.u2c8_2.ʾ(builder, nodes, fill)
                icon = builder.ʿ()
                u2beu2cf.u2bf_2.ﾞ = icon
            }
            u2bcu1d4e_2.ʿ(icon, null, modifier, ufe76_2.ˈ, p1, 3504, 0)
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
