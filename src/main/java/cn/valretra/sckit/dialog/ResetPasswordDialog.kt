/*
 * Builds a two-step password-reset dialog: the user first proves ownership of an email address
 * with a six-digit code, then enters a new password that is posted to the server.
 * ResetPasswordDialog owns all form state, including a Timer and a seconds counter, and passes
 * them to EmailVerificationView and ResetPasswordView, which only read and write them. A
 * successful code check flips the verified flag, which swaps the verification fields for the
 * password fields. Submission goes through submitResetPassword to requestPasswordReset, which
 * validates locally, shows a loading indicator and closes the dialog only when the server reports
 * success.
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
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.enums.TypeEnum

import com.alibaba.fastjson.JSON

import java.util.Timer

import lib.core.http.HttpCallback
import lib.core.http.HttpClient
import lib.core.common.api.EmailCodeApi
import shared.core.kit.server.ServerManager
import lib.core.common.request.FormRequest
import lib.core.common.ui.dialog.DialogScope
import lib.core.common.ui.dialog.Dialogs
import app.locale.StringResources

/**
 * Creates the dialog's state once per call. The countdown starts from the seconds held in
 * UserCache, so a cooldown that is still running when the dialog opens disables the send button
 * straight away.
 */
@ExperimentalComposeUiApi
fun ResetPasswordDialog() {
    val email = mutableStateOf("")
    val verificationCode = mutableStateOf("")
    val password = mutableStateOf("")
    val passwordConfirm = mutableStateOf("")
    val timer = Timer()
    val leftSeconds = mutableStateOf(UserCache.instance.signupCurrentSeconds)
    val verified = mutableStateOf(false)
    // Only a positive cached value starts the countdown; zero or a negative value leaves the send
    // button enabled.
    if (leftSeconds.value > 0L) {
        startCountdown(timer, leftSeconds)
    }
    ValretraDialog(
        title = StringResources.current().resetPassword(),
        onDismissRequest = { it.dismiss() },
        cancelable = false,
        content = { dialog ->
            DisposableEffect(Unit) {
                // Cancels the shared Timer when the dialog content leaves composition, so no
                // countdown work outlives the dialog.
                onDispose { timer.cancel() }
            }
            // Verify the code as soon as all six digits have been entered
            if (verificationCode.value.length == 6) {
                // Keyed on Unit, so the check launches once each time this branch enters
                // composition. Shortening the code below six characters and typing it again
                // re-enters the branch and checks again.
                LaunchedEffect(Unit) {
                    EmailCodeApi().verifyEmailCode(
                        email.value,
                        verificationCode.value,
                        TypeEnum.EMAIL_CODE_TYPE_CHANGE_PASSWORD.code
                    ) {
                        // Only the success callback sets verified; a rejected code leaves the
                        // verification view on screen.
                        verified.value = true
                    }
                }
            }
            Column(
                modifier = Modifier.width(400.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
                // Once verified is true there is no path back to the email step, so the email and
                // code used for submission are the ones already checked.
                if (verified.value) {
                    ResetPasswordView(this, password, passwordConfirm)
                    // Sends the code again together with the new password, so the server receives
                    // the same code that was just verified.
                    Button(
                        onClick = {
                            submitResetPassword(
                                dialog,
                                email.value,
                                password.value,
                                passwordConfirm.value,
                                verificationCode.value
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        content = {
                            Text(StringResources.current().resetPassword())
                        }
                    )
                } else {
                    EmailVerificationView(this, email, verificationCode, timer, leftSeconds)
                }
                Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
            }
        }
    )
}

/**
 * Renders the email and code fields plus a send button. It writes straight into the caller's
 * MutableState objects, so the parent's length-six check sees every keystroke.
 */
@Composable
fun EmailVerificationView(
    columnScope: ColumnScope,
    email: MutableState<String>,
    verificationCode: MutableState<String>,
    timer: Timer,
    leftSeconds: MutableState<Int>
) {
    // The ColumnScope receiver is borrowed through with() so that align can centre this 300dp
    // column inside the parent's 400dp column.
    Column(
        modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(StringResources.current().emailAddress())
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            maxLines = 1
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Uses weight(1f) so the field fills whatever width the button beside it leaves free.
            OutlinedTextField(
                value = verificationCode.value,
                onValueChange = { verificationCode.value = it },
                modifier = Modifier.fillMaxWidth().weight(1f).align(Alignment.CenterVertically),
                label = {
                    Text(StringResources.current().verificationCodeHint())
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The button is enabled only when leftSeconds is zero or less. Its label then switches
            // from the request text to the remaining seconds, for example "42s".
            Button(
                onClick = {
                    EmailCodeApi().sendEmailCode(
                        email.value,
                        TypeEnum.EMAIL_CODE_TYPE_CHANGE_PASSWORD.code
                    ) {
                        // The countdown starts only from the send callback, so a failed send
                        // leaves the button enabled for another try.
                        startCountdown(timer, leftSeconds)
                    }
                },
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = leftSeconds.value <= 0
            ) {
                if (leftSeconds.value <= 0) {
                    Text(StringResources.current().getVerificationCode())
                } else {
                    Text("${leftSeconds.value}s")
                }
            }
        }
    }
}

/**
 * Shows two masked password fields bound to the parent's state. Checking that they match is left
 * to requestPasswordReset at submit time.
 */
@Composable
fun ResetPasswordView(
    columnScope: ColumnScope,
    password: MutableState<String>,
    passwordConfirm: MutableState<String>
){
    Column(
        modifier = with(columnScope) { Modifier.align(Alignment.CenterHorizontally) }.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = StringResources.current().pleaseEnterNewPassword(),
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(StringResources.current().getPassword())
            },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            maxLines = 1
        )

        OutlinedTextField(
            value = passwordConfirm.value,
            onValueChange = { passwordConfirm.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(StringResources.current().confirmPassword())
            },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            maxLines = 1
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Passes all five arguments unchanged to requestPasswordReset.
 */
fun submitResetPassword(
    dialog: DialogScope,
    email: String,
    password: String,
    passwordConfirm: String,
    code: String
) {
    requestPasswordReset(dialog, email, password, passwordConfirm, code)
}

/**
 * Validates the inputs in a fixed order and stops at the first failure, showing one message each
 * time. Only after every check passes does it issue the network request.
 */
fun requestPasswordReset(
    dialog: DialogScope,
    email: String,
    password: String,
    passwordConfirm: String,
    code: String
) {
    // Checks only that an "@" is present, so "a@b" passes.
    if (!email.contains("@")) {
        Dialogs.instance.showMessage(StringResources.current().invalidEmailAddress())
        return
    }
    // Needs at least six characters. For example, "abc12" has length 5 and is rejected before the
    // match check is reached.
    if (password.length < 6) {
        Dialogs.instance.showMessage(StringResources.current().passwordTooShort())
        return
    }
    if (password != passwordConfirm) {
        Dialogs.instance.showMessage(StringResources.current().passwordMismatch())
        return
    }
    // Keeps the handle returned by showLoading so that onFinish can dismiss the indicator whatever
    // the outcome.
    val closer = Dialogs.instance.showLoading(true)
    // passwordConfirm is not sent. It is used only in the equality check above.
    val request = FormRequest().apply {
        url = ServerManager.baseUrl() + "api/user/reset/password"
        addParam("email", email)
        addParam("password", password)
        addParam("code", code)
    }
    HttpClient.instance.execute(request, object : HttpCallback {
        // Dismisses the loading indicator, which stays open until this callback runs.
        override fun onFinish() {
            closer.dismiss()
        }
        override fun onError(exception: Throwable) {
            Dialogs.instance.showMessage(StringResources.current().networkFailed())
        }
        override fun onSuccess(responseText: String) {
            try {
                val json = JSON.parseObject(responseText)
                // With fastjson, getIntValue returns 0 when "result" is missing, so such a reply
                // takes the failure branch and shows the server's msg.
                if (json.getIntValue("result") == 1) {
                    // The reset dialog is dismissed only on success; on any failure it stays open
                    // so the user can retry.
                    dialog.dismiss()
                    Dialogs.instance.showDialog(
                        title = StringResources.current().resetPassword(),
                        message = StringResources.current().passwordResetSucceeded()
                    )
                } else {
                    Dialogs.instance.showMessage(json.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Dialogs.instance.showMessage(StringResources.current().requestFailed())
            }
        }
    })
}
