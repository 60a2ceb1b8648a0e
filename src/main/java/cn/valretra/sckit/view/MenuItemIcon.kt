/*
 * Draws a menu icon as a gray-tinted image. Padding is applied after the 30 by 30 dp size, leaving
 * a 20 dp drawing area, and the icon drops to 30 percent opacity when the enabled flag is false.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class MenuItemIcon(val enabled: Boolean, val painter: Painter) {

    @Composable
    operator fun invoke() {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(30.dp, 30.dp)
                .padding(5.dp),
            colorFilter = ColorFilter.tint(Color.Gray),
            alpha = if (enabled) 1f else 0.3f
        )
    }
}
