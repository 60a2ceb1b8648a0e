/*
 * show passes a composable body to DialogLauncher, which hands the dialog back so that either
 * button can close it. The button labels come from the strings of the current language.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.locale.StringResources

/** A message with cancel and confirm buttons; onConfirm runs after the dialog closes. */
object ConfirmDialog {
    fun show(message: String, onConfirm: () -> Unit) {
        DialogLauncher.show(null, true, null, true) { dialog ->
            Column(Modifier.width(300.dp)) {
                Text(message)
                Row {
                    Button(onClick = { dialog.dismiss() }) { Text(StringResources.current().cancel()) }
                    Spacer(Modifier.width(10.dp))
                    // dismiss runs first, so even if onConfirm opens another dialog or throws,
                    // this one is already closed.
                    Button(onClick = { dialog.dismiss(); onConfirm() }) { Text(StringResources.current().confirm()) }
                }
            }
        }
    }
}
