/*
 * Builds the body of a text-input dialog: an optional label, a text field that wraps up to three
 * lines, and Clear and Confirm buttons aligned to the bottom end. The typed text lives only in
 * Compose state remembered inside invoke, starting from initialText. Clear empties that state.
 * Confirm hands the DialogState and the current text to onConfirm, and this class never closes the
 * dialog itself, so onConfirm must do that.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.view.clickableCard
import app.loading.DialogState

class InputDialogContent(
    val initialText: String?,
    val label: String?,
    val onConfirm: (DialogState, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope, dialog: DialogState) {
        // remember has no key, so the text is seeded once per composition and a later change to
        // initialText does not reset it; a null initialText starts the field empty.
        val inputState = remember { mutableStateOf(initialText ?: "") }
        Column(
            Modifier
                .padding(10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null label no Text is emitted, so the field becomes the first row.
            if (label != null) {
                Text(
                    label,
                    Modifier.padding(10.dp, 10.dp),
                    fontSize = 14.sp,
                )
            }
            // The decorationBox only draws the inner field, so there is no border, hint or
            // placeholder; with singleLine false and maxLines 3 the text wraps and the field grows
            // to three lines before scrolling inside itself.
            BasicTextField(
                inputState.value,
                onValueChange = { inputState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp, 5.dp),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                ),
                singleLine = false,
                maxLines = 3,
                cursorBrush = SolidColor(Color.Black),
                decorationBox = { innerTextField -> innerTextField() },
            )
            Box(Modifier.fillMaxWidth()) {
                // Aligning the Row to BottomEnd of a full-width Box pushes both buttons to the
                // right edge.
                Row(Modifier.align(Alignment.BottomEnd), verticalAlignment = Alignment.Top) {
                    clickableCard(
                        shape = RoundedCornerShape(3.dp),
                        onClick = remember(dialog) { { inputState.value = "" } },
                    ) {
                        Text("Clear")
                    }
                    Spacer(Modifier.width(10.dp))
                    // The remembered lambda reads inputState.value at click time, so caching it by
                    // onConfirm and dialog never sends stale text; for example, typing "abc" after
                    // the first composition still confirms "abc".
                    clickableCard(
                        shape = RoundedCornerShape(3.dp),
                        // Action bound to the confirm callback, the dialog and the input state
                        onClick = remember(onConfirm, dialog) {
                            { onConfirm(dialog, inputState.value) }
                        },
                    ) {
                        Text("Confirm")
                    }
                }
            }
        }
    }
}
