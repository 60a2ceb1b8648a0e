package cn.valretra.sckit.dialog

import activity.startActivity
import report.ErrorReportDialog
import cn.valretra.sckit.event.RequestBuilderCallback
import cn.valretra.sckit.manager.HttpManager
import com.alibaba.fastjson.JSONObject
import app.locale.StringResources
import app.loading.DialogState
import app.loading.DialogStyle
import preference.Response

/**
 * The mode sets the behaviour. Both branches dismiss the dialog passed in before anything else
 * runs.
 */
class UserInfoCallback(val dialog: DialogState, val mode: Int) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                val response = Response(4)
                
                // The loading dialog is attached to whichever activity is current when the
                // callback runs.
                val activity = startActivity.currentActivity()
                val loadingDialog = DialogState(activity, DialogStyle.LOADING)
                // Cancelable, so the user can back out while the request is in flight.
                loadingDialog.setCancelable(true)
                activity.showDialog(loadingDialog)
                
                // The loading dialog goes to RequestBuilderCallback, which is then responsible for
                // it.
                HttpManager.post(
                    shared.core.kit.server.ServerManager.baseUrl() + "api/user/info",
                    DownloadActions(23),
                    androidx.compose.foundation.contextmenu.c_2(response, 8),
                    DownloadActions(24),
                    RequestBuilderCallback(loadingDialog, 2)
                )
            }
            else -> {
                // Any mode other than 0 shows the localized notice instead of making a request.
                dialog.dismiss()
                val title = StringResources.current().tip()
                val message = StringResources.current().noticeMessage()
                ErrorReportDialog.show(startActivity.currentActivity(), title, message, true)
            }
        }
    }
}
