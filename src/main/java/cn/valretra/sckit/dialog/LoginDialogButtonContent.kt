/*
 * A three-argument Compose lambda that either returns early when its change flags and composer
 * allow it, or makes one call to u2bfu640_2.ʿ. That call gets a value from u2bcu1d62.u2c8_2,
 * mostly null, zero or false placeholders, and the composer.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object LoginDialogButtonContent : Lambda<Unit>(3), Function3<u2bbu2cb_2, Composer, Int, Unit> {
    override fun invoke(scope: u2bbu2cb_2, composer: Composer, changed: Int) {
        // Skip when the composer allows it
        if ((changed and 81) == 16) {
            // The composer is cast to u1d54_2 only on this path, so a composer of another type
            // fails here.
            val composerImpl = composer as u1d54_2
            if (composerImpl.ʾʾ()) {
                composerImpl.ʻʿ()
                return
            }
        }
        val content: Any? = u1d62_2.ʾ
        // Every argument is positional, so the placeholders and the trailing ints must stay in
        // this exact order.
        u2bfu640_2.ʿ(
            u2bcu1d62.u2c8_2.ʿ().ʼᵎ(),
            null,
            0,
            0,
            null,
            null,
            null,
            0,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}
