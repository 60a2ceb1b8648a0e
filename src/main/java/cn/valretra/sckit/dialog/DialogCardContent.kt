/*
 * Returns a composable column lambda for a dialog card. It draws a white, full-width column with a
 * header box that overlays a bold title at the top start and a close card at the top end. Below
 * the header, a padded box runs the caller's content with the same DialogState. The close card
 * passes that state back to onClose, so the caller decides how the dialog closes.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.view.clickableCard
import app.loading.DialogState

/**
 * Card body of a dialog: a header row with the optional title and close button,
 * followed by the padded dialog content.
 */
fun dialogCardContent(
    title: String?,
    closable: Boolean,
    onClose: (DialogState) -> Unit,
    state: DialogState,
    content: @Composable BoxScope.(DialogState) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.background(Color.White).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // A null or empty title draws no text, so the header holds only the close card, or
            // nothing when the dialog is not closable.
            if (title.isNullOrEmpty().not()) {
                Text(text = title!!, modifier = Modifier.align(alignment = Alignment.TopStart).padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            if (closable) {
                // This is remembered with onClose and state as keys, so the click lambda is
                // rebuilt only when one of them changes.
                val onClick = remember(onClose, state) { { onClose(state) } }
                clickableCard(modifier = Modifier.align(Alignment.TopEnd), onClick = onClick, enabled = closable, content = { CloseIconContent(enabled = closable)() })
            }
        }
        // The content box gets 10dp at the sides and bottom but none on top.
        Box(modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp), contentAlignment = Alignment.TopStart) {
            // content takes this BoxScope as its receiver, plus the dialog state.
            content(this, state)
        }
    }
}
