/*
 * Renders the password-reset dialog body in two stages over state holders the caller passes in.
 * While showPasswordStep is false it shows the email and code form. Once the typed code reaches
 * six characters it asks EmailCodeHelper to verify it, and the success callback sets
 * showPasswordStep so the next composition shows the new-password form and confirm button. The
 * shared Timer drives the resend countdown and is cancelled when this content leaves composition.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loading.DialogState
import app.locale.StringResources
import java.util.Timer
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.EmailCodeHelper

/**
 * Keeps no state of its own: every field is a holder owned by the caller, so the values outlive
 * this object, and writes to them drive recomposition.
 */
class ResetPasswordDialogContent(
    val verificationCode: MutableState<String>,
    val email: MutableState<String>,
    val showPasswordStep: MutableState<Boolean>,
    val password: MutableState<String>,
    val passwordConfirm: MutableState<String>,
    val timer: Timer,
    val countdown: MutableState<Int>,
) {
    @Composable
    operator fun invoke(
        scope: BoxScope,
        dialogState: DialogState
    ) {
        // Keyed on Unit, so the cancel runs only when this content leaves composition. A cancelled
        // java.util.Timer rejects later schedule calls, so this Timer cannot run a countdown again
        // after that.
        DisposableEffect(Unit) {
            onDispose { timer.cancel() }
        }
        // Runs once the entered code reaches six characters
        if (verificationCode.value.length == 6){
            // Keyed on Unit, it starts each time the six-character branch enters composition. For
            // example, typing 12345 and then 6 launches it, and deleting to five characters and
            // retyping launches it again. Replacing one character while the length stays six does
            // not.
            LaunchedEffect(Unit){
                EmailCodeHelper.verifyEmailCode(email.value, verificationCode.value, TypeEnum.EMAIL_CODE_TYPE_CHANGE_PASSWORD.code) {
                    showPasswordStep.value = true
                }
            }
        }
        Column(
            modifier = Modifier
                .width(400.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
            )
            if (showPasswordStep.value){
                ResetPasswordView(this , password , passwordConfirm)
                Button(
                    onClick = remember(
                        dialogState,
                        email,
                        password,
                        passwordConfirm,
                        verificationCode
                    ) {
                        {
                            // The reset call gets the state holders themselves, so it reads the
                            // values current at that moment; the dialog closes once it succeeds.
                            SubmitAccountAction(dialogState, email, password, passwordConfirm, verificationCode, 0).invoke()
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(StringResources.current().confirm())
                }
            } else {
                EmailVerificationView(this , email , verificationCode , timer , countdown)
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
            )
        }
    }
}
