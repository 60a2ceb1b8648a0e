/*
 * A DialogState that keeps a title next to its content, for that content to draw.
 */
package ui.compose.dialog.core.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.loading.DialogState
import cn.valretra.sckit.base.BaseActivity

/** A DialogState that carries a title for its content. */
class TitledDialog(activity: BaseActivity, content: @Composable DialogState.() -> Unit) : DialogState(activity, content) {
    /**
     * Held in Compose state, so content reading it redraws when setTitle changes it; it starts
     * empty.
     */
    val title: MutableState<String> = mutableStateOf("")

    fun setTitle(value: String) {
        title.value = value
    }
}
