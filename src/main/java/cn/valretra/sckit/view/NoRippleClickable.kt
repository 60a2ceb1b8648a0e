/*
 * Wraps Modifier.clickable with no visual indication and forwards clicks to onClick only when
 * enabled; the noRippleClickable extension builds an always-enabled instance inside composed so
 * the composable invoke can run.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class NoRippleClickable(val enabled: Boolean, val onClick: () -> Unit) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(interactionSource = interactionSource, indication = null) {
            // The element stays clickable while disabled and clicks are just dropped, so it is
            // still reported as clickable.
            if (enabled) onClick()
        }

    }

}

// Clickable without ripple indication; the interaction source is remembered per call site.
fun Modifier.noRippleClickable(onClick: () -> Unit = {}): Modifier = composed { NoRippleClickable(true, onClick)(this) }
