/*
 * Builds the settings dialog body: a 400 dp column that shows version info, then language and
 * server pickers, then a debug switch for one account.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loading.DialogState
import cn.valretra.sckit.cache.UserCache

val SettingsDialogContent: @Composable BoxScope.(DialogState) -> Unit = {
    Column(
        modifier = Modifier
            .width(400.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        showVersionView()
        showLanguageSpinner()
        showServerSpinner()
        // With no cached user there is no debug switch. Otherwise the email must match this exact
        // string, case included.
        UserCache.instance.userBean?.let {
            if (it.email == "admin@mail.example") {
                showDebugSwitch()
            }
        }
    }
}
