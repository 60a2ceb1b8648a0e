/*
 * Checks the email and password held in two compose states and, when they pass, posts them to the
 * login endpoint while a separate loading dialog is shown. Success handling is passed to
 * LoginCallback.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState
import app.activity.CommonUtils
import app.loading.DialogState
import app.loading.DialogStyle
import app.locale.StringResources
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.manager.HttpManager
import util.FilePathUtils

/**
 * invoke reads each state once into a local, so edits made after a request is posted do not change
 * that request.
 */
internal class LoginEvent(
    private val dialogState: DialogState,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val emailValue = email.value
        val passwordValue = password.value
        // Only a missing '@' is rejected with a toast; for example "a@" passes, and an empty
        // password falls through both branches with no message at all.
        if (!emailValue.contains("@")) {
            val msg = StringResources.current().invalidEmailAddress()
            FilePathUtils.showToast(msg)
        } else if (passwordValue.length != 0) {
            val activity: BaseActivity = CommonUtils.getCurrentActivity()
            var loginDialog = DialogState(activity, DialogStyle.LOADING)
            // The progress dialog is shown before the request starts and closed when it ends. The
            // callback receives dialogState and the email; a refused login shows the server's message.
            loginDialog.setVisible(true)
            activity.enqueue(loginDialog)

            // Besides the URL and params, post receives LoginCallback, a lambda that toasts the
            // throwable's message (or its toString when the message is null), and a lambda that
            // dismisses loginDialog.
            HttpManager.post(
                shared.core.kit.server.ServerManager.baseUrl() + "api/user/login", {
                    params["email"] = emailValue
                    params["password"] = passwordValue
                },
                LoginCallback(dialogState, emailValue, 0),
                { FilePathUtils.showToast(it.message ?: it.toString()) },
                { loginDialog.dismiss() }
            )
        }
    }
}
