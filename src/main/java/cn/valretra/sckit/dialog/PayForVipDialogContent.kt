/*
 * Builds the VIP payment dialog, in which the user enters an activation code and confirms it.
 * showPayForVipDialog passes DialogLauncher a title, flags, a lambda that dismisses the dialog,
 * and a content lambda that draws PayForVipDialogContent with the dialog's DialogState. The
 * entered code is held in one remembered text state. The text field, CodeChangeHandler, the
 * confirm button's enabled check and ActivateCodeAction all share that state. DialogState reaches
 * both buttons, so either one can close the dialog.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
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
import app.locale.StringResources
import app.loading.DialogState

/** Opens the VIP payment dialog (the drawer's VIP item). */
fun showPayForVipDialog() = DialogLauncher.show(StringResources.current().openOrRenewVip(), true, { it.dismiss() }, false) {
    // invoke is a member extension on BoxScope, so the object has to be brought into scope with
    // `with`. The content lambda provides the BoxScope receiver, and `it` is the DialogState.
    with(PayForVipDialogContent) { invoke(it) }
}

/** Content of the VIP payment dialog: an option row, an input row and the two action buttons. */
object PayForVipDialogContent {
    @Composable
    fun BoxScope.invoke(dialogState: DialogState) {
        Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        // This state survives recomposition but starts empty in each new composition of the
        // dialog, so the confirm button starts disabled.
        val inputText = remember { mutableStateOf("") }
        // The fixed 400x300dp size is what the row weights below divide. The Column sits at the
        // Box's top-start corner.
        Column(
            modifier = Modifier.width(400.dp).height(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With the Column fixed at 400dp, the weights split the row 0.3/0.7, for example a
                // 120dp label and a 280dp control. The activation-code input row below uses the
                // same split so the two rows line up.
                Text(
                    modifier = Modifier.weight(0.3F).align(Alignment.CenterVertically),
                    text = StringResources.current().payment(),
                    fontSize = 12.sp,
                )
                Row(
                    modifier = Modifier.weight(0.7F).align(Alignment.CenterVertically),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This is the only payment option. It is always drawn selected, and its click
                    // does nothing.
                    RadioButton(
                        selected = true,
                        onClick = {},
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    Text(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        text = StringResources.current().activationCode(),
                        fontSize = 12.sp,
                    )
                }
            }
            // The Column stacks its children, so this 20dp gap does separate the option row from
            // the input row.
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This label uses the same activationCode string as the option label in the row
                // above.
                Text(
                    modifier = Modifier.weight(0.3F).align(Alignment.CenterVertically),
                    text = StringResources.current().activationCode(),
                    fontSize = 12.sp,
                )
                Box(
                    modifier = Modifier.weight(0.7F).align(Alignment.CenterVertically),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The field is controlled. It shows only inputText.value, so typed text
                    // appears only if CodeChangeHandler writes it back into inputText. The
                    // decorationBox draws only the inner field, so the outline comes from the
                    // border modifier.
                    BasicTextField(
                        modifier = Modifier.fillMaxWidth().border(1.dp, Color.Gray),
                        value = inputText.value,
                        onValueChange = CodeChangeHandler(inputText),
                        singleLine = true,
                        maxLines = 1,
                        textStyle = TextStyle(color = Color.Black,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp
                        ),
                        cursorBrush = SolidColor(Color.Black),
                        decorationBox = { innerTextField -> innerTextField() },
                    )
                }
            }
            // This adds 10dp of empty space below the input row, inside the fixed-height Column.
            Spacer(Modifier.fillMaxWidth().height(10.dp))
        }
        // BoxScope.align pins the buttons to the bottom-right of the dialog's Box, independent of
        // the Column's layout.
        Row(
            modifier = Modifier.align(Alignment.BottomEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Closes the dialog without reading the input.
            Button(
                modifier = Modifier,
                onClick = {
                    dialogState.dismiss()
                },
            ) {
                Text(StringResources.current().cancel())
            }

            Spacer(modifier = Modifier.width(10.dp))

            // Confirm is only enabled once something has been entered.
            Button(
                modifier = Modifier,
                onClick = ActivateCodeAction(dialogState, inputText),
                enabled = inputText.value.isNotEmpty()
            ) {
                // ActivateCodeAction receives the MutableState rather than a copied string, so it
                // can read the code as it is at click time.
                Text(StringResources.current().activate())
            }
        }
    }
}
