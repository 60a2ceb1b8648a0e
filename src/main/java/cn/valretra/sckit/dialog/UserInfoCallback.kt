/*
 * Reacts to a JSON reply by first dismissing the given dialog, then branching on mode. Mode 0
 * shows a cancelable loading dialog and posts to the user-info endpoint, storing the result
 * through UserInfoStore. Any other mode shows a tip that the password reset succeeded.
 */
package cn.valretra.sckit.dialog

import app.activity.CommonUtils
import report.ErrorReportDialog
import cn.valretra.sckit.manager.HttpManager
import com.alibaba.fastjson.JSONObject
import app.locale.StringResources
import app.loading.DialogState
import app.loading.DialogStyle
import cn.valretra.sckit.view.UserBeanUpdater

class UserInfoCallback(val dialog: DialogState, val mode: Int) : (JSONObject) -> Unit {
    override fun invoke(jsonObject: JSONObject) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                val response = UserBeanUpdater()
                
                val activity = CommonUtils.getCurrentActivity()
                val loadingDialog = DialogState(activity, DialogStyle.LOADING)
                // Being cancelable lets the user close the loading dialog before the request ends.
                loadingDialog.setCancelable(true)
                loadingDialog.setVisible(true)
                // The dialog is queued on the current activity before the post starts, so it is
                // visible while the request runs.
                activity.enqueue(loadingDialog)
                
                // The user info is stored and response told; the loading dialog closes when the
                // request ends.
                HttpManager.post(
                    shared.core.kit.server.ServerManager.baseUrl() + "api/user/info",
                    {},
                    UserInfoStore(response),
                    { DialogActionHandler2(24)(it) },
                    { loadingDialog.dismiss() }
                )
            }
            else -> {
                dialog.dismiss()
                val title = StringResources.current().tip()
                val message = StringResources.current().passwordResetSucceeded()
                // The tip opens on whichever activity is current when the reply arrives.
                ErrorReportDialog.show(CommonUtils.getCurrentActivity(), title, message, true)
            }
        }
    }
}
