package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState
import app.activity.CommonUtils
import app.loading.DialogState
import app.loading.DialogStyle
import app.locale.StringResources

import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.manager.HttpManager
import util.FilePathUtils

internal class ActivateCodeAction(
    private val dialogState: DialogState,
    private val codeContent: MutableState<String>
) : () -> Unit {
    override fun invoke() {

        val live = dialogState
        val codeValue = codeContent.value
        // An empty code is refused before anything is sent.
        if (codeValue.isEmpty()) {
            FilePathUtils.showToast(StringResources.current().activationFailed())
            return
        }
        val topActivity: BaseActivity = CommonUtils.getCurrentActivity()
        // Loading dialog shown while the activation request runs
        val loadingDialog = DialogState(topActivity, DialogStyle.LOADING)
        loadingDialog.setVisible(true)
        // The loading dialog is shown before the request is built and sent, so it covers the whole
        // request.
        topActivity.enqueue(loadingDialog)
        // Send the request; success closes the dialog, a refusal shows the server's message
        HttpManager.post(
            shared.core.kit.server.ServerManager.baseUrl() + "api/activation/code/activate",
            { params["code"] = codeValue },
            { live.dismiss() },
            { FilePathUtils.showToast(it.message ?: StringResources.current().activationFailed()) },
            { loadingDialog.dismiss() }
        )
    }
}
