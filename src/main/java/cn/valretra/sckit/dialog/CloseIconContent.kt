/*
 * Draws a gray close icon in a 35dp box, with its opacity showing whether the surrounding action
 * is enabled.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.view.painterResource

class CloseIconContent(private val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        // The 5dp padding leaves a 25dp drawn icon inside the 35dp box. When disabled, only alpha
        // drops from 1.0 to 0.3 and the size stays the same, so the layout does not shift between
        // states.
        Image(
            painter = painterResource("icon/ic_close.png"),
            contentDescription = null,
            modifier = Modifier
                .size(35.dp, 35.dp)
                .padding(5.dp),
            colorFilter = ColorFilter.tint(Color.Gray),
            alpha = if (enabled) 1.0f else 0.3f
        )
    }
}
