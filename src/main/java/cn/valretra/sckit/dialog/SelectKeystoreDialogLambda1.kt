/*
 * Row content that shows the localized confirm label as Text; taking a RowScope lets it be passed
 * where row-scoped content is expected.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import app.locale.StringResources

internal object SelectKeystoreDialogLambda1 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // This skip test uses a different mask and expected value than the two-argument label
        // lambdas; when it passes and the composer is skipping, nothing is emitted.
        if (p3 and 0x51 == 16 && p2.skipping) p2.skipToGroupEnd()
        else Text(StringResources.current().confirm(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2,
            0, 0, 0x1fffe)
    }
}
