package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.locale.StringResources

internal object KeystoreSecondButtonLabelLambda {
    // The label is read from StringResources on every composition, so it shows the current
    // language's text; it is the dialog's second (confirm) button.
    val content: @Composable RowScope.() -> Unit = { Text(StringResources.current().confirm()) }
}
