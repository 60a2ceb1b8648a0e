/*
 * Holds a click callback so that a Modifier, invoked while this factory is in scope, gains click
 * handling with no visual indication.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableFactory(private val onClick: () -> Unit) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // Remembered so that one interaction source persists across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    }
}
