/*
 * Shows a license as scrollable Markdown above a pinned row of OK and EXIT buttons. The Markdown
 * comes from an app asset chosen by the current language code and is read once when the
 * composition first runs. Each button builds a LicenseDialogAction for the DialogState, with 1 for
 * OK and 0 for EXIT, and invokes it at once, so what each choice does is decided there.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.activity.CommonUtils
import cn.valretra.sckit.view.MarkdownText
import app.loading.DialogState
import app.locale.StringResources
import java.nio.charset.StandardCharsets

object LicenseDialogContent {
    @Composable
    operator fun invoke(scope: BoxScope, dialog: DialogState) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the text box all height left over after the button row, so the
            // buttons stay at the bottom while only the text scrolls.
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Without a key the asset is read on the main thread only on first composition;
                // switching language while the dialog is shown does not reload it, and every code
                // other than "zh" falls back to the English file.
                val text = remember {
                    val path = when (StringResources.currentLanguageCode()) {
                        "zh" -> "license/zh.md"
                        else -> "license/en.md"
                    }
                    // use closes the asset stream even when readBytes throws; a missing asset
                    // makes open throw during composition.
                    val content = CommonUtils.getCurrentActivity().assets.open(path).use { it.readBytes() }
                    String(content, StandardCharsets.UTF_8)
                }
                MarkdownText(text, Modifier.verticalScroll(rememberScrollState()))
            }
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Both buttons take weight 1f, so they split the row width equally around the 12dp
                // spacer.
                Button(
                    onClick = remember(dialog) { { LicenseDialogAction(dialog, 1)() } },
                    modifier = Modifier.weight(1f),
                ) {
                    Text("OK")
                }
                Spacer(modifier = Modifier.width(12.dp))
                Button(
                    onClick = remember(dialog) { { LicenseDialogAction(dialog, 0)() } },
                    modifier = Modifier.weight(1f),
                ) {
                    Text("EXIT")
                }
            }
        }
    }
}
