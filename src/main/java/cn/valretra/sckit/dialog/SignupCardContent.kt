/*
 * Renders the verification-code step of signup: a numeric code field above a send-code button
 * whose label comes from CountdownLabel. Typed text goes straight into the caller's codeState, and
 * pressing Enter calls onEnterKey through FilePathUtils.keyHandler. Clicking the button asks
 * EmailCodeHelper to mail a signup code to the address in emailState. Its callback starts
 * CountdownTimers on the shared timer. countdownState is read through its element on every use, so
 * whichever MutableState the ref holds at that moment is the one checked and started.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import app.locale.StringResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.util.Timer
import kotlin.jvm.internal.Ref
import util.FilePathUtils
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.EmailCodeHelper

class SignupCardContent(
    private val onEnterKey: () -> Unit,
    private val codeState: MutableState<String>,
    private val countdownState: Ref.ObjectRef<MutableState<Int>>,
    private val emailState: MutableState<String>,
    private val timer: Timer,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(10.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reading through the delegate makes this composition observe codeState, so each value
            // written in onValueChange recomposes the field with the new text.
            val code by codeState
            OutlinedTextField(
                modifier = Modifier
                    .onKeyEvent(FilePathUtils.keyHandler(Key.Enter, onEnterKey))
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                label = { Text(StringResources.current().verificationCodeHint()) },
                value = code,
                onValueChange = { codeState.value = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                maxLines = 1
            )
            // The small gap keeps the button visually tied to the code field above it.
            Spacer(Modifier.height(5.dp))
            // Worked case: with emailState "a@b" and a countdown of 0 the button is enabled. With
            // a countdown of 30, or an address without "@", it stays disabled until the count
            // reaches 0.
            Button(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = {
                    // The countdown starts once the server has taken the request.
                    EmailCodeHelper.sendEmailCode(emailState.value, TypeEnum.EMAIL_CODE_TYPE_SIGNUP.code) {
                        // The count is checked again inside the callback because it runs after the
                        // click. If a countdown is already running by then, no second one is
                        // started on the same timer.
                        if (countdownState.element.value <= 0) CountdownTimers.startCountdown(countdownState.element, timer)
                    }
                },
                // Only clickable once the countdown has run out and the email looks valid
                enabled = countdownState.element.value <= 0 && emailState.value.contains("@")
            ) {
                // CountdownLabel is built from the same ref and the argument 1, then invoked with
                // this button content scope to draw the label.
                CountdownLabel(countdownState, 1)(this)
            }
        }
    }
}
