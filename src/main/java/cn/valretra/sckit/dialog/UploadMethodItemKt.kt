/*
 * Draws a rectangular clickable card, aligned to the top start of a Box, with a label text above a
 * description text.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import cn.valretra.sckit.view.clickableCard

@Composable
fun UploadMethodItem(label: String, description: String, onClick: () -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        // The wrapper is remembered with onClick as its key, so it is rebuilt only when the caller
        // passes a different lambda and is reused across recompositions otherwise.
        val clickAction = remember(onClick) { DelegatingAction(onClick, 3) }

        clickableCard(
            modifier = Modifier,
            shape = RectangleShape,
            onClick = clickAction,
            content = {
                Column {
                    BasicText(label)
                    BasicText(description)
                }
            },
        )
    }
}
