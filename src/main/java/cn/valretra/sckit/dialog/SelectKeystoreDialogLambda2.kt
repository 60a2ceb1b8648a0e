/*
 * Row content that shows the localized next label as Text, read from the current string resources
 * whenever it composes.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import app.locale.StringResources

internal object SelectKeystoreDialogLambda2 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // The same masked check as the confirm row content decides whether to skip to the group
        // end.
        if (p3 and 0x51 == 16 && p2.skipping) p2.skipToGroupEnd()
        else Text(StringResources.current().getNext(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2,
            0, 0, 0x1fffe)
    }
}
