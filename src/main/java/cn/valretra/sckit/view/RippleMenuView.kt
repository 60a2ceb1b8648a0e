/*
 * Renders one menu entry, a tinted icon followed by a bold label, as the content of clickableCard,
 * which is handed the click callback. The caller's modifier goes on the inner Row, not on the
 * card. The Row adds 15 dp of start padding and 8 dp at top and bottom.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RippleMenu(modifier: Modifier, label: String, iconRes: Painter, onClick: () -> Unit) {
    // remember is keyed on onClick, so the same wrapper lambda is returned while the same onClick
    // instance is passed, and a new one when it changes. The wrapper only calls onClick.
    val onClickAction = remember(onClick) { { onClick() } }
    clickableCard(onClick = onClickAction) {
        Row(
            modifier = modifier.padding(start = 15.dp, top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The tint replaces the painter's own colors with the theme's primary color. Aligning
            // it CenterVertically overrides the Row's Top alignment for the icon.
            Image(
                painter = iconRes,
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            // The label is always black whatever the theme, and sits 10 dp after the icon.
            Text(
                text = label,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
