/*
 * Draws a gray close "X" icon in a 30 dp square, with no content description, so accessibility
 * services get no label for it.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

// 关闭对话框时的图标内容
@Composable
fun CloseIconContent() {
    // Size is applied before padding, so the 5 dp padding sits inside the 30 dp box and the glyph
    // itself is drawn at 20 dp.
    Image(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        modifier = Modifier
            .size(30.dp, 30.dp)
            .padding(5.dp),
        colorFilter = ColorFilter.tint(Color.Gray) // 设置图标颜色
    )
}
