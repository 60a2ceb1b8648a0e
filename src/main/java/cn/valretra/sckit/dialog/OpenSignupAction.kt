package cn.valretra.sckit.dialog

import androidx.compose.foundation.text.ufe73_2
import androidx.compose.runtime.MutableState

import java.util.Timer

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.u2beu2be_2

internal object OpenSignupAction : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val emailCaptcha = ufe73_2.ⁱⁱ("")
        val username = ufe73_2.ⁱⁱ("")
        val email = ufe73_2.ⁱⁱ("")
        val password = ufe73_2.ⁱⁱ("")
        val timer = Timer()
        // The holder is passed to SignupDialogContent instead of the bare state.
        val currentSeconds = Ref.ObjectRef<MutableState<Int>>()
        // Shares the "SignupCurrentSeconds" key with the reset-password dialog, so both resume one
        // countdown.
        val seconds = ufe73_2.ⁱⁱ(
            cn.valretra.sckit.cache.u2bf_2.ˈ(androidx.compose.foundation.gestures.u2be_2.ʼʼ(), "SignupCurrentSeconds")
        )
        // Must be set before the check below; element stays null until this line.
        currentSeconds.element = seconds

        // Restart the countdown if seconds remain
        if (seconds.value > 0) {
            u2be_2.ــ(timer, currentSeconds.element)
        }

        u2be_2.ʿ(
            u2bcu1d62.u2c8_2.ʿ().ʽʽ(), false, SignupDialogDismiss, false, false, u2beu2be_2.ˑ(
                -1464406160, SignupDialogContent(
                    emailCaptcha,
                    username,
                    email,
                    password,
                    timer,
                    currentSeconds
                ), true
            ), 38
        )
    }
}
