package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

import cn.valretra.sckit.bean.UserBean
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.handler.shortcutHandler

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import core.base.http.RequestBuilder
import core.base.http.HttpClient
import core.base.http.HttpCallback
import shared.core.kit.server.ServerManager
import core.base.common.request.RequestBuilderImpl
import core.base.common.LoginStatus
import core.base.common.ui.dialog.DialogHelper
import core.base.common.ui.dialog.DialogScope
import app.locale.StringResources

/**
 * Shows the email login dialog.
 */
@ExperimentalComposeUiApi
fun LoginDialog() {
    // The content lambda runs with the dialog's DialogScope as receiver. That scope is passed down
    // as this, so a successful login closes this dialog and not the loading dialog.
    ValretraDialog(
        title = StringResources.current().login(),
        onCancel = { dismiss() },
        cancelable = false,
        content = {
            var loginAccount by remember { mutableStateOf("") }
            var loginPassword by remember { mutableStateOf("") }
            val onAddClicked = {
                requestLogin(this, loginAccount, loginPassword)
            }
            TodoInput(
                emailStr = loginAccount,
                passStr = loginPassword,
                onAddClicked = onAddClicked,
                onEmailChanged = { loginAccount = it },
                onPasswordChanged = { loginPassword = it },
            )
        }
    )
}

@ExperimentalComposeUiApi
@Composable
private fun TodoInput(
    emailStr: String,
    passStr: String,
    onAddClicked: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // shortcutHandler ties the Enter key to onAddClicked. Both fields share the same callback,
        // so Enter submits the form from either field.
        OutlinedTextField(
            value = emailStr,
            onValueChange = onEmailChanged,
            modifier = Modifier
                .onKeyEvent(shortcutHandler(Key.Enter, onAddClicked))
                .width(300.dp),
            label = { Text(StringResources.current().emailAddress()) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            maxLines = 1
        )

        Spacer(Modifier.height(10.dp))

        OutlinedTextField(
            value = passStr,
            onValueChange = onPasswordChanged,
            modifier = Modifier
                .onKeyEvent(shortcutHandler(Key.Enter, onAddClicked))
                .width(300.dp),
            label = { Text(StringResources.current().getPassword()) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
            maxLines = 1
        )
    }
}

private fun requestLogin(
    dialogHelperScope: DialogScope,
    loginAccount: String,
    loginPassword: String
) {
    // The only format check is that an @ is present. For example, "a@" passes and "abc" shows the
    // invalid-address message without sending any request.
    if (!loginAccount.contains("@")) {
        DialogHelper.showMessage(StringResources.current().invalidEmailAddress())
        return
    }
    // An empty password returns silently, with no message and no request.
    if (loginPassword.isEmpty()) {
        return
    }
    // The loading dialog's scope is kept so the HTTP callback can close it later.
    val loadingDialogScope = DialogHelper.showLoading(true)
    val body: RequestBuilder = RequestBuilderImpl().apply {
        setUrl(ServerManager.baseUrl() + "api/user/login")
        add("email", loginAccount)
        add("password", loginPassword)
    }
    HttpClient.post(body, object : HttpCallback {
        override fun onSuccess(result: String) {
            parseLoginResponse(dialogHelperScope, result, loginAccount)
        }

        // The loading dialog is closed here and not in onSuccess or onError, so neither of those
        // branches has to close it.
        override fun onFinish() {
            loadingDialogScope.dismiss()
        }

        override fun onError(throwable: Throwable) {
            // A network error only shows a message. The login dialog stays open, and the typed
            // values stay in place for a retry.
            DialogHelper.showMessage(StringResources.current().networkFailed())
        }
    })
}

private fun parseLoginResponse(
    dialogHelperScope: DialogScope,
    result: String,
    loginAccount: String
) {
    // Malformed JSON, a missing data object or a null userinfo all throw inside this block. Each
    // of these ends in the catch below, which shows the parse-failed message instead of crashing.
    try {
        val obj = JSON.parseObject(result)
        // Only a result of 1 counts as success. Any other value, or a missing key, shows the
        // server's msg text.
        if (obj.getIntValue("result") == 1) {
            val data: JSONObject = obj.getJSONObject("data")
            // userinfo is read as a string holding nested JSON, and that string is then parsed a
            // second time into a UserBean.
            val userinfo = data.getString("userinfo")
            val userBean: UserBean = JSON.parseObject(userinfo, UserBean::class.java)
            val token = data.getString("token")
            // The cache is filled before loginState is set to true. Code that reacts to the state
            // change therefore finds the user, token and uid already stored.
            UserCache.instance.userBean = userBean
            UserCache.instance.token = token
            UserCache.instance.isLogined = true
            UserCache.instance.uid = userBean.uid
            UserCache.instance.account = loginAccount
            UserCache.instance.setLoginType(UserCache.version)

            LoginStatus.loginState.value = true

            DialogHelper.showMessage(StringResources.current().loginSucceeded())
            dialogHelperScope.dismiss()
        } else {
            DialogHelper.showMessage(obj.getString("msg"))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        DialogHelper.showMessage(StringResources.current().parseFailed())
    }
}
