/*
 * Two-argument content body that, unless skipped, draws a vector image labelled "Filled.Close",
 * sized with 30f twice plus a 5f step and tinted with ufe76_2.ˆ. The image is built once into the
 * shared field u2bfu2c6.u5d9.ˎ. That is the same class whose ʼʿ the main-view bodies use for
 * painters. On each pass the image is converted with u2071_2.ˈ and drawn through
 * foundation.u2cb_2.ʿ, between a keyed ʻˏ call and ﾞ(false).
 */
package cn.valretra.sckit.view

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2bbu1d54_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.u2bbu2bf_2
import androidx.compose.ui.graphics.u2bfu2bf_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.graphics.vector.u2071_2
import androidx.compose.ui.graphics.vector.u2cb_2
import androidx.compose.ui.graphics.vector.u2cf_2
import androidx.compose.ui.graphics.vector.uff9e_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda

@Suppress("ObjectLiteralToLambda")
internal object NormalDialogViewLambda1 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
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
            val modifierCompanion = u5d9.ﹶ
            val size = 30f
            val modifier = androidx.compose.foundation.layout.u2be_2.ˏ(
                u2bbu5d9_2.ᵔ(modifierCompanion, size, size),
                5f
            )
            // Close icon, built once and cached
            var icon = u2bfu2c6.u5d9.ˎ
            if (icon == null) {
                val builder = androidx.compose.ui.graphics.vector.u2c8_2("Filled.Close")
                @Suppress("UNUSED_VARIABLE")
                val clipPath = uff9e_2.ʾ
                val fill = u2bbu2bf_2(ufe76_2.ʿ)
                // Only the start point and the close node go into nodes directly; the eleven ˆ
                // calls in between go through the builder.
                val pathBuilder = u2bbu1d54_2(1)
                // Every point has a partner mirrored through 12, 12. For example, this start of
                // 19, 6.41 matches 5, 17.59 in the ˆ calls, since 24 − 19 = 5 and 24 − 6.41 =
                // 17.59. Edit points in pairs to keep that balance.
                val moveTo = u2cf_2(19.0f, 6.41f)
                val nodes = pathBuilder.ʾ
                nodes.add(moveTo)
                pathBuilder.ˆ(17.59f, 5.0f)
                pathBuilder.ˆ(12.0f, 10.59f)
                pathBuilder.ˆ(6.41f, 5.0f)
                pathBuilder.ˆ(5.0f, 6.41f)
                pathBuilder.ˆ(10.59f, 12.0f)
                pathBuilder.ˆ(5.0f, 17.59f)
                pathBuilder.ˆ(6.41f, 19.0f)
                pathBuilder.ˆ(12.0f, 13.41f)
                pathBuilder.ˆ(17.59f, 19.0f)
                pathBuilder.ˆ(19.0f, 17.59f)
                pathBuilder.ˆ(13.41f, 12.0f)
                nodes.add(u2cb_2.ʾ)
                androidx.compose.ui.graphics.vector.u2c8_2.ʾ(builder, nodes, fill)
                icon = builder.ʿ()
                u2bfu2c6.u5d9.ˎ = icon
            }
            val tint = ufe76_2.ˆ
            // Blend mode filters need API 29, older versions fall back to PorterDuff
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29)
                androidx.compose.ui.graphics.u1427_2.ʾ.ʾ(tint, 5)
            else
                PorterDuffColorFilter(u2bfu2bf_2.ʼʼ(tint), u2bfu2bf_2.ʾʾ(5))
            // Unlike the image, the filter is rebuilt on every pass that is not skipped.
            val computedColorFilter = androidx.compose.ui.graphics.uff9e_2(filter)
            val composer = p1 as u1d54_2
            // An early return between this call and ﾞ(false) would leave this ʻˏ call without its
            // partner.
            composer.ʻˏ(1595907091)
            val alignment = androidx.compose.foundation.gestures.u2be_2.ʿʿ
            val contentScale = androidx.compose.ui.layout.u2cb_2.ʾ
            // Written fully qualified because the imported u2cb_2 is the vector one used for the
            // close node.
            androidx.compose.foundation.u2cb_2.ʿ(
                u2071_2.ˈ(icon, composer), null, modifier, alignment, contentScale, 1.0f, computedColorFilter,
                composer, 1573304, 0
            )
            composer.ﾞ(false)
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
