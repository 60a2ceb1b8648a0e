/*
 * Builds the rows of a settings panel as four composables, each a full-width line with a gray 20dp
 * icon, a label and a control or action. The debug row keeps a remembered Boolean mirrored into
 * AppCache under "debug". The language row writes the chosen code to AppCache and pushes the
 * matching LocaleStrings into StringResources.localeState. The server row stores the picked server
 * key in AppCache. The version row shows version text and starts an update check on tap, and each
 * row holds only its own remembered UI state.
 */
@file:JvmName("SettingsDialogKt")

package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.cache.AppCache
import cn.valretra.sckit.strings.LanguageEnum
import cn.valretra.sckit.view.CommonSpinner
import cn.valretra.sckit.view.clickableCard
import app.locale.LocaleStrings
import app.locale.StringResources
import cn.valretra.sckit.event.CheckUpdateEvent
import cn.valretra.sckit.view.painterResource
import shared.core.kit.server.ServerManager

/**
 * Debug toggle row. The label takes 0.7 and the switch box 0.3 of the width left after the icon,
 * so with 300dp free the label gets 210dp and the switch box 90dp.
 */
@Composable
public fun showDebugSwitch(): Unit {
    val density = LocalDensity.current
    var debugSwitchSize by remember{mutableStateOf(Size.Zero)}
    // Read from AppCache once, when the row first enters composition. Later changes made to the
    // "debug" key elsewhere are not picked up until the row leaves composition and enters it
    // again.
    var isDebugOn by remember {mutableStateOf(AppCache.instance.getBoolean("debug"))}
    Row(modifier = Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, content = {
        Image(painter = painterResource("icon/ic_debug.png"), contentDescription = null, modifier = Modifier.size(20.dp, 20.dp).align(Alignment.CenterVertically), colorFilter = ColorFilter.tint(Color.Gray))
        Text("Debug Mode", color = Color.Gray, fontSize = 12.sp, fontWeight= FontWeight.SemiBold, modifier = Modifier.fillMaxWidth().weight(0.7f).padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp).align(
            Alignment.CenterVertically))
        Box(modifier = Modifier.align(Alignment.CenterVertically).wrapContentSize().weight(0.3f), contentAlignment = Alignment.TopStart,
            content = {
                Switch(checked = isDebugOn, onCheckedChange={ value ->
                    isDebugOn = value
                    AppCache.instance.put("debug", value)
                })
            }
        )
    })
}

/**
 * Language picker row with the same icon, label and control layout. Its label is read from
 * StringResources.current() on each composition.
 */
@Composable
public fun showLanguageSpinner(): Unit {
    val density = LocalDensity.current
    // Passed as a MutableState so CommonSpinner can open and close its dropdown through the same
    // holder. It is remembered so the open flag survives recomposition.
    val dropdownShown = remember { mutableStateOf(false) }
    // Not remembered, so the stored code is read again on every composition. The spinner's
    // selection therefore reflects whatever StringResources reports at that moment.
    var selectedLanguage = StringResources.currentLanguageCode()
    Row(modifier = Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment =Alignment.Top, content = {
        Image(painter = painterResource("icon/ic_language.png"), contentDescription = null, modifier = Modifier.size(20.dp, 20.dp).align(Alignment.CenterVertically), colorFilter = ColorFilter.tint(Color.Gray))
        Text(StringResources.current().language(), color = Color.Gray, fontSize = 12.sp, fontWeight= FontWeight.SemiBold, modifier = Modifier.fillMaxWidth().weight(0.7f).padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp).align(
            Alignment.CenterVertically))
        Box(modifier = Modifier.align(Alignment.CenterVertically).wrapContentSize().weight(0.3f), contentAlignment = Alignment.TopStart, content = {
            CommonSpinner(modifier = Modifier,
                expanded = dropdownShown,
                items = LanguageEnum.values(),
                // Unknown stored language: fall back to English
                selected = LanguageEnum.values().find { it.languageCode == selectedLanguage } ?: kotlin.run{
                    // Reached only when the code matches no LanguageEnum entry, and it runs during
                    // composition. English is written back to AppCache, and localeState is set by
                    // mapping the code then reported ("zh" to Chinese, anything else to English).
                    // En is returned as the shown selection.
                    AppCache.instance.language = "en"
                    StringResources.localeState.value = when (StringResources.currentLanguageCode()) {
                        "en" -> LocaleStrings.ENGLISH
                        "zh" -> LocaleStrings.CHINESE
                        else -> LocaleStrings.ENGLISH
                    }
                    LanguageEnum.En
                },
                onGetItemLabel = { (it as LanguageEnum).label },
                onSelectedItem = {
                    it as LanguageEnum
                    AppCache.instance.language = it.languageCode
                    StringResources.localeState.value =
                        when(it) {
                            // This when is used as a value with no else branch, so it must cover
                            // every LanguageEnum entry. Adding a language needs a branch here, or
                            // the file stops compiling. The code is stored in AppCache before
                            // localeState changes.
                            LanguageEnum.En -> LocaleStrings.ENGLISH
                            LanguageEnum.Zh -> LocaleStrings.CHINESE
                        }
                },
            )
        })
    })
}

/** The server row: the stored choice (AppCache serverKey) picks HttpManager's base URL. */
@Composable
public fun showServerSpinner(): Unit {
    // Only the dropdown's open flag is held locally. The shown selection is asked from
    // ServerManager.current() on each composition, and choosing an item only stores its key in
    // AppCache.
    val dropdownShown = remember { mutableStateOf(false) }
    Row(modifier = Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment =Alignment.Top, content = {
        Image(painter = painterResource("icon/ic_server.png"), contentDescription = null, modifier = Modifier.size(20.dp, 20.dp).align(Alignment.CenterVertically), colorFilter = ColorFilter.tint(Color.Gray))
        Text(StringResources.current().serverTitle(), color = Color.Gray, fontSize = 12.sp, fontWeight= FontWeight.SemiBold, modifier = Modifier.fillMaxWidth().weight(0.7f).padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp).align(
            Alignment.CenterVertically))
        Box(modifier = Modifier.align(Alignment.CenterVertically).wrapContentSize().weight(0.3f), contentAlignment = Alignment.TopStart, content = {
            CommonSpinner(modifier = Modifier,
                expanded = dropdownShown,
                items = ServerManager.values().toTypedArray(),
                selected = ServerManager.current(),
                onGetItemLabel = { (it as ServerManager.ServerInfo).getName() },
                onSelectedItem = { AppCache.instance.serverKey = (it as ServerManager.ServerInfo).getKey() },
            )
        })
    })
}

/**
 * Version row: a Box overlays the icon-and-text row with a reload button aligned to its right
 * edge.
 */
@Composable
public fun showVersionView(): Unit {
    Box(modifier = Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.TopStart) {
        // The text is the localized label followed by a fixed version string on a second line. It
        // fills the width, so the reload button is drawn on top of its right end.
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment =Alignment.Top, content = {
            Image(painter = painterResource("icon/ic_about.png"), contentDescription = null, modifier = Modifier.size(20.dp, 20.dp).align(Alignment.CenterVertically), colorFilter = ColorFilter.tint(Color.Gray))
            Text(StringResources.current().currentVersion()+"\n3.0.6 (202590905)", color = Color.Gray, fontSize = 12.sp, fontWeight= FontWeight.SemiBold, modifier = Modifier.fillMaxWidth().padding(start = 10.dp).align(
                Alignment.CenterVertically))
        })
        // Each tap builds a new CheckUpdateEvent and calls check(true) on it. The card uses 3dp
        // rounded corners.
        clickableCard(
            modifier = Modifier.align(
                Alignment.CenterEnd
            ), shape = RoundedCornerShape(3.dp),
            onClick = {
                CheckUpdateEvent().check(true)
            }
        ) {
            // Size is applied before padding, so the padding eats into the 24dp box. The icon
            // draws in 13dp wide (24-7-4) by 18dp tall (24-4-2).
            Image(
                painter = painterResource("icon/ic_reload.png"),
                contentDescription = null,
                modifier = Modifier.size(24.dp).padding(start = 7.dp, top = 4.dp, end = 4.dp, bottom = 2.dp)
            )
        }
    }
}
