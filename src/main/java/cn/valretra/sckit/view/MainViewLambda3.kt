/*
 * Two-argument content body that, unless skipped, draws the asset "icon/ic_settings.png" through
 * u2cb_2.ʿ with tint ufe76_2.ˆ applied as a color filter. The filter is chosen by Android API
 * level and wrapped in uff9e_2 before the draw call.
 */
package cn.valretra.sckit.view

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.u2cb_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.u2bfu2bf_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.graphics.uff9e_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda

@Suppress("ObjectLiteralToLambda")
internal object MainViewLambda3 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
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
            // One value fills both arguments of ᵔ, so they always change together; the 8f step is
            // applied on top of that.
            val size = 40f
            val modifier = androidx.compose.foundation.layout.u2be_2.ˏ(
                u2bbu5d9_2.ᵔ(modifierCompanion, size, size),
                8f
            )
            val painter = u2bfu2c6.u5d9.ʼʿ(p1, "icon/ic_settings.png")
            val tint = ufe76_2.ˆ
            // Blend mode filters need API 29, older versions fall back to PorterDuff
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29)
                // Both branches use the same tint and the value 5. The older branch converts each
                // with ʼʼ and ʾʾ before building the platform PorterDuffColorFilter.
                androidx.compose.ui.graphics.u1427_2.ʾ.ʾ(tint, 5)
            else
                PorterDuffColorFilter(u2bfu2bf_2.ʼʼ(tint), u2bfu2bf_2.ʾʾ(5))
            // The filter is rebuilt on every pass that is not skipped; nothing here caches it.
            u2cb_2.ʿ(painter, null, modifier, null, null, 0.0f, uff9e_2(filter), p1, 1573304, 56)
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
