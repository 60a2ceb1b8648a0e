/*
 * Lays out a stateless pair of 300dp email and password fields. Both values arrive as parameters,
 * and every edit goes back out through onEmailChange or onPasswordChange, so the caller owns the
 * state. Pressing Enter in either field calls the same onEnterKey through
 * FilePathUtils.keyHandler.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import util.FilePathUtils
import app.locale.StringResources

/**
 * The fields show exactly what the caller passes in. If a change callback does not feed the new
 * text back as email or password, typing has no visible effect.
 */
@Composable
fun TodoInput(
    email: String,
    password: String,
    onEnterKey: () -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The Email keyboard type only hints the input method. Nothing here checks that the text
        // is a valid address.
        OutlinedTextField(
            modifier = Modifier
                .onKeyEvent(FilePathUtils.keyHandler(Key.Enter, onEnterKey))
                .width(300.dp),
            value = email,
            onValueChange = onEmailChange,
            label = { Text(StringResources.current().emailAddress()) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            maxLines = 1
        )
        // The spacer separates the two stacked fields by 10dp.
        Spacer(modifier = Modifier.height(10.dp))
        // PasswordVisualTransformation masks only what is drawn on screen. The password argument
        // and the strings passed to onPasswordChange remain plain text.
        OutlinedTextField(
            modifier = Modifier
                .onKeyEvent(FilePathUtils.keyHandler(Key.Enter, onEnterKey))
                .width(300.dp),
            value = password,
            onValueChange = onPasswordChange,
            label = { Text(StringResources.current().getPassword()) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            maxLines = 1
        )
    }
}
