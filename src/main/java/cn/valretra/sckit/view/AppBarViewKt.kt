/*
 * Builds the white-on-colored top bars used by screens, plus a round icon button suited to their
 * action slots. CommonActivityTopAppBarView and MainTopAppBarView use the same Material3 TopAppBar
 * recipe: a bold 16sp white title, full width with content height, a circle-shaped clickableCard
 * as the navigation button, and AppColors.topBarBackground as the container color. They differ
 * only in title source, navigation icon and whether caller actions are shown. Each bar sits inside
 * a Box carrying a noRippleClickable modifier with an empty handler.
 */
@file:JvmName("AppBarViewKt")

package cn.valretra.sckit.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.Menu
import cn.valretra.sckit.R
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import theme.AppColors

/**
 * Round icon button for the actions row. It shows the image loaded by painterResource(text),
 * tinted white, with 5dp padding around a 30dp icon, and it calls onClick when tapped.
 */
@Composable
fun AppBarIcon(
    text: String,
    checked: Boolean = false,
    onClick: () -> Unit,
) {
    // The checked flag only dims the button: checked gives alpha 0.5, unchecked gives full opacity
    // 1.0. The click still fires in both states.
    clickableCard(
        Modifier.alpha(if (checked) 0.5f else 1f),
        CircleShape,
        { onClick() },
    ) {
        // text is the icon's asset path, e.g. "icon/ic_add.png"
        Icon(painterResource(text), null, Modifier.padding(5.dp).size(30.dp), tint = Color.White)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonActivityTopAppBarView(
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    onBackClick: () -> Unit,
) {
    val density = LocalDensity.current

    Box(
        Modifier.noRippleClickable { },
        contentAlignment = Alignment.TopStart,
    ) {
        // The actions lambda is passed straight through, so caller content such as AppBarIcon
        // lands in the bar's RowScope on the trailing side.
        TopAppBar(
            title = {
                Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            },
            modifier =
            Modifier.fillMaxWidth()
                .wrapContentHeight(),
            navigationIcon = {
                clickableCard(shape = CircleShape, onClick = onBackClick) {
                    // The auto-mirrored arrow flips under right-to-left layouts, so the back
                    // button still points toward the start edge. Tapping it calls onBackClick.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, null, Modifier.padding(10.dp).size(30.dp), tint = Color.White)
                }
            },
            actions = actions,
            colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = AppColors.topBarBackground,
            ),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopAppBarView(onMenuClick: () -> Unit) {
    val density = LocalDensity.current

    Box(
        Modifier.noRippleClickable { },
        contentAlignment = Alignment.TopStart,
    ) {
        // The title comes from the app_name string resource rather than a parameter. There is no
        // actions slot, so this bar only shows the menu button and the title.
        TopAppBar(
            title = { Text(stringResource(R.string.app_name), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold) },
            modifier =
            Modifier.fillMaxWidth()
                .wrapContentHeight(),
            navigationIcon = {
                clickableCard(shape = CircleShape, onClick = onMenuClick) {
                    // Tapping the menu icon calls onMenuClick. The icon has the same 10dp padding
                    // and 30dp size as the back arrow, so both bars keep a matching height.
                    Icon(Icons.Filled.Menu, null, Modifier.padding(10.dp).size(30.dp), tint = Color.White)
                }
            },
            colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = AppColors.topBarBackground,
            ),
        )
    }
}
