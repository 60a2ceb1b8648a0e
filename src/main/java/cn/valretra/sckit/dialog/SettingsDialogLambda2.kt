/*
 * Shows the localized version string as small padded Text in a fixed color.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources

internal object SettingsDialogLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Unlike the plain label lambdas, this one passes a 5 dp padding modifier, an explicit
        // ARGB color and a 12 sp size, so its trailing flag arguments differ from theirs.
        if (p2 and 0xb == 2 && p1.skipping) p1.skipToGroupEnd()
        else Text(StringResources.current().getVersion(), Modifier.padding(5.dp), Color(4281967345L), 12.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1,
            3504, 0, 0x1fff0)
    }
}
