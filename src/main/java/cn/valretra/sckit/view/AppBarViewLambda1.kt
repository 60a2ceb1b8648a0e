/*
 * Supplies a two-argument Compose content body. Unless the composer lets it skip, the body passes
 * a vector image labelled "Filled.Menu", a nested modifier and the color ufe76_2.ˈ to
 * u2bcu1d4e_2.ʿ. The untyped invoke only unboxes its arguments and forwards them. The image is
 * built only while the shared field u2bbu2bb_2.ᵎ is null, and is then stored there, so later
 * passes reuse that one object.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.material.u2bcu1d4e_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2bbu1d54_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.u2bbu2bf_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.graphics.vector.u2cb_2
import androidx.compose.ui.graphics.vector.u2cf_2
import androidx.compose.ui.graphics.vector.uff9e_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda
import kotlin.reflect.u2bbu2bb_2

@Suppress("ObjectLiteralToLambda")
internal object AppBarViewLambda1 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
    // Generic entry point, unboxes the arguments for the typed invoke
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A null or non-Number p2 fails here with a cast exception before the typed invoke runs.
        invoke(p1 as u2d1_2?, (p2 as Number).toInt())
        return Unit
    }

    /**
     * With p2 = 2 the mask gives 2 and ʾʾ() decides whether to skip. With p2 = 3 it gives 3, so
     * the body always runs, and because && short-circuits, p1 is never cast in that case.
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
            // Menu icon, built once and cached
            var icon = u2bbu2bb_2.ᵎ
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.u2c8_2("Filled.Menu")
                @Suppress("UNUSED_VARIABLE")
                val clipPath = uff9e_2.ʾ
                val fill = u2bbu2bf_2(ufe76_2.ʿ)
                // The list later handed to u2c8_2.ʾ is pathBuilder.ʾ. Each of the three groups
                // below opens with a u2cf_2 node whose second argument is 18, 13 or 6, and ends
                // with the shared close node.
                val pathBuilder = u2bbu1d54_2(1)
                val moveTo = u2cf_2(3.0f, 18.0f)
                val nodes = pathBuilder.ʾ
                nodes.add(moveTo)
                // Written fully qualified because the bare u2d1_2 in this file is the runtime type
                // of p1.
                nodes.add(androidx.compose.ui.graphics.vector.u2d1_2())
                pathBuilder.ˉ(-2.0f)
                pathBuilder.ˆ(3.0f, 16.0f)
                pathBuilder.ˉ(2.0f)
                val close = u2cb_2.ʾ
                nodes.add(close)
                nodes.add(u2cf_2(3.0f, 13.0f))
                nodes.add(androidx.compose.ui.graphics.vector.u2d1_2())
                pathBuilder.ˉ(-2.0f)
                pathBuilder.ˆ(3.0f, 11.0f)
                pathBuilder.ˉ(2.0f)
                nodes.add(close)
                // Unlike the first two groups, this one calls ˉ(2.0f) before adding its
                // vector.u2d1_2 node.
                nodes.add(u2cf_2(3.0f, 6.0f))
                pathBuilder.ˉ(2.0f)
                nodes.add(androidx.compose.ui.graphics.vector.u2d1_2())
                pathBuilder.ˆ(21.0f, 6.0f)
                pathBuilder.ˆ(3.0f, 6.0f)
                nodes.add(close)
                androidx.compose.ui.graphics.vector.u2c8_2.ʾ(builder, nodes, fill)
                icon = builder.ʿ()
                u2bbu2bb_2.ᵎ = icon
            }
            u2bcu1d4e_2.ʿ(icon, null, modifier, ufe76_2.ˈ, p1, 3504, 0)
            // Without this return, ʻʿ below would also run on a pass that has already drawn the
            // image.
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
