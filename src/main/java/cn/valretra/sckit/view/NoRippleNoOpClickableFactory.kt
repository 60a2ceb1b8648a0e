/*
 * Singleton that lets a Modifier, invoked while this object is in scope, become clickable with no
 * indication and a do-nothing handler.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

object NoRippleNoOpClickableFactory {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // Kept across recompositions by remember.
        val interactionSource = remember { MutableInteractionSource() }
        return this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {}
        )
    }
}
