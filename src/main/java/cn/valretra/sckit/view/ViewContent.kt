/*
 * Holds one of two kinds of UI content behind a single Content call, and the constructor used
 * picks the kind. Mode 0 stores a modifier, a click handler and a composable body, and draws the
 * body in a Box that responds to clicks only when enabled. Mode 1 stores a title, a text and a
 * DialogState callback, and shows a NormalDialogView whose action passes the receiver to that
 * callback. The fields are typed Any, so each branch casts them back to what its constructor
 * stored.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.loading.DialogState

class ViewContent {

    constructor(enable: Boolean, modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
        this.mode = 0
        this.enabled = enable
        this.first = modifier
        this.second = onClick
        this.block = content
    }

    constructor(title: String, content: String, enable: Boolean, onClick: (DialogState) -> Unit) {
        this.mode = 1
        this.first = title
        this.second = content
        this.enabled = enable
        this.block = onClick
    }

    private val enabled: Boolean
    private val first: Any
    private val second: Any
    private val block: Any
    // 0: clickable card content, 1: tip dialog content
    private val mode: Int

    @Composable
    fun Any.Content() {
        when(mode){
            0 -> {
                val modifier = first as Modifier
                val onClick = second as () -> Unit
                var m1 = modifier
                if (enabled) {
                    // When disabled the modifier is used unchanged, so the Box ignores taps.
                    m1 = m1.clickable {
                        onClick()
                    }
                }
                val content = block as @Composable () -> Unit
                Box(
                    modifier = m1,
                    contentAlignment = Alignment.TopStart
                ) {
                    content()
                }
            }
            else -> {
                // In mode 1 the receiver must be a DialogState. Any other receiver makes this cast
                // throw.
                val dialogScope = this as DialogState
                val title = first as String
                val content = second as String
                val onClickAction = block as (DialogState) -> Unit
                // Binding the callback to the current receiver gives NormalDialogView an action
                // that takes no arguments.
                val onShowAction = {
                    onClickAction(dialogScope)
                }
                NormalDialogView(title, content, enabled, onShowAction)
            }
        }
    }

}
