/*
 * Dialog body for choosing a keystore: a column 300 dp wide holding two clickable cards, with a
 * spacer below them.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.view.clickableCard
import app.loading.DialogState

object KeystoreDialogContent {
    /**
     * Receives the dialog state so that each card's FileChooserAction can act on this dialog. The
     * first card passes 1 and shows the create-new label, and the second passes 0 and shows the
     * import-existing label.
     */
    val content: @Composable BoxScope.(DialogState) -> Unit = { state ->
        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each card dismisses the dialog, then opens the create screen or the keystore file picker.
            clickableCard(onClick = { FileChooserAction(state, 1).invoke() }, content = KeystoreTitleText.content)
            clickableCard(onClick = { FileChooserAction(state, 0).invoke() }, content = KeystoreSubtitleText.content)
            // A 10 dp spacer leaves room under the last card.
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        }
    }
}
