/*
 * Opens a dialog through DialogLauncher with the error text, selectable and scrollable, above an
 * OK button. Closing runs the caller's callback and then dismisses the dialog. storagePath gives
 * the external storage root's absolute path.
 */
package report

import android.content.Context
import android.os.Environment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.loading.DialogState
import cn.valretra.sckit.dialog.DialogLauncher

/**
 * Shows an error text in a dialog on the current activity; callback gets the dialog when it is closed.
 */
object ErrorReportDialog {
    @JvmStatic
    fun show(
        ctx: Context,
        title: String?,
        errorInfo: String,
        cancelable: Boolean = true,
        callback: (DialogState) -> Any? = {}
    ) {
        // The callback runs before dismiss, and the same close is passed both to
        // DialogLauncher.show and to the OK button.
        val close: (DialogState) -> Unit = { callback(it); it.dismiss() }
        DialogLauncher.show(title, cancelable, close, cancelable) { dialog ->
            Column {
                // With weight(1f, false) the text takes at most the space left over, so a long
                // report scrolls while the button stays in view.
                SelectionContainer(Modifier.weight(1f, false)) {
                    Text(errorInfo, Modifier.verticalScroll(rememberScrollState()))
                }
                Button(onClick = { close(dialog) }) { Text("OK") }
            }
        }
    }

    @JvmStatic
    fun storagePath(): String = Environment.getExternalStorageDirectory().absolutePath
}
