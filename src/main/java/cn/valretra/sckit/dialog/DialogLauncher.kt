/*
 * Wraps the caller's content in the shared dialog frame and displays it on the current activity.
 */
package cn.valretra.sckit.dialog

import app.activity.CommonUtils
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.loading.DialogState

object DialogLauncher {

    @JvmStatic
    fun show(
        title: String? = null,
        closeable: Boolean = true,
        onDismiss: ((DialogState) -> Any?)?,
        dismissible: Boolean = true,
        content: @Composable BoxScope.(DialogState) -> Unit
    ) {
        // Dialog frame around the given content, shown by the current activity
        val dialogContent = ValretraDialogContent2(
            dismissible,
            onDismiss,
            title,
            closeable,
            content
        )
        CommonUtils.getCurrentActivity().let {
            // The DialogState renders the framed content and passes itself as the argument. It is
            // queued on the activity first and only then made visible.
            DialogState(it) { dialogContent(this) }.run {
                it.enqueue(this)
                setVisible(true)
            }
        }
    }
}
