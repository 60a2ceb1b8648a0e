/*
 * Shows the VIP open-or-renew dialog and activates VIP with a code by posting it to the server.
 * activateVip passes its dialog state to requestActivation, which shows a loading dialog and sends
 * the code as a POST parameter. A result field of 1 dismisses the dialog. Any other value shows
 * the server's msg, and an unparsable body or a network error shows a localized failure toast.
 */
package cn.valretra.sckit.dialog

import androidx.compose.ui.ExperimentalComposeUiApi
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import core.app.http.Http
import core.app.http.ResponseCallback
import core.app.http.HttpRequest
import shared.core.kit.server.ServerManager
import core.app.ui.request.PostRequest
import app.loading.DialogState
import core.app.ui.widget.dialog.LoadingDialog
import app.locale.StringResources
import util.FilePathUtils

/**
 * 显示 VIP 开通/激活对话框。
 */
@ExperimentalComposeUiApi
fun PayForVipDialog() {
    val rs = StringResources.current()
    ValretraDialog(
        rs.openOrRenewVip(),
        onDismiss = { dismiss() },
        darkMode = false
    ) {
        payForVipContent()
    }
}

/**
 * 使用激活码激活 VIP，成功后关闭对话框。
 */
fun DialogState.activateVip(code: String) {
    requestActivation(this, code)
}

private fun requestActivation(dialog: DialogState, code: String) {
    val loading = LoadingDialog.show(true)
    val request: HttpRequest = PostRequest()
    // The base URL is joined directly to the path, so it must end with a slash.
    request.setUrl("${ServerManager.baseUrl()}api/activation/code/activate")
    request.addParam("code", code)
    Http.client.execute(request, object : ResponseCallback {
        // The loading dialog is closed only here, so this callback has to run after both success
        // and error.
        override fun onFinish() {
            loading.dismiss()
        }

        override fun onSuccess(result: String) {
            try {
                val jsonObject: JSONObject = JSON.parseObject(result)
                // fastjson's getIntValue returns 0 when result is missing, which is treated as a
                // failure and shows msg.
                if (jsonObject.getIntValue("result") == 1) {
                    dialog.dismiss()
                } else {
                    FilePathUtils.showToast(jsonObject.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FilePathUtils.showToast(StringResources.current().activationFailed())
            }
        }

        override fun onError(throwable: Throwable) {
            FilePathUtils.showToast(StringResources.current().networkFailed())
        }
    })
}
