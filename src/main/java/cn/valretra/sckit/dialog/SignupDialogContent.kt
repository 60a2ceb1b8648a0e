/*
 * Returns a composable lambda that draws a signup form inside a dialog's BoxScope, reading and
 * writing email, password, confirm-password and code states owned by the caller. One remembered
 * SubmitAccountAction is built from the dialog state and those same field states. The Enter-key
 * handlers, the card below the fields and the register button all share it, so every submit path
 * sees the same inputs. The caller's Timer is also handed to the card, and it is cancelled when
 * this content leaves the composition.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.loading.DialogState
import util.FilePathUtils.keyHandler
import java.util.Timer
import kotlin.jvm.internal.Ref

fun SignupDialogContent(
    timer: Timer,
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    confirmPasswordState: MutableState<String>,
    codeState: MutableState<String>,
    resultRef: Ref.ObjectRef<MutableState<Int>>
): @Composable BoxScope.(DialogState) -> Unit = { dialogState ->
    val submitAction = remember {
        // remember has no keys, so the action is built once each time this content enters
        // composition and keeps the first dialogState it received. The trailing 1 is passed
        // through unchanged.
        SubmitAccountAction(dialogState, emailState, passwordState, confirmPasswordState, codeState, 1)
    }
    // Stop the timer once the dialog leaves the composition
    DisposableEffect(Unit) {
        onDispose {
            // A cancelled java.util.Timer cannot schedule new tasks, so a caller that shows this
            // dialog again must pass a fresh Timer rather than reuse this one.
            timer.cancel()
        }
    }
    Column (
        modifier = Modifier.width(400.dp).padding(start = 20.dp, end = 20.dp)
    ) {
        Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        Column (
            modifier = Modifier.align(Alignment.CenterHorizontally).width(300.dp)
        ) {
            // Each of the three fields passes Key.Enter and the shared submit action to
            // keyHandler, so every field is wired to the same submission the register button
            // triggers.
            OutlinedTextField(
                value = emailState.value,
                onValueChange = { emailState.value = it },
                modifier = Modifier.onKeyEvent(keyHandler(Key.Enter, submitAction)).fillMaxWidth(),
                label = {
                    Text("邮箱")
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                maxLines = 1
            )
            // PasswordVisualTransformation only masks what is drawn, and passwordState still holds
            // the plain text that the submit action reads.
            OutlinedTextField(
                value = passwordState.value,
                onValueChange = { passwordState.value = it },
                modifier = Modifier.onKeyEvent(keyHandler(Key.Enter, submitAction)).fillMaxWidth(),
                label = {
                    Text("密码")
                },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                maxLines = 1
            )
            OutlinedTextField(
                value = confirmPasswordState.value,
                onValueChange = { confirmPasswordState.value = it },
                modifier = Modifier.onKeyEvent(keyHandler(Key.Enter, submitAction)).fillMaxWidth(),
                label = {
                    Text("确认密码")
                },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                maxLines = 1
            )
            Card(
                modifier = Modifier.padding(
                    top = 10.dp
                ),
                shape = RoundedCornerShape(5.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // SignupCardContent returns a lambda that is invoked here at once with the card's
                // ColumnScope as receiver. It gets the same action, code state, result reference,
                // email state and timer, so whatever it does works on the same state as the fields
                // above.
                SignupCardContent(submitAction, codeState, resultRef, emailState, timer)(this)
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.align(Alignment.End)
            ) {
                // Closing dismisses the dialog. It does not clear the field states.
                Button(
                    onClick = {
                        dialogState.dismiss()
                    },
                    modifier = Modifier
                ) {
                    Text("关闭")
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Invokes the same remembered action the Enter key uses, so clicking and pressing
                // Enter go through one path with the same field values.
                Button(
                    onClick = { submitAction() },
                    modifier = Modifier
                ) {
                    Text("注册")
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
