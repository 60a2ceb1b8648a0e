/*
 * Builds the dialog that collects the password, alias and alias password for a keystore file and
 * hands them to SubmitAccountAction. showImportKeystoreDialog creates three empty state holders
 * per call and passes them into importKeystoreContent. Its returned composable reads and writes
 * them through inputItem rows. Because the lambda captures those holders, typed text survives
 * recomposition without remember. Cancel only dismisses, while OK passes the holders themselves
 * rather than snapshots, so the action sees whatever is typed when it runs.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loading.DialogState
import app.locale.StringResources

/**
 * Returns the dialog body as a lambda, and the DialogState is supplied by whoever invokes it. The
 * three MutableState arguments belong to the caller and are both displayed and updated here.
 */
fun importKeystoreContent(
    keystorePath: String,
    password: MutableState<String>,
    alias: MutableState<String>,
    aliasPassword: MutableState<String>,
): @Composable BoxScope.(DialogState) -> Unit = { dialogState ->
    Column(
        modifier = Modifier.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The chosen file's path is shown read-only
            textItem(StringResources.current().keystorePath(), keystorePath)
            // Each field edits its own holder, and these same holders are later handed to
            // SubmitAccountAction.
            inputItem(StringResources.current().keystorePassword(), password)
            inputItem(StringResources.current().alias(), alias)
            inputItem(StringResources.current().aliasPassword(), aliasPassword)

            // Separates the last field from the button row by a fixed 10dp gap.
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        }

        Row(
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
        ) {
            // Cancel closes the dialog without submitting. The typed values stay in holders that
            // no later dialog reuses, since each show call makes new ones.
            Button(
                onClick = { dialogState.dismiss() },
                modifier = Modifier.fillMaxWidth().weight(1f),
                content = { Text(StringResources.current().cancel()) }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The action is rebuilt only when a key changes. The keys are the state holders, not
            // their values, so typing does not recreate it. OK stays disabled while any of the
            // three fields is empty.
            Button(
                onClick = remember(keystorePath, password, alias, aliasPassword, dialogState) {
                    { SubmitAccountAction(
                        keystorePath, password, alias, aliasPassword, dialogState
                    ).invoke() }
                },
                modifier = Modifier.fillMaxWidth().weight(1f),
                enabled = password.value.isNotEmpty()
                        && alias.value.isNotEmpty()
                        && aliasPassword.value.isNotEmpty(),
                content = { Text(StringResources.current().ok()) }
            )
        }
    }
}

/** Asks for the passwords and alias of the keystore file at keystorePath and imports it. */
fun showImportKeystoreDialog(keystorePath: String) {
    // Each call starts with empty password, alias and alias password fields.
    DialogLauncher.show(StringResources.current().importKeystore(), true, null, true,
        importKeystoreContent(keystorePath, mutableStateOf(""), mutableStateOf(""), mutableStateOf("")))
}

/**
 * 导入Keystore输入框
 */
@Composable
private fun inputItem(
    itemName: String,
    value: MutableState<String>
) {
    // A fixed-height 40dp row in which the 0.3 and 0.7 weights give the label 30% of the width and
    // the field 70%. The field fills its weighted share.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .weight(0.3f)
                .align(Alignment.CenterVertically),
            text = itemName,
            color = Color.Gray,
            fontSize = 12.sp,
        )
        // Every keystroke writes straight back to the caller's MutableState. This recomposes the
        // dialog and re-evaluates the OK button's enabled check. singleLine keeps Enter from
        // inserting a newline.
        BasicTextField(
            value = value.value,
            onValueChange = { n ->
                value.value = n
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.7f)
                .align(Alignment.CenterVertically)
                .border(1.dp, Color.Gray),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 10.sp,
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            ),
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(Color.Black),
        )
    }
}

/**
 * 文本项目
 */
@Composable
private fun textItem(
    itemName: String,
    value: String
) {
    // Uses the same 30/70 layout as inputItem so labels and values line up, but the value is plain
    // Text and cannot be edited.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .weight(0.3f)
                .align(Alignment.CenterVertically),
            text = itemName,
            color = Color.Gray,
            fontSize = 12.sp,
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.7f)
                .align(Alignment.CenterVertically),
            text = value,
            color = Color.Gray,
            fontSize = 10.sp,
            textAlign = TextAlign.Start,
        )
    }
}
