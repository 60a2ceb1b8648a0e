package cn.valretra.sckit.dialog

import androidx.compose.animation.core.u2bbu640_2
import androidx.compose.runtime.u2bbu2cf_2

import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.dialog.kit.u2c6_2

import java.util.concurrent.ExecutorService

import kotlin.jvm.internal.Lambda

internal class ActivateCodeAction(
    private val dialogState: u2c6_2,
    private val codeContent: u2bbu2cf_2
) : Lambda(0), Function0<Any?> {
    override fun invoke() {

        val live = dialogState
        val codeValue = codeContent.value as String?
        val topActivity: BaseActivity = u2bcu1d4e.u2c8_2.ᵎ()
        // Loading dialog shown while the activation request runs
        val loadingDialog =
            u2c6_2(
                topActivity,
                cn.valretra.sckit.dialog.kit.u2be_2.ʿ
            )
        loadingDialog.ʿ(true)
        // The loading dialog is shown before the request is built and sent, so it covers the whole
        // request.
        topActivity.ᴵ(loadingDialog)
        val request = u2bcu640.u2bf_2()
        request.ʾ(
            shared.core.kit.server.ServerManager.baseUrl() + "api/activation/code/activate"
        )
        // Throws NullPointerException if the code holder is still null, after the loading dialog
        // is already shown.
        request.ʿ["code"] = codeValue!!
        val service: ExecutorService = u2bcu5d9.u2c8_2.ˆ
        // Send the request; the callback gets both dialogs
        u2bbu640_2.ﾞﾞ(
            request, u2bbu2bb_2(
                live, loadingDialog, 0
            )
        )
    }
}
