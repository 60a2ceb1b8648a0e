/*
 * Builds a settings dialog with a language row, a server row, a dashed divider and a version row.
 * The two picker rows follow one pattern: a remembered expanded flag toggled by a clickable label,
 * the label's measured size fed back into the DropdownMenu width, and items that store a choice
 * and close the menu. A language choice goes to setLanguageCode, while a server choice is written
 * as a key to AppCache.instance.serverKey. The version row shows the app name, version name and
 * version code, and its button calls CheckUpdateEvent().checkUpdate(true).
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import cn.valretra.sckit.cache.AppCache
import cn.valretra.sckit.event.CheckUpdateEvent
import cn.valretra.sckit.strings.LanguageEnum
import cn.valretra.sckit.view.Clickable
import shared.core.kit.painterAsset
import app.locale.StringResources
import shared.core.kit.i18n.setLanguageCode
import shared.core.kit.info.VersionInfo
import shared.core.kit.server.ServerManager

@Composable
private fun LanguageSpinner() {
    // The density is captured here so the pixel width measured below can be turned into dp for the
    // menu's width.
    val spinnerDensity = LocalDensity.current
    // This starts at Size.Zero, so the menu width is 0.dp until the first layout pass reports the
    // label row's size through onGloballyPositioned.
    var spinnerSize by remember { mutableStateOf(Size.Zero) }
    // This flag drives both the arrow icon and the DropdownMenu. remember keeps it across
    // recompositions, but it resets when the spinner leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // The arrow is chosen again on each recomposition, so flipping expanded swaps it between up
    // and down.
    val spinnerIcon =
        if (expanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown



    // The padding comes after fillMaxWidth, so 10.dp is taken from each side inside the full
    // width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        Image(
            painter = painterAsset("icon/ic_language.png"),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp, 20.dp)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(
                Color.Gray,
            )
        )

        // The 0.7 and 0.3 weights split whatever width the fixed 20.dp icon leaves. For example, a
        // 320.dp row has 300.dp inside the padding and 280.dp after the icon, which gives 196.dp
        // for this title and 84.dp for the picker box.
        Text(
            modifier =
            Modifier
                .fillMaxWidth()
                .weight(0.7F)
                .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.Gray,
            text = StringResources.current().language(),
        )

        // The Box acts as the anchor for the DropdownMenu below, so the menu opens at this box's
        // start.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentSize()
                .weight(0.3F),
            contentAlignment = Alignment.TopStart
        ) {
            // Clicking toggles the flag, so a second tap on the label closes an open menu. A tap
            // outside the menu closes it through onDismissRequest.
            Clickable(
                modifier = Modifier
                    .wrapContentSize(),
                onClick = {
                    expanded = !expanded
                },
                content = {

                    Row(
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                // This value is used to assign to the DropDown the same width

                                val width = coordinates.size.width
                                // The height is measured along with the width, but only the width
                                // is read by the menu.
                                val height = coordinates.size.height

                                // Writing state during positioning triggers a recomposition only
                                // when the size actually changes, so the menu width follows the
                                // label row after a language switch changes the label's length.
                                spinnerSize = IntSize(width, height).toSize()
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Icon(
                            imageVector = spinnerIcon,
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.CenterVertically)
                        )

                        // The current code must map to a LanguageEnum constant. If fromCode
                        // returns null, the !! throws NullPointerException during composition.
                        val language = LanguageEnum.fromCode(
                            StringResources.currentLanguageCode()
                        )!!
                        Text(
                            text = language.label,
                            fontSize = 12.sp,
                            maxLines = 1,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .fillMaxWidth()
                        )
                    }

                },
            )

            // The width conversion depends on density. For example, a 150 px label at density 2.0
            // gives a 75.dp menu.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(with(spinnerDensity) { spinnerSize.width.toDp() })
            ) {

                // One item is made for each enum constant in declaration order, including the
                // language already in use.
                LanguageEnum.values().forEach {
                    // setLanguageCode runs before the menu closes. Each item is held to a fixed
                    // 20.dp height, which fits the 12.sp text.
                    DropdownMenuItem(
                        onClick = {
                            setLanguageCode(it.languageCode)
                            expanded = false
                        },
                        content = {
                            Text(text = it.label, modifier = Modifier, fontSize = 12.sp)
                        },
                        contentPadding = PaddingValues(
                            horizontal = 10.dp,
                            vertical = 0.dp
                        ),
                        modifier = Modifier.height(20.dp),
                    )
                }


            }
        }
    }
}

@Composable
private fun ServerSpinner() {
    val spinnerDensity = LocalDensity.current
    // The size works as it does in LanguageSpinner. It stays zero until the server label row is
    // first placed.
    var spinnerSize by remember { mutableStateOf(Size.Zero) }
    var expanded by remember { mutableStateOf(false) }

    val spinnerIcon =
        if (expanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown



    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        Image(
            painter = painterAsset("icon/ic_server.png"),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp, 20.dp)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(
                Color.Gray,
            )
        )

        Text(
            modifier =
            Modifier
                .fillMaxWidth()
                .weight(0.7F)
                .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.Gray,
            text = StringResources.current().serverTitle(),
        )

        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentSize()
                .weight(0.3F),
            contentAlignment = Alignment.TopStart
        ) {
            Clickable(
                modifier = Modifier
                    .wrapContentSize(),
                onClick = {
                    expanded = !expanded
                },
                content = {

                    Row(
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                // This value is used to assign to the DropDown the same width

                                val width = coordinates.size.width
                                val height = coordinates.size.height

                                // The stored size is the full label row, meaning the arrow icon
                                // plus the server name, so the menu matches the row's width.
                                spinnerSize = IntSize(width, height).toSize()
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        Icon(
                            imageVector = spinnerIcon,
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.CenterVertically)
                        )


                        // Shows the name from ServerManager.current(). The menu below writes its
                        // choice to AppCache.serverKey.
                        Text(
                            text = ServerManager.current().getName(),
                            fontSize = 12.sp,
                            maxLines = 1,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .fillMaxWidth()
                        )

                    }

                },
            )

            // The menu opens under the same box that anchors the label. Its width is the measured
            // label width converted to dp with the captured density.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(with(spinnerDensity) { spinnerSize.width.toDp() })
            ) {

                // The selection is stored as the server's key rather than its display name, while
                // each item shows getName().
                ServerManager.values().forEach { info ->
                    DropdownMenuItem(
                        onClick = {
                            AppCache.instance.serverKey = info.getKey()
                            expanded = false
                        },
                        content = {
                            Text(text = info.getName(), modifier = Modifier, fontSize = 12.sp)
                        },
                        contentPadding = PaddingValues(
                            horizontal = 10.dp,
                            vertical = 0.dp
                        ),
                        modifier = Modifier.height(20.dp),
                    )
                }


            }
        }
    }
}

/**
 * cancelable = false is passed to ValretraDialog, and onDismiss calls dismiss(). The content puts
 * the language and server rows first, then a themed dashed divider, then the version row.
 */
@ExperimentalComposeUiApi
internal fun SettingsDialog() {
    ValretraDialog(
        onDismiss = {
            dismiss()
        },
        cancelable = false,
        title = StringResources.current().settings(),
        content =  {
            // Language
            LanguageSpinner()

            // Server
            ServerSpinner()

            DashedLine(modifier = Modifier.padding(
                start = ThemeDimens.textLeftPadding,
                top = ThemeDimens.padding,
                end = ThemeDimens.textLeftPadding,
                bottom = ThemeDimens.padding))
            // Version
            VersionView()
        },
    )
}

/**
 * The row layout matches the spinner rows: a tinted 20.dp icon, a 0.7-weighted title and a
 * 0.3-weighted action on the right.
 */
@Composable
private fun VersionView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        Image(
            painter = painterAsset("icon/ic_about.png"),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp, 20.dp)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(
                Color.Gray,
            )
        )

        // The text joins the app name, a full-width colon, the version name and the version code
        // in parentheses, for example "App：1.2.0 (12)".
        Text(
            modifier =
            Modifier
                .fillMaxWidth()
                .weight(0.7F)
                .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.Gray,
            text = StringResources.current().appName()
                    + "："
                    + VersionInfo.versionName() + " (" + VersionInfo.versionCode() + ")",
        )

        // Each tap calls checkUpdate(true) on a new CheckUpdateEvent. The clickable and its text
        // background share a 3.dp rounded shape, so the press area and the drawn button have the
        // same corners.
        Clickable(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(0.3F),
            shape = RoundedCornerShape(3.dp),
            onClick = {
                CheckUpdateEvent().checkUpdate(true)
            },
            content = {
                Text(
                    text = AppCache.getInstance().getUpgradeButtonText(),
                    fontSize = AppThemeExtra.dimensions.fontTitleSize,
                    modifier = Modifier
                        .background(
                            color = ThemeColors.themeColor,
                            shape = RoundedCornerShape(3.dp)
                        )
                        .padding(
                            start = ThemeDimens.buttonHorizontalPadding,
                            end = ThemeDimens.buttonHorizontalPadding,
                            top = ThemeDimens.buttonVerticalPadding,
                            bottom = ThemeDimens.buttonVerticalPadding
                        )
                )
            }
        )


    }
}
