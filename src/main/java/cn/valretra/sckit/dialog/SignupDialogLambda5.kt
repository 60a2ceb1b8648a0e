/*
 * Row content that shows the localized confirm label as Text; its RowScope parameter lets it be
 * passed as row-scoped content.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import app.locale.StringResources

internal object SignupDialogLambda5 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // This row content uses the mask and expected value of the three-argument lambdas rather
        // than the 0xb test, and skips when that check passes.
        if (p3 and 0x51 == 16 && p2.skipping) p2.skipToGroupEnd()
        else Text(StringResources.current().confirm(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2,
            0, 0, 0x1fffe)
    }
}
