/*
 * Sends JSON requests through one shared Ktor client on OkHttp, whose DNS lookups go through
 * lookupHost, and turns the replies into fastjson objects. Each call makes a fresh RequestBuilder
 * and adds the default headers. The caller's block then fills headers, params and queries, and
 * applyRequest copies them into the Ktor request, first folding params into one "data" value via
 * RequestCipher when encrypt is set. Replies pass through wrapResult, which unpacks a "data" field
 * when it can, and then checkResult, which maps the "result" code to success, an
 * ErrorResultException, or logout followed by IdentityExpiredException. getSync and postSync
 * suspend and throw, while post launches on a dispatcher capped at six and reports through
 * callbacks.
 */
package cn.valretra.sckit.manager

import android.annotation.SuppressLint
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import cn.valretra.sckit.enums.TypeEnum
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import app.locale.StringResources
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.withCharset
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import noxid.fox.sckit.DexVMPClassIncluded
import okhttp3.Dns
import cn.valretra.sckit.cache.UserCache

@StabilityInferred(parameters = 0)
object HttpManager {
    /**
     * Collects what a caller's block sets for one request. It is created fresh for each call
     * because applyRequest rewrites params in place.
     */
    @StabilityInferred(parameters = 0)
    class RequestBuilder {
        /**
         * These are appended after the headers from applyDefaultParams, so a caller can add a
         * header under the same name as a default one.
         */
        val headers: HashMap<String, Any?> = HashMap()
        /**
         * With encrypt off, only null, Number, Boolean and String values survive the conversion in
         * applyRequest, and any other type throws IllegalArgumentException.
         */
        val params: HashMap<String, Any?> = HashMap()
        /**
         * Each entry is appended to the URL as a query parameter via toString, so a null value is
         * sent as the text "null".
         */
        val queries: HashMap<String, Any?> = HashMap()
        /**
         * Defaults to true, so params are folded into a single "data" entry unless the block turns
         * this off.
         */
        var encrypt: Boolean = true

        @DexVMPClassIncluded
        fun applyRequest(builder: HttpRequestBuilder) {
            // headers
            headers.forEach { (key, value) ->
                builder.header(key, value)
            }

            // params：可选加密后作为 JSON 请求体
            if (params.isNotEmpty()) {
                // With encrypt on, every value is turned into text with toString first, so the
                // type check below only ever meets the one String "data" value.
                if (encrypt) {
                    val p1 = HashMap<String, String>()
                    params.forEach { (key, value) ->
                        val t1 = value.toString()
                        // Each value passes through RequestCipher.q with its key name, and that
                        // output also feeds the call that makes the entry's new key; two params
                        // producing the same new key leave only the last in p1.
                        val key2 = RequestCipher.q(t1, key)
                        p1[RequestCipher.q(key, key2)] = key2
                    }

                    // Clearing before adding "data" leaves one body entry; for example, params
                    // {a=1, b=true} end up as {data=<text>}.
                    params.clear()
                    // p1 is serialized with fastjson and passed once more through RequestCipher.q
                    // with a fixed second argument.
                    params["data"] = RequestCipher.q(JSON.toJSONString(p1), "ENCRYPTION_KEY_PLACEHOLDER")
                }

                // Convert arbitrary values into JsonElements
                val jsonMap = params.mapValues<String, Any?, JsonElement> { (_, v) ->
                    when (v) {
                        // A null param becomes JSON null rather than being dropped, so its key
                        // still appears in the body.
                        null -> JsonNull
                        is Number -> JsonPrimitive(v)
                        is Boolean -> JsonPrimitive(v)
                        is String -> JsonPrimitive(v)
                        else -> throw IllegalArgumentException("Unsupported type for JsonPrimitive: " + v::class)
                    }
                }
                // setBody with a kotlinx JsonObject relies on the ContentNegotiation json plugin
                // installed on the client to serialize it.
                val jsonObj = JsonObject(jsonMap)
                builder.setBody(jsonObj)
            }

            // queries
            queries.forEach { (key, value) ->
                builder.url { parameters.append(key, value.toString()) }
            }
        }
    }

    /**
     * 自定义异常：API 返回非预期的结果码
     */
    @StabilityInferred(parameters = 0)
    class ErrorResultException(msg: String) : Exception(msg)

    /**
     * 自定义异常：域名解析失败
     */
    @StabilityInferred(parameters = 0)
    class LookupHostException(val domain: String, msg: String?) : Exception(msg)

    /**
     * 自定义异常：身份过期
     */
    @StabilityInferred(parameters = 0)
    class IdentityExpiredException(msg: String) : Exception(msg)

    // ---------------------------------------------------------------------------
    // 内部协程调度器（最多 6 个并行）
    // ---------------------------------------------------------------------------
    private val dispatcher: CoroutineDispatcher =
        Dispatchers.IO.limitedParallelism(6)

    // ---------------------------------------------------------------------------
    // Ktor 客户端（OkHttp 引擎）
    // ---------------------------------------------------------------------------
    internal val client: HttpClient =
        HttpClient(OkHttp) {
            // 1. 内容协商，自动处理 JSON 的序列化/反序列化
            install(ContentNegotiation) { json() }

            // 2. 超时设置
            install(HttpTimeout) {
                // All three limits are 10 seconds: connecting, the whole request, and idle time
                // between socket reads or writes.
                connectTimeoutMillis = 10_000
                requestTimeoutMillis = 10_000
                socketTimeoutMillis = 10_000
            }

            // 3. OkHttp 引擎（自定义 DNS 解析）
            engine {
                config {
                    // OkHttp calls this on its own thread, and runBlocking bridges to the
                    // suspending lookupHost; an UnknownHostException raised there reaches the
                    // callers below, which rewrap it as LookupHostException.
                    dns(object : Dns {
                        override fun lookup(hostname: String): List<InetAddress> =
                            runBlocking { lookupHost(hostname) }
                    })
                }
            }
        }

    // ---------------------------------------------------------------------------
    // GET（同步，协程挂起函数）
    // ---------------------------------------------------------------------------
    suspend fun getSync(
        url: String,
        block: RequestBuilder.() -> Unit
    ): JSONObject {
        // A new builder per call keeps params from an earlier request, already replaced by "data",
        // from leaking in.
        val builder = RequestBuilder()
        val response = try {
            client.get(url) {
                // The order matters: default headers come first, then the caller's block fills the
                // builder, then applyRequest writes it all into the Ktor request.
                applyDefaultParams()
                block.invoke(builder)
                builder.applyRequest(this)
            }
        } catch (e: UnknownHostException) {
            // Only DNS failures are rewrapped, carrying the host from extractHost; timeouts and
            // other errors propagate unchanged.
            throw LookupHostException(extractHost(url), e.message)
        }
        // Any status other than exactly 200, including other 2xx codes, fails before the body is
        // read.
        if (response.status != HttpStatusCode.OK) {
            throw RuntimeException("error http status code:" + response.status)
        }
        // checkResult inside wrapResult may throw ErrorResultException, which leaves this function
        // directly.
        val result = response.bodyAsText(StandardCharsets.UTF_8).wrapResult()
        if (!result.isSuccess) {
            // A failed Result comes only from the 110/111 path, so this rethrows
            // IdentityExpiredException after logout has run.
            throw result.exceptionOrNull()!!
        }
        // The text is either the unpacked data payload or the raw body, depending on what
        // wrapResult managed to unpack.
        return JSON.parseObject(result.getOrNull())
    }

    // ---------------------------------------------------------------------------
    // POST（同步，协程挂起函数）
    // ---------------------------------------------------------------------------
    suspend fun postSync(
        url: String,
        block: RequestBuilder.() -> Unit
    ): JSONObject {
        val builder = RequestBuilder()
        val response = try {
            client.post(url) {
                applyDefaultParams()
                // The JSON content type with UTF-8 is set before applyRequest adds the JsonObject
                // body.
                contentType(ContentType.Application.Json.withCharset(Charsets.UTF_8))
                block.invoke(builder)
                builder.applyRequest(this)
            }
        } catch (e: UnknownHostException) {
            throw LookupHostException(extractHost(url), e.message)
        }
        if (response.status != HttpStatusCode.OK) {
            throw RuntimeException("error http status code:" + response.status)
        }
        val result = response.bodyAsText(StandardCharsets.UTF_8).wrapResult()
        if (!result.isSuccess) {
            throw result.exceptionOrNull()!!
        }
        return JSON.parseObject(result.getOrNull())
    }

    // ---------------------------------------------------------------------------
    // POST（异步，回调版本）
    // ---------------------------------------------------------------------------
    @DexVMPClassIncluded
    fun post(
        url: String,
        builder: RequestBuilder.() -> Unit,
        onSuccess: (JSONObject) -> Unit,
        onFailure: (Throwable) -> Unit,
        onFinished: (() -> Unit)?
    ) {
        // At most six of these coroutines execute in parallel, none is cancelled along with any
        // caller scope, and all callbacks run on this IO dispatcher rather than the main thread.
        GlobalScope.launch(dispatcher) {
            try {
                val requestBuilder = RequestBuilder()
                val response = client.post(url) {
                    applyDefaultParams()
                    contentType(ContentType.Application.Json.withCharset(Charsets.UTF_8))
                    builder.invoke(requestBuilder)
                    requestBuilder.applyRequest(this)
                }
                // The bytes are decoded as UTF-8, as in the suspending versions, and then go
                // through the same wrapResult checks.
                val result = response.bodyAsBytes().decodeToString().wrapResult()
                if (result.isSuccess) {
                    onSuccess(JSON.parseObject(result.getOrNull()))
                } else {
                    // Here the IdentityExpiredException from the 110/111 path goes to onFailure
                    // instead of being thrown.
                    onFailure(result.exceptionOrNull()!!)
                }
            } catch (e: Throwable) {
                // fastjson errors from checkResult or the final parseObject become an
                // ErrorResultException naming the url, while an ErrorResultException thrown by
                // checkResult falls to the last branch unchanged.
                if (e is JSONException) {
                    StringResources.current()
                    @SuppressLint("DefaultLocale")
                    val message =
                        String.format("Failed to parse result: %s", url) + "\n" + e.toString()
                    onFailure(ErrorResultException(message))
                } else if (e is UnknownHostException) {
                    val host = extractHost(url)
                    onFailure(LookupHostException(host, e.message))
                } else {
                    onFailure(e)
                }

            }
            // This runs after the try/catch, once the request has succeeded or its failure has
            // been reported.
            onFinished?.invoke()
        }
    }

    /**
     * 解密响应中的 data 字段（若有），校验 result 字段，返回结果内容
     */
    @DexVMPClassIncluded
    private fun String.wrapResult(): Result<String> {
        // Starting from the raw body means any failure while unpacking leaves the text untouched.
        var resultContent = this
        try {
            val jsonObject = JSON.parseObject(resultContent)
            // A missing "data" field makes !! throw, and the empty catch absorbs it, so plain
            // replies are checked as they are.
            val dataString = jsonObject.getString("data")!!
            // data 末尾 16 位为密钥，其余为密文
            val key = dataString.substring(dataString.length - 16)
            // For a 40-character data string, the last 16 characters become the key and the first
            // 24 the ciphertext; a string shorter than 16 throws and the raw body is kept.
            val substring = dataString.substring(0, dataString.length - 16)
            // The ciphertext and key go through RequestCipher.o, and its output replaces the
            // content that checkResult inspects.
            resultContent = RequestCipher.o(substring, key)
        } catch (ignored: Exception) {
        }

        // checkResult runs outside the try, so its ErrorResultException and fastjson errors escape
        // to the caller instead of becoming a failed Result.
        return if (checkResult(resultContent)) {
            Result.success(resultContent)
        } else {
            Result.failure(IdentityExpiredException("Identity expired"))
        }
    }

    /**
     * A "result" of 0 throws with msg when present (otherwise with the whole content), 110 or 111
     * log out and return false, and any other value counts as success.
     */
    @DexVMPClassIncluded
    private fun checkResult(resultContent: String): Boolean {
        val obj = JSON.parseObject(resultContent)
        // A body with no "result" key, including unpacked data lacking one, counts as an error
        // response.
        if (!obj.containsKey("result")) throw ErrorResultException("error response: $resultContent")
        return when (obj.getIntValue("result")) {
            // result 为 0 时以 msg（若有）作为错误信息
            0 -> throw ErrorResultException(
                obj.get("msg")?.toString() ?: resultContent
            )
            110, 111 -> {
                // logout is called before false is returned, so it has already run by the time
                // callers see IdentityExpiredException.
                cn.valretra.sckit.logout()
                false
            }
            else -> true
        }
    }

    // ---------------------------------------------------------------------------
    // 给所有请求附加默认参数
    // ---------------------------------------------------------------------------
    private fun HttpRequestBuilder.applyDefaultParams() {
        // The same language code is handed to DnsManager.resolve in lookupHost.
        header("language", StringResources.currentLanguageCode())
        header("platformType", TypeEnum.PLATFORM_TYPE_ANDROID.code)
        header("token", UserCache.instance.token)
        header("selfVersionCode", 202590905)
        // The country of the default locale in lower case, for example "US" becomes "us".
        header("countryCode", Locale.getDefault().country.lowercase())
        header("deviceName", "${Build.BRAND} ${Build.MODEL}")
    }

    // ---------------------------------------------------------------------------
    // 工具方法
    // ---------------------------------------------------------------------------

    /** 从 URL 提取 Host */
    fun extractHost(urlString: String): String {
        // URL.host leaves out any port, and an unparsable URL throws MalformedURLException, which
        // inside the catch blocks above would replace the LookupHostException.
        return java.net.URL(urlString).host
    }
}
