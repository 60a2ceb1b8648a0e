/*
 * Builds the settings dialog body as a column 400 dp wide, holding three fixed sections followed
 * by an optional store switcher that depends on the cached user's email.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.dialog.kit.DialogKit

internal object SettingsDialogLambda1 : Function4<ColumnScope, DialogKit, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: DialogKit, p3: Composer, p4: Int) {
        // The sections stack top to bottom in call order, and each one gets the same composer and
        // zero flags.
        Column(Modifier.width(400.dp)) {
            SettingsSectionA(p3, 0)
            SettingsSectionB(p3, 0)
            SettingsSectionC(p3, 0)
            // Only shown for the owner account
            if (UserCache.instance.userBean?.email == "owner@mail.example") {
                StoreSwitcher(p3, 0)
            }
        }
    }
}
