/*
 * Text field decoration lambda: the inner text field is wrapped in PayForVipContentWrapper and
 * handed to DecorationBox.decorationBox inside a box padded by 10dp on every side.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.decoration.DecorationBox

/** Decoration of the text field: pads the inner text field by 10dp. */
val textFieldInnerLambda: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
        DecorationBox.decorationBox(PayForVipContentWrapper(innerTextField))
    }
}
