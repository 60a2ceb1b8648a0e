package cn.valretra.sckit.dialog

import androidx.compose.foundation.text.ufe73_2

import java.util.Timer

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.u2beu2be_2

internal object OpenResetPasswordAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val captcha = ufe73_2.ⁱⁱ("")
        val password = ufe73_2.ⁱⁱ("")
        val email = ufe73_2.ⁱⁱ("")
        val passwordVerify = ufe73_2.ⁱⁱ("")
        // Each open gets a new Timer, even when no countdown is restarted.
        val timer = Timer()
        // Reads the same "SignupCurrentSeconds" key as the signup dialog, so both dialogs resume
        // one countdown.
        val currentSeconds = ufe73_2.ⁱⁱ(
            cn.valretra.sckit.cache.u2bf_2.ˈ(androidx.compose.foundation.gestures.u2be_2.ʼʼ(), "SignupCurrentSeconds")
        )
        // Starts false on every open; nothing from earlier opens carries over.
        val recomposeScope = ufe73_2.ⁱⁱ(false)
        // Restart the countdown if seconds remain
        if (currentSeconds.value > 0) {
            u2be_2.ــ(timer, currentSeconds)
        }

        u2be_2.ʿ(u2bcu1d62.u2c8_2.ʿ().ʽﹳ(), false, ResetPasswordDialogDismiss, false, false, u2beu2be_2.ˑ(
            -1606390558, ResetPasswordDialogContent(
                password,
                captcha,
                recomposeScope,
                email,
                passwordVerify,
                timer,
                currentSeconds
            ), true
        ), 38)
    }
}
