package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.valretra.af.view.ButtonRow

// Decoration box for the text field: pads the inner field and wraps it in a row.
internal val FileSelectComposeActivityLambda1: @Composable (innerTextField: @Composable () -> Unit) -> Unit =
    { innerTextField ->
        Box(
            Modifier.padding(10.dp),
            Alignment.TopStart
        ) {
            ButtonRow {
                // The editable field appears only where innerTextField is called, so call it
                // exactly once in this box.
                innerTextField()
            }
        }
    }
