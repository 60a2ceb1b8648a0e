/*
 * Draws a tappable menu row: a gray 20dp icon, then a small semibold gray label, inside Clickable,
 * which receives a wrapper around the optional callback.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RippleMenu(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    onClick: (() -> Unit)? = null
){
    // A null onClick makes a tap do nothing through the safe call, while Clickable always gets a
    // non-null lambda.
    Clickable(
        onClick = { onClick?.invoke() },
    ) {
        // The caller's modifier styles the Row, and 10dp padding is appended after whatever the
        // caller set.
        Row(
            modifier = modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = icon,
                colorFilter = ColorFilter.tint(color = Color.Gray),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp, 20.dp)
                    .align(Alignment.CenterVertically),
            )
            // The start padding spaces the label from the icon, since the Row adds no spacing of
            // its own.
            Text(
                text = text,
                color = Color.Gray,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}
