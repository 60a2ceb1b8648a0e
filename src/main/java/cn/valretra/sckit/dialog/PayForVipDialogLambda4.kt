/*
 * Builds a dialog body as a composable extension on ColumnScope that receives the dialog's
 * DialogState. One remembered string holds the text typed into the bordered input field. The
 * confirm button reads that text's length to decide whether it is enabled, and clears it before
 * calling dismiss. The cancel button calls dismiss without touching the text. Labels come from
 * Strings.instance(), and each row gives its label 30% of the width and its control 70%.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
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
import cn.valretra.sckit.dialog.kit.DialogState

/**
 * The dialog's column is the receiver, which is what lets the button row below use
 * align(Alignment.End).
 */
internal val PayForVipDialogLambda4: @Composable ColumnScope.(DialogState) -> Unit = { dialogState ->
    Spacer(Modifier.fillMaxWidth().height(10.dp))
    val passwordState = remember { mutableStateOf("") }
    Column(Modifier.width(400.dp).height(300.dp)) {
        // Inside the 400dp column, the 0.3 and 0.7 weights split the width into 120dp and 280dp.
        Row {
            Text(
                Strings.instance().title,
                Modifier.weight(0.3f).alignByBaseline(),
                fontSize = 12.sp,
            )
            Row(Modifier.weight(0.7f).alignByBaseline()) {
                // Always drawn checked, because the change callback is empty and clicks never
                // alter it.
                Checkbox(
                    checked = true,
                    onCheckedChange = {},
                    modifier = Modifier.alignByBaseline(),
                )
                Text(
                    Strings.instance().subtitle,
                    Modifier.alignByBaseline(),
                    fontSize = 12.sp,
                )
            }
        }
        Spacer(Modifier.fillMaxWidth().height(20.dp))
        Row {
            Text(
                Strings.instance().subtitle,
                Modifier.weight(0.3f).alignByBaseline(),
                fontSize = 12.sp,
            )
            Box(Modifier.weight(0.7f).alignByBaseline()) {
                // The decoration box only invokes the inner field, so no padding or placeholder is
                // drawn; the visible outline comes from the border modifier.
                BasicTextField(
                    value = passwordState.value,
                    onValueChange = { passwordState.value = it },
                    modifier = Modifier.fillMaxWidth().border(1.dp, Color.Gray),
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                    ),
                    singleLine = true,
                    maxLines = 1,
                    cursorBrush = SolidColor(Color.White),
                    decorationBox = { innerTextField -> innerTextField() },
                )
            }
        }
        Spacer(Modifier.fillMaxWidth().height(10.dp))
    }
    Row(Modifier.align(Alignment.End)) {
        // Dismisses without clearing the typed text.
        Button(
            onClick = { dialogState.dismiss() },
            modifier = Modifier,
        ) {
            Text(Strings.instance().cancelText)
        }
        Spacer(Modifier.width(10.dp))
        // Confirm is only enabled once something has been entered
        Button(
            onClick = {
                passwordState.value = ""
                dialogState.dismiss()
            },
            modifier = Modifier,
            enabled = passwordState.value.length > 0,
        ) {
            Text(Strings.instance().yesText)
        }
    }
}
