package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu2cb_2
import androidx.compose.material.u2bfu640_2

import kotlin.jvm.internal.Lambda

internal object KeystoreSecondButtonLabelLambda : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(buttonScope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(buttonScope as u2bbu2cb_2, composer as androidx.compose.runtime.u2d1_2?, (changed as Number).toInt())
        return kotlin.u1427_2.ʾ
    }

    fun invoke(
        buttonScope: u2bbu2cb_2,
        composer: androidx.compose.runtime.u2d1_2?,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as androidx.compose.runtime.u1d54_2
            if (composerImpl.ʾʾ()) {
                composerImpl.ʻʿ()
                return
            }
        }
        // The label is read from u2bcu1d62.u2c8_2.ʿ() on every pass that does not skip, so it
        // shows that call's result at recomposition time.
        u2bfu640_2.ʿ(
            u2bcu1d62.u2c8_2.ʿ().י(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 0, 0, 131070
        )
    }
}
