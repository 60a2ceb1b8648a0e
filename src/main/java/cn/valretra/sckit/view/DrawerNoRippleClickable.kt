/*
 * Turns a modifier into a ripple-free click target that opens the given DrawerState; because
 * open() suspends and click handlers do not, each click launches it in the supplied coroutine
 * scope.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerNoRippleClickable(
    val scope: CoroutineScope, val
    drawerState: DrawerState
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null removes the ripple; the remembered interaction source gives one source
        // per call site across recompositions.
        return modifier.clickable(interactionSource = interactionSource, indication = null) {
            scope.launch {
                drawerState.open()
            }
        }

    }
}
