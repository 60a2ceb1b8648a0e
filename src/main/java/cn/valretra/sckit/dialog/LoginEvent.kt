package cn.valretra.sckit.dialog

import androidx.compose.animation.core.u2bbu640_2
import androidx.compose.runtime.u2bbu2cf_2

import cn.valretra.sckit.base.BaseActivity

import java.util.concurrent.ExecutorService

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Runs when the user submits the form. It checks the email and password, then sends a login
 * request with them as parameters.
 */
internal class LoginEvent(
    private val dialogKit: cn.valretra.sckit.dialog.kit.u2c6_2,
    private val email: Ref.ObjectRef<u2bbu2cf_2>,
    private val password: Ref.ObjectRef<u2bbu2cf_2>,
) : Lambda(
    0
), Function0<Any?> {
    override fun invoke(): Any {
        invoke_2()
        return kotlin.u1427_2.ʾ
    }

    fun invoke_2() {
        val emailValue = email.element.value as String
        val passwordValue = password.element.value as String
        // Any value containing "@" passes. With no "@", a message is shown and no request is sent.
        if (!emailValue.contains("@")) {
            val msg = u2bcu1d62.u2c8_2.ʿ().ˋ()
            androidx.compose.ui.u1427_2.ʼʼ(msg, 1, u2bcu1d4e.u2c8_2.ᵎ())
        } else if (passwordValue.length != 0) {
            val activity: BaseActivity = u2bcu1d4e.u2c8_2.ᵎ()
            var loginDialog = cn.valretra.sckit.dialog.kit.u2c6_2(
                activity,
                cn.valretra.sckit.dialog.kit.u2be_2.ʿ
            )
            // The progress dialog is shown before the request starts. The callback receives it,
            // along with dialogKit and the email.
            loginDialog.ʿ(true)
            activity.ᴵ(loginDialog)

            val request = u2bcu640.u2bf_2()
            // The path is joined with no separator, so the base value must end with "/".
            request.ʾ(shared.core.kit.server.ServerManager.baseUrl() + "api/user/login")
            val params = request.ʿ
            params["email"] = emailValue
            params["password"] = passwordValue
            val executor: ExecutorService = u2bcu5d9.u2c8_2.ˆ
            u2bbu640_2.ﾞﾞ(
                request, ufe76_2(
                    dialogKit, emailValue, loginDialog, 0
                )
            )
        }
    }
}
