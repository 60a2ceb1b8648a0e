/*
 * Emits a row holding the label "Classes" when the composer does not skip the body. It first opens
 * two keyed ʻˏ calls. It then builds a node through nodeConstructor when composer.יי is true, and
 * calls ʻﾞ otherwise. Next it writes the measure policy, the composition locals and the key hash,
 * runs the modifier materializer and emits the text. The text color is the value that composer.ᐧ
 * yields for u2bbu2c6_2.ʾ, combined with 0.6f.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.u2bbu2ca_2
import androidx.compose.foundation.text.ufe73_2
import androidx.compose.material.u2bbu2c6_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.runtime.u2bdu2bd_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.layout.u2071_2
import androidx.compose.ui.node.u2cb_2
import androidx.compose.ui.u5d9
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u1d35_2

@Suppress("ObjectLiteralToLambda")
internal object ClassTreeViewLambda1 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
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
            val modifier = androidx.compose.foundation.layout.u2be_2.ˏ(modifierCompanion, 8f)
            val alignment = androidx.compose.foundation.gestures.u2be_2.ˋˋ
            // Unlike the short-circuited test above, this cast runs on every render pass, so p1
            // must be a non-null u1d54_2 here.
            val composer = p1 as u1d54_2
            // Row layout: measure policy, node creation and content
            composer.ʻˏ(693286680)
            val rowMeasurePolicy = u2bbu2ca_2.ʾ(androidx.compose.foundation.layout.u5d9.ʾ, alignment, composer)
            composer.ʻˏ(-1323940314)
            val currentCompositeKeyHash = ufe73_2.ˏˏ(composer)
            val currentCompositionLocalMap = composer.ᵔ()
            val nodeConstructor = u2cb_2.ʿ
            val materializer = u2071_2.ᵎ(modifier)
            // If the composer's ʾ is not a runtime.u2c8_2, ufe73_2.יי() runs and then the
            // NullPointerException stops the pass before ʻـ or any node work.
            if (composer.ʾ !is androidx.compose.runtime.u2c8_2) {
                ufe73_2.יי()
                throw NullPointerException()
            }
            composer.ʻـ()
            if (composer.יי) {
                composer.ᵎ(nodeConstructor)
            } else {
                composer.ʻﾞ()
            }
            // Both setters run on every pass, whether inserting or not. The third argument picks
            // the u2cb_2 member: ˊ for the policy and ˉ for the local map.
            u2bdu2bd_2.ᐧ(composer, rowMeasurePolicy, u2cb_2.ˊ)
            u2bdu2bd_2.ᐧ(composer, currentCompositionLocalMap, u2cb_2.ˉ)
            val setCompositeKeyHash = u2cb_2.ˋ
            // If יי is false and ˈˈ() already returns the hash read at the top, the write is
            // skipped.
            if (composer.יי || composer.ˈˈ() != currentCompositeKeyHash) {
                androidx.activity.u2ca_2.ﾞ(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }
            androidx.activity.u2ca_2.ᐧᐧ(0, materializer, u2bcu2cf(composer), composer, 2058660585)
            val color = ufe76_2.ʿ(
                (composer.ᐧ(u2bbu2c6_2.ʾ) as ufe76_2).ʾ,
                0.6f
            )
            val font = u1d35_2.ʻـ(12)
            // Built from modifierCompanion rather than from modifier, so the row's 8f step does
            // not carry into the text.
            val textModifier = androidx.compose.foundation.layout.u2be_2.י(modifierCompanion, 4f, 0.0f, 2)
            u2bfu640_2.ʿ(
                "Classes", textModifier, color, font, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3126, 0, 131056
            )
            // Called last on the render path; the return after it keeps ʻʿ from also running.
            androidx.activity.u2ca_2.ʼʼ(composer, false, true, false, false)
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
