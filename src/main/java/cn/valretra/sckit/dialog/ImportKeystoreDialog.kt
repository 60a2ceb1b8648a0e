/*
 * Builds a dialog that shows a keystore path and collects the keystore password, alias and alias
 * password, then asks KeystoreManager to import that keystore. ImportKeystoreDialog holds three
 * MutableState<String> holders and passes each one to inputItem, whose text field writes every
 * edit back into it. The confirm button reads the same holders, both to decide whether it is
 * enabled and to build the import call. textItem shows the path as read-only text. Cancel closes
 * the dialog, while confirm closes it only when the import reports success.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import util.FilePathUtils
import app.common.ui.i18n.KeystoreDialogState
import cn.valretra.sckit.manager.ImportResult
import cn.valretra.sckit.manager.KeystoreManager

@ExperimentalComposeUiApi
fun ImportKeystoreDialog(keystorePath: String) {

    // These holders are the shared record of what the user typed: inputItem writes them and the
    // confirm button reads them.
    var keystorePassword = mutableStateOf("")
    var alias = mutableStateOf("")
    var aliasPassword = mutableStateOf("")

    // cancelable is false, so the dialog is closed through the dialog handle this lambda receives,
    // which both buttons call.
    ValretraDialog(
        title = KeystoreDialogState.instance().title(),
        onDismissRequest = { dismiss() },
        cancelable = false,
    ) { dialog ->
        Column(
            modifier = Modifier
                .width(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The path arrives as a parameter and is passed unchanged to the import, so it is
            // shown but cannot be edited.
            textItem(
                itemName = KeystoreDialogState.instance().keystorePath(),
                value = keystorePath
            )

            inputItem(
                itemName = KeystoreDialogState.instance().keystorePassword(),
                value = keystorePassword
            )

            inputItem(
                itemName = KeystoreDialogState.instance().alias(),
                value = alias
            )

            inputItem(
                itemName = KeystoreDialogState.instance().aliasPassword(),
                value = aliasPassword
            )

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(10.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel closes the dialog without calling KeystoreManager, so nothing is
                // imported.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    onClick = {
                        dialog.dismiss()
                    }
                ) {
                    Text(
                        text = "取消",
                        color = Color(0xff999999),
                        fontSize = 14.sp,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Confirm is enabled only when all three fields are non-empty. For example,
                // password "abc", alias "key0" and an empty alias password leave it disabled. A
                // field holding only spaces counts as non-empty.
                val enabled = keystorePassword.value.isNotEmpty() &&
                        alias.value.isNotEmpty() &&
                        aliasPassword.value.isNotEmpty()
                Button(
                    enabled = enabled,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    onClick = {
                        try {
                            // The import uses the path and the values the three holders hold at
                            // the moment of the click.
                            val importResult = KeystoreManager.get()
                                .importKeystore(
                                    keyStorePath = keystorePath,
                                    keyStorePass = keystorePassword.value,
                                    keyAlias = alias.value,
                                    keyAliasPass = aliasPassword.value
                                )
                            // The message is shown for every returned result, so on failure the
                            // user sees the reason while the dialog stays open for correction.
                            FilePathUtils.showToast(importResult.msg)
                            // Only IMPORT_KEYSTORE_SUCCESS closes the dialog. Any other result
                            // keeps it open with the entered values intact.
                            if (importResult === ImportResult.IMPORT_KEYSTORE_SUCCESS) {
                                dialog.dismiss()
                            }
                        } catch (th: Throwable) {
                            // A throwable from the import or the toast is printed and swallowed.
                            // No message is shown in that case, and the dialog stays open.
                            th.printStackTrace()
                        }
                    }
                ) {
                    Text(
                        text = "确认",
                        color = Color(0xffe3b212),
                        fontSize = 14.sp,
                    )
                }

            }
        }
    }
}

/**
 * 导入Keystore输入框
 */
@Composable
private fun inputItem(
    itemName: String,
    value: MutableState<String>
) {
    // The label and the field split the fixed 40dp row 3:7 by weight. textItem uses the same
    // split, so labels and values line up across rows.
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
        // The field is controlled: it displays value.value and each edit replaces it, so the shown
        // text and the state the caller reads stay the same. singleLine keeps the input on one
        // line.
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
    // The row matches inputItem's height and weights, so the path row lines up with the input rows
    // below it.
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
        // The value takes the remaining 0.7 weight. It has no line limit, so a long path may wrap
        // inside the fixed 40dp row.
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
