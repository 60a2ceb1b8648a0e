/*
 * Defines the body of a login dialog as a composable lambda that receives the DialogState. It
 * keeps an account field prefilled from UserCache and an empty masked password field in remembered
 * state. It builds one LoginEvent that both the keyboard Done action and the OK button invoke. The
 * event receives the state holders rather than their strings, so it reads whatever the user has
 * typed when it runs.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.loading.DialogState
import app.locale.StringResources
import cn.valretra.sckit.cache.UserCache

val LoginDialogContent2: @Composable BoxScope.(DialogState) -> Unit = { dialogState ->
    Column(
        modifier = Modifier.width(400.dp).height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Prefilled once from the cached account when the dialog first composes. Because remember
        // has no key, later changes to UserCache are not picked up.
        val username = remember {
            mutableStateOf(UserCache.instance.account)
        }
        val password = remember {
            mutableStateOf("")
        }

        // Keyed only on dialogState. The two holders are remembered for the life of this
        // composition, so the same event stays valid as the text changes and is not rebuilt on
        // each keystroke.
        val onLogin: () -> Unit = remember(dialogState) {
            LoginEvent(dialogState, username, password)
        }
        // The Surface fills the 400dp-wide column, whose height is set from its minimum intrinsic
        // height, so the dialog wraps its fields and button.
        Surface(modifier = Modifier.fillMaxSize()) {

            Column(
                modifier = Modifier.fillMaxSize().padding(10.dp),
            ) {
                // ImeAction.Next moves focus on to the password field rather than submitting.
                TextField(
                    value = username.value,
                    onValueChange = {
                        username.value = it
                    },
                    label = { Text(StringResources.current().emailAddress()) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email, imeAction = ImeAction.Next
                    ),
                    visualTransformation = VisualTransformation.None,
                )
                // Masked with PasswordVisualTransformation. Pressing Done on the keyboard submits
                // the same way as the OK button.
                TextField(
                    value = password.value,
                    onValueChange = {
                        password.value = it
                    },
                    label = { Text(StringResources.current().getPassword()) },
                    placeholder = {
                        Text(StringResources.current().enterYourInviteCode())
                    },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password, imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            onLogin()
                        },
                    ),
                )

                HorizontalDivider()

                // Always enabled, and it calls the same onLogin as the keyboard Done action.
                Button(
                    modifier = Modifier.align(Alignment.End).fillMaxWidth(),
                    onClick = {
                        onLogin()
                    },
                    content = { Text(text = StringResources.current().ok()) }
                )
            }
        }
    }
}
