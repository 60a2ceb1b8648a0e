/*
 * Builds the keystore-creation dialog on ValretraDialog, titled from the current locale strings,
 * plus two private form-row composables. inputItem writes every edit straight into the caller's
 * MutableState, so the caller holds the text and sees each change, while textLabel draws a gray
 * caption row.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import app.loading.DialogState
import app.locale.StringResources

/**
 * Passes resizable = false to ValretraDialog, unlike AboutDialog, and fills the dialog with
 * createKeystoreContent.
 */
@ExperimentalComposeUiApi
fun CreateKeystoreDialog(
    onCreated: (DialogState, File) -> Unit
) {
    ValretraDialog(
        title = StringResources.current().createKeystore(),
        body = { dismiss() },
        resizable = false,
        content = { createKeystoreContent() }
    )
}

/** Full-width row holding a bordered text field bound to [value]. */
@Composable
private fun inputItem(
    value: MutableState<String>,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The field shows only value.value, so writing each change back into it is what makes
        // typing appear; an edit not stored there would be lost on the next recomposition.
        BasicTextField(
            value = value.value,
            onValueChange = {
                value.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.7F)
                .align(Alignment.CenterVertically)
                .border(1.dp, Color.Gray),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp),
            maxLines = 3,
            cursorBrush = SolidColor(Color.Black),
            decorationBox = @Composable { innerTextField ->
                innerTextField()
            }
        )
    }
}

/**
 * Gray 12sp caption row, matched in layout to the 10sp field rows built by inputItem.
 */
@Composable
private fun textLabel(
    itemName : String
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // As the Row's only weighted child, the text takes all the remaining width, so the 0.3
        // fraction only counts beside other weighted siblings.
        Text(text = itemName, modifier = Modifier
            .weight(0.3F)
            .align(Alignment.CenterVertically), color = Color.Gray, fontSize = 12.sp)
    }
}
