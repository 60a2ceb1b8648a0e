/*
 * Draws the loading overlay as a full-screen tinted Box. A rounded, half-transparent Surface sits
 * centred in it and holds the spinner and label from LoadingIndicatorContent.
 */
package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.view.ComposableLambda2

@Composable
fun LoadingDialog() {
    // Alpha 0x33 tints the whole screen with about 20% black, and the Surface below uses 0x80,
    // about 50%. The modifier built by noRippleClickableLambda is applied last.
    Box(
        modifier = Modifier.fillMaxSize().background(
            color = Color(0x33000000)
        ).composed { ComposableLambda2.noRippleClickableLambda(this) as Modifier },
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            shape = RoundedCornerShape(5.dp),
            color = Color(0x80000000L),
            modifier = Modifier.align(Alignment.Center),
            contentColor = Color.Black,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = null
        ) {
            // Surface's content lambda has no receiver, so `this` is the Box's BoxScope and the
            // column aligns against the overlay Box.
            LoadingIndicatorContent(boxScope = this).invoke()
        }
    }
}
