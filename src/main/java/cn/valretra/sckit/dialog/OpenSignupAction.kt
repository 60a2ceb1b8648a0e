/*
 * Opens the signup dialog with empty states for the email, password, confirmation and email
 * captcha. A countdown state is seeded from UserCache and wrapped in a Ref, and the timer is
 * restarted when seconds remain. The timer and the states go to SignupDialogContent, which is
 * passed straight to DialogLauncher.show.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.locale.StringResources
import cn.valretra.sckit.cache.UserCache

import java.util.Timer

import kotlin.jvm.internal.Ref

internal object OpenSignupAction : () -> Unit {
    override fun invoke() {
        val email = mutableStateOf("")
        val password = mutableStateOf("")
        val confirmPassword = mutableStateOf("")
        val emailCaptcha = mutableStateOf("")
        val timer = Timer()
        // The Ref is created empty and filled before any use, so SignupDialogContent reads the
        // same state that the countdown updates.
        val currentSeconds = Ref.ObjectRef<MutableState<Int>>()
        val seconds = mutableStateOf(UserCache.instance.signupCurrentSeconds)
        currentSeconds.element = seconds

        // Restart the countdown if seconds remain
        if (seconds.value > 0) {
            // For example, 30 stored seconds resume counting here, while 0 leaves the timer
            // unused.
            CountdownTimers.startCountdown(currentSeconds.element, timer)
        }

        // The content object is passed directly as the last argument.
        DialogLauncher.show(
            StringResources.current().signup(), false, { it.dismiss() }, false, SignupDialogContent(
                timer,
                email,
                password,
                confirmPassword,
                emailCaptcha,
                currentSeconds
            )
        )
    }
}
