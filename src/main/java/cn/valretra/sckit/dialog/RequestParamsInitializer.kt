/*
 * Acts as a (RequestBuilder) -> Unit block that copies the email, password and code given at
 * construction into the builder's params.
 */
package cn.valretra.sckit.dialog

import cn.valretra.sckit.manager.HttpManager

class RequestParamsInitializer(val email: String?, val password: String?, val code: String?, val mode: Int) : (HttpManager.RequestBuilder) -> Unit {
    override fun invoke(builder: HttpManager.RequestBuilder) {
        when (mode) {
            0 -> {
                val params = builder.params
                params.put("email", email)
                params.put("password", password)
                // Only mode 0 asserts that code is non-null, so a null code throws
                // NullPointerException; other modes put it as it is.
                params.put("code", code!!)
            }
            else -> {
                val params = builder.params
                params.put("email", email)
                params.put("password", password)
                params.put("code", code)
            }
        }
    }
}
