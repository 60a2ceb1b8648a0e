/*
 * Turns the JSON reply to a login or sign-up request into app state. On login it copies the user,
 * token and VIP expiry from the reply's data object into UserCache, then publishes the user
 * through UserStateHolder and the dialog host, shows a toast and dismisses the dialog.
 */
package cn.valretra.sckit.dialog

import util.FilePathUtils
import cn.valretra.sckit.bean.UserBean
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.loading.DialogState
import app.locale.StringResources
import cn.valretra.sckit.cache.UserCache
import state.UserStateHolder

/**
 * mode 0 is handled as a successful login. Any other mode (a sign-up) dismisses the dialog and
 * shows the sign-up success dialog with the account.
 */
internal class LoginCallback(val callback: DialogState, private val account: String, private val mode: Int) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        when (mode) {
            0 -> {
                // Login type, user, token and flags are all written to UserCache before the token
                // is checked, so they are already set when the empty-token branch runs.
                UserCache.instance.setLoginType(1)

                val data = jsonObject.getJSONObject("data")
                val userInfo: UserBean =
                    JSON.parseObject<UserBean>(data.getString("userinfo"), UserBean::class.java)
                val token = data.getString("token")
                UserCache.instance.userBean = userInfo

                // A missing token is stored as an empty string so the isEmpty check below catches
                // it.
                UserCache.instance.token = token ?: ""
                UserCache.instance.put("vipExpirationTime", data.getString("vipExpirationTime") ?: "")
                UserCache.instance.isLogined = true
                UserCache.instance.uid = userInfo.uid
                UserCache.instance.account = this.account
                // With no token, logout runs first and then the exception goes to whoever called
                // invoke, so nothing below runs.
                if (UserCache.instance.token.isEmpty()) {
                    cn.valretra.sckit.logout()
                    throw NullPointerException("token is empty")
                }
                // Observers and the dialog host see the login only after the token check has
                // passed.
                UserStateHolder.user.value = userInfo
                UserStateHolder.isLoggedIn.value = true
                host.DialogHost.dialogs?.onLoggedIn()
                val message = StringResources.current().loginSucceeded()
                FilePathUtils.showToast(message)

                callback.dismiss()
            }
            else -> {
                callback.dismiss()
                SignupSuccessDialog(account)
            }
        }
    }
}
