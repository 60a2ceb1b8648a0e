/*
 * Provides the two forms the reset dialog swaps between, and both write straight into MutableState
 * holders owned by the caller. EmailVerificationView edits the email and code and runs the resend
 * button. A click sends a change-password code on an IO coroutine, sets countdown to 60 and
 * schedules a once-per-second task on the shared Timer; the task counts down, and the button stays
 * disabled until the count reaches zero. ResetPasswordView edits the new password and its
 * confirmation in masked fields. Both forms centre themselves in the parent column through the
 * ColumnScope passed in.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.locale.StringResources
import java.util.Timer
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.EmailCodeHelper
import java.util.TimerTask

@Composable
fun EmailVerificationView(
    columnScope: ColumnScope,
    email: MutableState<String>,
    verificationCode: MutableState<String>,
    timer: Timer,
    countdown: MutableState<Int>
) {
    // Column children can call align only inside ColumnScope, so with(columnScope) borrows that
    // scope to centre this 300 dp block inside the caller's 400 dp column.
    Column(
        modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OutlinedTextField(
            value = email.value,
            onValueChange = remember(
                email
            ) { { v -> email.value = v } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(StringResources.current().emailAddress()) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            ),
            singleLine = true,
            maxLines = 1
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // There is no length limit or digit filter here. KeyboardType.Number only picks the
            // keyboard, so the dialog's six-character check counts whatever characters are typed.
            OutlinedTextField(
                value = verificationCode.value,
                onValueChange = remember(
                    verificationCode
                ) { { v -> verificationCode.value = v } },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                label = { Text(StringResources.current().verificationCodeHint()) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(10.dp))
            Button(
                onClick = remember(timer, email, countdown) {
                    {
                        // MainScope with Dispatchers.IO moves the send off the UI thread. The
                        // empty callback means the result is not used here, and the countdown
                        // below starts whether or not the send succeeds.
                        MainScope().launch(Dispatchers.IO) {
                            EmailCodeHelper.sendEmailCode(email.value, TypeEnum.EMAIL_CODE_TYPE_CHANGE_PASSWORD.code) {}
                        }
                        countdown.value = 60
                        // With delay 0 and period 1000 ms the first run is immediate, so 60
                        // becomes 59 at once and the label shows 59, then drops by one each
                        // second. The run after the count reaches 0 cancels the task, and the
                        // button is enabled again.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                if (countdown.value > 0) {
                                    countdown.value = countdown.value - 1
                                } else {
                                    cancel()
                                }
                            }
                        }, 0, 1000)
                    }
                },
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = countdown.value <= 0
            ) {
                // While counting, this shows the remaining seconds with a localized suffix, for
                // example 42 followed by the suffix. Once countdown is 0 or below it shows the
                // get-code text.
                Text(
                    if (countdown.value > 0) {
                        "${countdown.value}" + StringResources.current().secondsSuffix()
                    } else StringResources.current().getVerificationCode()
                )
            }
        }
    }
}

/**
 * Does not check that the two entries match; it only writes each field into its holder.
 */
@Composable
fun ResetPasswordView(
    columnScope: ColumnScope,
    password: MutableState<String>,
    passwordConfirm: MutableState<String>
) {
    Column(
        modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = StringResources.current().resetPassword(),
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        OutlinedTextField(
            value = password.value,
            onValueChange = remember(
                password
            ) { { v -> password.value = v } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(StringResources.current().getPassword()) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            maxLines = 1
        )
        OutlinedTextField(
            value = passwordConfirm.value,
            onValueChange = remember(
                passwordConfirm
            ) { { v -> passwordConfirm.value = v } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(StringResources.current().confirmPassword()) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            maxLines = 1
        )
        // The 20 dp bottom gap separates these fields from the confirm button the dialog places
        // after this view.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
