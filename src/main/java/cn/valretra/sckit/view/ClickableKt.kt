/*
 * Draws a flat, borderless card whose background turns to HoverColor while the pointer is over it,
 * and passes clicks on its content to an optional callback. A remembered Boolean records the hover
 * state, and the hover handlers set it. The background colour is derived from that Boolean on each
 * recomposition. When enable is false, the highlight is suppressed and no click handling is
 * attached.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.common.mouse.hoverFilter
import theme.HoverColor

/**
 * 可点击的Card
 */
@Composable
fun Clickable(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    onClick: (() -> Unit)? = null,
    enable: Boolean = true,
    children: @Composable () -> Unit
) {
    // Survives recomposition, so the enter and exit handlers below can toggle it across frames.
    val cardHover = remember { mutableStateOf(false) }

    val backgroundColor = if (enable && cardHover.value)
        HoverColor
    else
        Color.Transparent

    // The returned modifier carries the hover handlers and is applied to the card.
    val cardModifier = modifier.hoverFilter(
        { cardHover.value = true;false },
        { cardHover.value = false;false },
        { false })

    Card(
        modifier = cardModifier,
        shape = shape,
        backgroundColor = backgroundColor,
        border = null,
        elevation = 0.dp,
    ) {
        val contentModifier =
            if (enable)
                // A null onClick still makes the content clickable, but the click does nothing.
                Modifier.clickable { onClick?.invoke() }
            else
                Modifier

        Box(
            modifier = contentModifier,
            contentAlignment = Alignment.TopStart
        ) {
            children.invoke()
        }
    }
}
