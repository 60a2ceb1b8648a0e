/*
 * Two Compose top app bars that share one layout: a white menu icon in a circular clickable area,
 * a 15 dp gap, and a bold white 16 sp title, all centered vertically. Both push their content down
 * by the status bar height, which is converted from pixels to dp with the current density. The
 * main bar shows the locale's default title. The detail bar shows a given title or falls back to
 * that default. Menu taps go to the caller's callback.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.locale.StringResources
import app.common.base.theme.AppColors
import app.common.base.util.SystemBarUtil

@Composable
fun MainTopAppBarView(onMenuClick: () -> Unit) {
    val density = LocalDensity.current
    // The outer Box has an empty click handler with no ripple, so taps on the bar area reach a
    // handler that does nothing.
    Box(modifier = Modifier.noRippleClickable { }, contentAlignment = Alignment.TopStart) {
        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            backgroundColor = AppColors.appBarBackground(),
            elevation = 10.dp,
            contentPadding = PaddingValues(
                start = 5.dp, top = density.run { SystemBarUtil.statusBarHeight().toDp() }, end = 5.dp
            )
        ) {
            Clickable(
                modifier = Modifier.align(Alignment.CenterVertically),
                form = CircleShape,
                onClick = remember(onMenuClick) { { onMenuClick() } }) {
                // The content description is null, so the icon has no accessibility label. 10 dp
                // of padding around the 30 dp icon gives a 50 dp touch area.
                Icon(
                    Icons.Filled.Menu, null, tint = Color.White,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(30.dp)
                )
            }
            Spacer(modifier = Modifier.width(15.dp))
            Text(
                text = StringResources.current().defaultTitle(),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * This bar matches the main bar, but it has no outer Box and it takes its title from the caller.
 */
@Composable
fun TaskDetailTopAppBarView(title: String?, onMenuClick: () -> Unit) {
    val density = LocalDensity.current
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        backgroundColor = AppColors.appBarBackground(),
        elevation = 10.dp,
        contentPadding = PaddingValues(
            start = 5.dp, top = density.run { SystemBarUtil.statusBarHeight().toDp() }, end = 5.dp
        )
    ) {
        Clickable(
            modifier = Modifier.align(Alignment.CenterVertically),
            form = CircleShape,
            onClick = remember(onMenuClick) { { onMenuClick() } }) {
            Icon(
                Icons.Filled.Menu, null, tint = Color.White,
                modifier = Modifier
                    .padding(10.dp)
                    .size(30.dp)
            )
        }
        Spacer(modifier = Modifier.width(15.dp))
        Text(
            text = title ?: StringResources.current().defaultTitle(),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
