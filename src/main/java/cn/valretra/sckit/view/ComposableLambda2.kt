package cn.valretra.sckit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ComposableLambda2(val type: Int) {
    companion object {
        /**
         * Shared instances. Callers must cast the returned Any themselves.
         */
        val noRippleClickableLambda = ComposableLambda2(0)
        val appBarRowLambda = ComposableLambda2(1)
    }

    // Type 1 is an empty app bar row; every other type turns the receiver modifier into a clickable without indication
    @Composable
    operator fun invoke(receiver: Any): Any {
        return when (type) {
            // Receiver must be a Modifier, or the cast throws. Type 0 reuses a remembered action,
            // while other types build a new EmptyAction(1) on each composition.
            0 -> (receiver as Modifier).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember { EmptyAction.INSTANCE }
            )

            1 -> Unit

            else -> (receiver as Modifier).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = EmptyAction(1)
            )
        }
    }
}
