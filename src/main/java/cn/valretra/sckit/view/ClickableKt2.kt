/*
 * Builds a card that tints itself with HoverColor while the pointer is over it and runs onClick,
 * without a ripple, when its content is clicked. A pointerInput loop sets remembered hover state
 * on Enter and Exit events, the container colour reads that state, and a NoRippleClickable inside
 * the card handles clicks and skips onClick when disabled.
 */
@file:JvmName("ClickableKt2")

package cn.valretra.sckit.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import theme.HoverColor

@Composable
fun clickableCard(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Remembered so hover survives recomposition; it affects only the container colour, not click
    // handling.
    var isHovered by remember {
        mutableStateOf(false)
    }

    // Hover callbacks; enter and exit are attached to the card's pointer input below
    val onEnter = remember { { isHovered = true } }
    val onExit = remember { { isHovered = false } }
    val onMove = remember { { _: Offset -> } }

    Card(
        modifier = modifier.pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent()
                    // Other event types such as Move or Press match neither branch and are
                    // ignored.
                    when (event.type) {
                        PointerEventType.Enter -> onEnter()
                        PointerEventType.Exit -> onExit()
                    }
                }
            }
        },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = if (enabled && isHovered) HoverColor else Color.Transparent),
    ) {
        // composed supplies the composable context NoRippleClickable.invoke needs, so its
        // interaction source is remembered per card.
        Box(modifier = Modifier.composed { NoRippleClickable(enabled, onClick)(this) }) {
            content()
        }
    }
}
