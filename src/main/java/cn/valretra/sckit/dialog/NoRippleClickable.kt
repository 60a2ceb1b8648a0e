package cn.valretra.sckit.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.loading.DialogState

/** Modifier factory for a click handler without ripple indication. */
fun noRippleClickable(enabled: Boolean, onClick: (DialogState) -> Unit, state: DialogState): @Composable Modifier.() -> Modifier = {
    val mutableInteractionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = mutableInteractionSource,
        indication = null,//禁用色盘效果
        onClick = ConditionalInvoker(enabled, onClick, state)::invoke
    )
}
