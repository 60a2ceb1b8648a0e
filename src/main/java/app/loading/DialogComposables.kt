/*
 * Chooses which dialog body to draw for a DialogState from a fixed kind number. The companion
 * exposes two ready lambdas typed like DialogState's content: kind 0 for progress dialogs and kind
 * 1 for the loading overlay.
 */
package app.loading

import androidx.compose.runtime.Composable
import cn.valretra.sckit.view.ProgressDialogView

class DialogComposables(private val `kind`: Int) {
    // kind 0 renders a progress dialog, any other kind the loading overlay
    @Composable
    operator fun invoke(state: DialogState) {
        when (`kind`) {
            0 -> {
                // The cast throws ClassCastException if a plain DialogState reaches kind 0, so
                // progressDialogLambda must only be given to a ProgressDialogState.
                val ds = state as ProgressDialogState
                if (ds.`visible`.value) {
                    ProgressDialogView(
                        title = ds.`message`.value,
                        current = ds.`progress`.intValue,
                        total = ds.`maxProgress`.intValue
                    )
                }
            }
            else -> LoadingDialog()
        }
    }

    companion object {
        val progressDialogLambda: @Composable DialogState.() -> Unit = { DialogComposables(0)(this) }
        val dialogLambda: @Composable DialogState.() -> Unit = { DialogComposables(1)(this) }
    }
}
