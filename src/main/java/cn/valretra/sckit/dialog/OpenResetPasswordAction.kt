/*
 * Opens the reset-password dialog with fresh Compose states for the captcha, email, both passwords
 * and the verified flag. The countdown is seeded from the seconds stored in UserCache, and the
 * timer is restarted when seconds remain. All of this state is handed to
 * ResetPasswordDialogContent, which DialogLauncher.show renders.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.mutableStateOf
import app.locale.StringResources
import cn.valretra.sckit.cache.UserCache

import java.util.Timer

internal object OpenResetPasswordAction : () -> Unit {
    override fun invoke() {
        val captcha = mutableStateOf("")
        val password = mutableStateOf("")
        val email = mutableStateOf("")
        val passwordVerify = mutableStateOf("")
        val timer = Timer()
        // This uses signupCurrentSeconds, the same cached value the signup dialog reads, so both
        // dialogs share one countdown.
        val currentSeconds = mutableStateOf(UserCache.instance.signupCurrentSeconds)
        val codeVerified = mutableStateOf(false)
        // Restart the countdown if seconds remain
        if (currentSeconds.value > 0) {
            CountdownTimers.startCountdown(currentSeconds, timer)
        }

        val content = ResetPasswordDialogContent(
            captcha,
            email,
            codeVerified,
            password,
            passwordVerify,
            timer,
            currentSeconds
        )
        // The dismiss callback closes the dialog, and each render forwards the receiver and the
        // dialog to the content.
        DialogLauncher.show(StringResources.current().resetPassword(), false, { it.dismiss() }, false) { content(this, it) }
    }
}
