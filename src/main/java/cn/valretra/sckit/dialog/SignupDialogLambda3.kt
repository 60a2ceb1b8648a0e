/*
 * Shows the localized cancel label as plain Text, read from the current string resources on each
 * composition that is not skipped.
 */
package cn.valretra.sckit.dialog

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import app.locale.StringResources

internal object SignupDialogLambda3 : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the masked flags equal 2 and skipping is allowed, the Text is not emitted again.
        if (p2 and 0xb == 2 && p1.skipping) p1.skipToGroupEnd()
        else Text(StringResources.current().cancel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p1,
            0, 0, 0x1fffe)
    }
}
