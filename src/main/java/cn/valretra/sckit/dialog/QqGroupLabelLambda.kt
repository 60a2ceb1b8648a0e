/*
 * Emits the fixed text "Official QQ Group" at size 12 through u2bfu640_2.ʿ, or takes the
 * composer's ʻʿ() path when the skip check holds.
 */
package cn.valretra.sckit.dialog

import androidx.compose.material.u2bfu640_2

import kotlin.jvm.internal.Lambda

internal object QqGroupLabelLambda : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as androidx.compose.runtime.u2d1_2?, (changed as Number).toInt())
        return kotlin.u1427_2.ʾ
    }

    fun invoke(composer: androidx.compose.runtime.u2d1_2?, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x0b) != 2 || !(composer as androidx.compose.runtime.u1d54_2).ʾʾ()) {
            u2bfu640_2.ʿ(
                "Official QQ Group", null, androidx.compose.ui.graphics.u2bfu2bf_2.ˉ(4281967345L),
                kotlin.jvm.internal.u1d35_2.ʻـ(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3462, 0, 131058
            )
        } else
            (composer as androidx.compose.runtime.u1d54_2).ʻʿ()
    }
}
