/*
 * Builds a sign-up dialog that collects an email, a password and its confirmation, and an emailed
 * verification code, checks them locally and posts them to the server. SignupDialog holds the
 * field values and a Timer made for each dialog. Pressing Enter in any field, or the Sign up
 * button, goes through submitSignup, which validates the input, sends the request and closes the
 * dialog on success. The send-code button calls EmailCodeRequest and then startCountdown, which
 * counts the shared leftSeconds state down and copies it into UserCache so a reopened dialog
 * resumes the cooldown.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.handler.shortcutHandler
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.util.Timer
import java.util.TimerTask
import lib.common.app.api.EmailCodeRequest
import shared.core.kit.server.ServerManager
import lib.common.app.lang.Lang
import lib.common.app.request.DefaultRequestParams
import lib.common.app.ui.dialog.DialogHelper
import lib.common.app.ui.dialog.DialogScope
import lib.common.http.HttpCallback
import lib.common.http.HttpClient
import lib.common.http.RequestParams

@ExperimentalComposeUiApi
fun SignupDialog() {
    // These state holders are captured by the dialog content lambda, so every recomposition of
    // that content reads and writes the same four values.
    var email by mutableStateOf("")
    var password by mutableStateOf("")
    var passwordConfirm by mutableStateOf("")
    var verificationCode by mutableStateOf("")

    // A new Timer is made for each dialog, and its one background thread runs every countdown tick
    // for that dialog.
    val timer = Timer()
    // Seeding from the cache means that if the dialog closed with 42 seconds left, reopening it
    // shows 42s and resumes counting, instead of enabling the send button at once.
    val leftSeconds = mutableStateOf(UserCache.instance.signupCurrentSeconds)
    if (leftSeconds.value > 0) {
        startCountdown(timer, leftSeconds)
    }

    ValretraDialog(
        title = Lang.current().signupTitle,
        onDismiss = { dismiss() },
        showCloseButton = false,
    ) { dialogScope ->
        DisposableEffect(Unit) {
            // Cancelling here stops ticks after the dialog closes. Any later schedule on this
            // timer throws IllegalStateException, which startCountdown catches.
            onDispose { timer.cancel() }
        }

        // remember keeps one lambda instance across recompositions. It still submits the current
        // text, because the delegated properties are read when the lambda runs, not when it is
        // created.
        val onEnterPressed = remember {
            {
                submitSignup(dialogScope, email, password, passwordConfirm, verificationCode)
            }
        }

        Column(
            Modifier
                .width(400.dp)
                .padding(start = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.fillMaxWidth().height(10.dp))
            Column(
                Modifier.align(Alignment.CenterHorizontally).width(300.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each field attaches the same Enter handler, so Enter in any of the four fields
                // submits the whole form.
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    modifier = Modifier.onKeyEvent(
                        shortcutHandler(Key.Enter, onEnterPressed)
                    ).fillMaxWidth(),
                    label = { Text(text = "Email") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                    maxLines = 1
                )
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = Modifier.onKeyEvent(
                        shortcutHandler(Key.Enter, onEnterPressed)
                    ).fillMaxWidth(),
                    label = { Text(text = "Password") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    maxLines = 1
                )
                OutlinedTextField(
                    value = passwordConfirm,
                    onValueChange = { passwordConfirm = it },
                    modifier = Modifier.onKeyEvent(
                        shortcutHandler(Key.Enter, onEnterPressed)
                    ).fillMaxWidth(),
                    label = { Text(text = "Confirm password") },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) lets the code field take whatever width the send button leaves in
                    // the 300dp row.
                    OutlinedTextField(
                        value = verificationCode,
                        onValueChange = { verificationCode = it },
                        modifier = Modifier.onKeyEvent(
                            shortcutHandler(Key.Enter, onEnterPressed)
                        ).fillMaxWidth().weight(1f).align(Alignment.CenterVertically),
                        label = { Text(text = "Verification code") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        maxLines = 1
                    )
                    Spacer(Modifier.width(10.dp))
                    // The button is enabled only when no cooldown is running and the email has an
                    // "@". This is the same loose email check that submitSignup applies.
                    val enableSend = leftSeconds.value <= 0 && email.contains("@")
                    // While counting, the label shows the remaining seconds, for example "42s", in
                    // place of the localized send text.
                    val buttonText = if (leftSeconds.value <= 0) Lang.current().sendCode
                                     else leftSeconds.value.toString() + "s"
                    Button(
                        onClick = {
                            EmailCodeRequest().send(
                                email,
                                TypeEnum.EMAIL_CODE_TYPE_SIGNUP.code
                            ) {
                                // The guard stops a second task from being scheduled against the
                                // same state while one is already counting. Two tasks would
                                // decrement it twice per second.
                                if (leftSeconds.value <= 0) startCountdown(timer, leftSeconds)
                            }
                        },
                        enabled = enableSend,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) { Text(text = buttonText) }
                }
            }
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Button(onClick = { dialogScope.dismiss() }, modifier = Modifier) {
                    Text(text = "Cancel")
                }
                Spacer(Modifier.width(10.dp))
                Button(onClick = onEnterPressed, modifier = Modifier) {
                    Text(text = "Sign up")
                }
            }
        }
    }
}

/**
 * Checks run in a fixed order, and only the first failure is reported. For example, a 5-character
 * password shows passwordTooShort even if the confirmation also differs.
 */
private fun submitSignup(
    dialogScope: DialogScope,
    email: String,
    password: String,
    passwordConfirm: String,
    verificationCode: String
) {
    if (!email.contains("@")) {
        DialogHelper.showMessage(Lang.current().invalidEmail)
        return
    }
    if (password.length < 6) {
        DialogHelper.showMessage(Lang.current().passwordTooShort)
        return
    }
    if (password != passwordConfirm) {
        DialogHelper.showMessage(Lang.current().passwordMismatch)
        return
    }
    // The code must be exactly 6 characters. Its content is not checked, so "12a456" passes this
    // step.
    if (verificationCode.length != 6) {
        DialogHelper.showMessage(Lang.current().invalidVerificationCode)
        return
    }
    // The loading blocker is shown before the request is built and is dismissed only in onFinish.
    val uiBlocker = DialogHelper.showLoading(true)
    val getter: RequestParams = DefaultRequestParams()
    // The path is appended with no separator, so the final URL relies on baseUrl ending in a
    // slash.
    getter.setUrl(ServerManager.baseUrl() + "api/user/signup")
    getter.addParam("email", email)
    getter.addParam("password", password)
    getter.addParam("code", verificationCode)
    HttpClient.request(getter, object : HttpCallback {
        override fun onSuccess(result: String) {
            try {
                val json: JSONObject = JSON.parseObject(result)
                // fastjson getIntValue yields 0 for a missing "result" key, so a reply without
                // that key takes the error branch and shows its "msg".
                if (json.getIntValue("result") == 1) {
                    // The sign-up dialog is closed before the success dialog opens, so only the
                    // success dialog stays on screen.
                    dialogScope.dismiss()
                    showSignupSuccessDialog(email)
                } else {
                    DialogHelper.showMessage(json.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DialogHelper.showMessage(Lang.current().responseError)
            }
        }

        override fun onError(throwable: Throwable) {
            DialogHelper.showMessage(Lang.current().networkError)
        }

        override fun onFinish() {
            uiBlocker.dismiss()
        }
    })
}

// Counts the resend cooldown down once per second and stores it in the user cache.
fun startCountdown(timer: Timer, leftSeconds: MutableState<Int>) {
    // A fresh start sets 60 seconds. A positive value, such as one resumed from the cache, is kept
    // and counted down from where it was.
    if (leftSeconds.value <= 0) leftSeconds.value = 60
    val timerTask = object : TimerTask() {
        override fun run() {
            leftSeconds.value -= 1
            // Every tick is written to the cache, so the cached value is at most one second behind
            // the counter when the dialog closes.
            UserCache.instance.signupCurrentSeconds = leftSeconds.value
            // TimerTask.cancel stops only this task and leaves the timer usable for a later
            // countdown. From 60, the task runs 60 times and stops on reaching 0.
            if (leftSeconds.value <= 0) cancel()
        }
    }
    try {
        // The first decrement happens one second after scheduling, so the label shows the starting
        // value for a full second.
        timer.schedule(timerTask, 1000L, 1000L)
    } catch (e: IllegalStateException) {
        // The dialog has closed and its timer is cancelled, so no countdown runs.
    }
}
