/*
 * Exercises the request and response encoding against StubServer without the app's HTTP layer.
 * encodeAsApplyRequest builds a body, post sends it over HttpURLConnection, and decodeAsWrapResult
 * splits and decodes the reply. The first test only hands an encoded body to
 * StubServer.decodeParams. The second starts the stub and goes through the email code, signup,
 * login and info calls in that order, because each later call needs what an earlier one returned.
 */
package cn.valretra.sckit.manager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.StubServer

class RequestCipherTest {
    // The request body as HttpManager.RequestBuilder.applyRequest builds it (HttpManager is not in
    // the build yet, so its encoding is repeated here).
    private fun encodeAsApplyRequest(params: Map<String, Any?>): String {
        // Each parameter is passed through RequestCipher.q with its plain key as the second
        // argument; that result is then the second argument when the key itself goes through q, so
        // each stored key depends on its value.
        val p1 = HashMap<String, String>()
        params.forEach { (key, value) ->
            val key2 = RequestCipher.q(value.toString(), key)
            p1[RequestCipher.q(key, key2)] = key2
        }
        // The finished map is serialized with fastjson and passed through q once more as a whole,
        // and only that result goes under "data".
        return JSONObject().fluentPut("data", RequestCipher.q(JSON.toJSONString(p1), "ENCRYPTION_KEY_PLACEHOLDER"))
            .toJSONString()
    }

    // The response as HttpManager's wrapResult reads it: "data" = ciphertext + 16-char key.
    private fun decodeAsWrapResult(body: String): JSONObject {
        val data = JSON.parseObject(body).getString("data")
        // For a data string of length n, characters 0 to n-17 are the first argument of o and the
        // last 16 are the second; the output is parsed as the JSON reply.
        return JSON.parseObject(RequestCipher.o(data.substring(0, data.length - 16), data.substring(data.length - 16)))
    }

    private fun post(path: String, params: Map<String, Any?>, token: String? = null): JSONObject {
        val conn = URL(StubServer.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        // The token header is how api/user/info finds the account.
        if (token != null) conn.setRequestProperty("token", token)
        conn.outputStream.use { it.write(encodeAsApplyRequest(params).toByteArray()) }
        // Refused calls also come back with status 200; success or failure is only in the decoded
        // result field.
        assertEquals(200, conn.responseCode)
        return decodeAsWrapResult(conn.inputStream.use { String(it.readBytes(), Charsets.UTF_8) })
    }

    @Test
    fun requestEncodingDecodedByTheServer() {
        val params = mapOf("email" to "user@mail.example", "password" to "secret1", "taskId" to 7)
        // Parameters go in as typed values and come back from the stub's decoder with every value
        // as a string.
        assertEquals(
            mapOf("email" to "user@mail.example", "password" to "secret1", "taskId" to "7"),
            StubServer.decodeParams(encodeAsApplyRequest(params), null)
        )
    }

    @Test
    fun signupAndLoginThroughTheStub() {
        StubServer.start(0)
        val email = "signup@mail.example"
        assertEquals(1, post("api/user/email/code/send", mapOf("email" to email, "type" to 1)).getIntValue("result"))
        // The stub keeps the code it issued for this email, so the test reads it from there.
        val code = StubServer.emailCode(email)!!

        // A code other than the one issued gives result 0 and creates no account.
        assertEquals(0, post("api/user/signup", mapOf("email" to email, "password" to "secret1", "code" to "000000x"))
            .getIntValue("result"))
        val signup = post("api/user/signup", mapOf("email" to email, "password" to "secret1", "code" to code))
        assertEquals(1, signup.getIntValue("result"))

        assertEquals(0, post("api/user/login", mapOf("email" to email, "password" to "wrong")).getIntValue("result"))
        val login = post("api/user/login", mapOf("email" to email, "password" to "secret1"))
        assertEquals(1, login.getIntValue("result"))
        val data = login.getJSONObject("data")
        // userinfo arrives as a JSON string inside data, so it is parsed a second time.
        assertEquals(email, JSON.parseObject(data.getString("userinfo")).getString("email"))

        // The token the login gave identifies the account; without one the login has expired.
        val info = post("api/user/info", emptyMap(), data.getString("token"))
        // The account found by the token has the uid that signup returned.
        assertEquals(signup.getJSONObject("data").getIntValue("uid"), info.getJSONObject("data").getJSONObject("userinfo").getIntValue("uid"))
        // Without the token header, the same call returns result 111 instead of the account.
        assertEquals(111, post("api/user/info", emptyMap()).getIntValue("result"))
    }
}
