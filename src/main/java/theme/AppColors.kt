package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours, taken from the teal of the drawer header. Text on topBarBackground is white;
 * highlight and hover are light enough for dark text.
 */
object AppColors {
    val primary = Color(0xFF1C8C98)
    val topBarBackground = Color(0xFF093F45)
    val highlight = Color(0xFFD3EFF1)
    val hover = Color(0xFFEDF8F9)
    val progressColor = Color(0xFF30C5CB)
}

/** Background of a clickable card under the pointer. */
val HoverColor = AppColors.hover

object Const {
    val ViewBackgroundColor = Color(0xFFF5F5F5)
}
