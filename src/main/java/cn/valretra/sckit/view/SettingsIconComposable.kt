/*
 * Draws a gray-tinted settings icon loaded from the icon/ic_settings.png path, stored as a lambda
 * that can fill any composable slot.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

/**
 * The padding applies inside the 40 dp size, leaving a 24 dp image.
 */
val SettingsIconComposable: @Composable () -> Unit = {
    val modifier = Modifier
        .size(40.dp, 40.dp)
        .padding(8.dp)
    Image(
        painter = painterResource("icon/ic_settings.png"),
        contentDescription = null,
        modifier = modifier,
        colorFilter = ColorFilter.tint(Color.Gray)
    )
}
