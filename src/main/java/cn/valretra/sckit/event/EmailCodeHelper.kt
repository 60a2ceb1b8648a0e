package cn.valretra.sckit.event

import cn.valretra.sckit.manager.HttpManager
import shared.core.kit.server.ServerManager
import util.FilePathUtils

/** Asks the server to mail a code (or checks one) for an address; type is a TypeEnum.EMAIL_CODE_TYPE_* code. */
object EmailCodeHelper {
    fun sendEmailCode(email: String, type: Int, onSent: () -> Unit) {
        HttpManager.post(ServerManager.baseUrl() + "api/user/email/code/send", {
            params["email"] = email
            params["type"] = type
        }, { onSent() }, { FilePathUtils.showToast(it.message ?: it.toString()) }, null)
    }

    fun verifyEmailCode(email: String, code: String, type: Int, onVerified: () -> Unit) {
        HttpManager.post(ServerManager.baseUrl() + "api/user/email/code/verify", {
            params["email"] = email
            params["code"] = code
            params["type"] = type
        }, { onVerified() }, { FilePathUtils.showToast(it.message ?: it.toString()) }, null)
    }
}
