/*
 * Two-argument content function that calls u2bfu640_2.ʿ with u2bcu1d62.u2c8_2.ʿ().ʼʿ(), u2be_2.ˏ
 * applied to u5d9.ﹶ and 10f, a value looked up through the composer, 12 converted by u1d35_2.ʻـ,
 * and ufe76_2.ʽʽ.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2be_2
import androidx.compose.material.u1d4eu1d4e_2
import androidx.compose.material.u1d62u1d62_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.text.font.ufe76_2


internal object UpdateDialogLambda1 : Function2<u2d1_2?, Int, Unit> {
    override fun invoke(composer: u2d1_2?, changed: Int) {
        // The mask here is 0xb against 0x2: changed 0x3 gives 0x3 and so makes the call, as does a
        // false ʾʾ(); otherwise only ʻʿ() runs.
        if (changed and 0xb != 0x2 || !(composer as androidx.compose.runtime.u1d54_2).ʾʾ()) u2bfu640_2.ʿ(
            u2bcu1d62.u2c8_2.ʿ().ʼʿ(),
            u2be_2.ˏ(androidx.compose.ui.u5d9.ﹶ, 10f),
            ((composer as androidx.compose.runtime.u1d54_2).ᐧ(u1d62u1d62_2.ʾ) as u1d4eu1d4e_2).ˊ(),
            kotlin.jvm.internal.u1d35_2.ʻـ(12),
            null,
            ufe76_2.ʽʽ,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199728, 0, 131024
        ) else (composer as androidx.compose.runtime.u1d54_2).ʻʿ()
    }
}
