package cn.valretra.sckit.view

import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2
import kotlin.jvm.internal.Lambda

@Suppress("ObjectLiteralToLambda")
internal object MainViewLambda4 : Lambda<Unit>(2), Function2<Any?, Any?, Any?> {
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
            // The text comes from u2bcu1d62.u2c8_2.ʿ() on every run and is not cached here.
            u2ca_2.ﾞﾞ(u2bcu1d62.u2c8_2.ʿ().ʻˏ(), u2c8_2.ˆ, p1, 48)
            return
        }
        (p1 as u1d54_2).ʻʿ()
    }

}
