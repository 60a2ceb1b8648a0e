// The replacement server: a loopback HTTP server (JDK com.sun.net.httpserver) that serves the
// endpoints the app calls through HttpManager, with the request and response shapes its callers
// read. Accounts, e-mail codes, tasks and uploads live in memory (uploads in a temp directory).
// Each function set on a task adds a step to it (a finished task then waits for the configuration and
// runs again); a task's class-name list (classnames/<key>) is read from the dex files of its upload.
// Plain stand-ins, not the real service:
//  - task processing: an uploaded task moves one status on at each api/task/list or
//    api/task/status call (PENDING, PROCESSING, UPLOADING_TO_DOWNLOAD_CENTER, then
//    PROCESS_FINISH_SUCCESS), its steps are marked done in turn, and its output is the file that
//    was uploaded for it;
//  - the e-mail code is written to this server's log (stdout) instead of being mailed;
//  - VIP payment answers unpaid: only a test's own call to setPaid marks an account paid;
//  - activation codes are always refused.
// Requests and responses use the app's protocol cipher, cn.valretra.sckit.manager.RequestCipher.
// Start: StubServer.start(port) in-process (0 = a free port; returns the bound port), or main.
package stubs

import cn.valretra.sckit.manager.RequestCipher
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.ZipFile
import java.util.zip.DeflaterOutputStream
import java.io.ByteArrayOutputStream
import org.jf.dexlib2.Opcodes
import org.jf.dexlib2.dexbacked.DexBackedDexFile
import java.security.MessageDigest
import java.nio.ByteBuffer
import java.nio.ByteOrder
import app.seekable.SeekableByteArrayStream
import cn.valretra.axml.AxmlParser
import xml.XmlStartElement

object StubServer {
    /** The key HttpManager.RequestBuilder.applyRequest encrypts the parameter map with. */
    const val REQUEST_KEY = "ENCRYPTION_KEY_PLACEHOLDER"

    // status codes of cn.valretra.sckit.bean.TaskStatus and TaskStepStatus
    private const val WAITING_FILE = 1000
    private const val PENDING = 1004
    private const val PROCESSING = 1005
    private const val UPLOADING = 1006
    private const val FINISHED = 1
    private const val WAITING_CONFIG = 1003
    private const val STEP_WAITING_CONFIG = 1000
    private const val STEP_PENDING = 1001
    private const val STEP_SUCCESS = 1

    private class Account(val uid: Int, val email: String, var password: String, val registerTime: Long) {
        var vipLong = 0L
    }

    private class StubTask(val id: Int, val key: String, val uid: Int, val createTime: Long) {
        var status = WAITING_FILE
        var label = ""
        var fileInfo: Any? = null
        var steps = JSONArray()
        var srcPath: String? = null
        var outPath: String? = null
        var fileName: String? = null
    }

    // The server's functions, as api/task/prepare lists them (cn.valretra.sckit.bean.TaskFunction):
    // needFiles is the pattern of the APK entries a function's upload carries.
    private val functions = JSONArray(listOf(
        function(1, "Dex check", false, "classes\\d*\\.dex|AndroidManifest\\.xml"),
        function(2, "Resource check", true, "resources\\.arsc|AndroidManifest\\.xml"),
        function(3, "Class check", false, "classes\\d*\\.dex|AndroidManifest\\.xml", needClasses = true)))

    private fun function(type: Int, name: String, vip: Boolean, needFiles: String, needClasses: Boolean = false) = JSONObject()
        .fluentPut("id", type).fluentPut("name", name).fluentPut("description", "$name of the APK").fluentPut("icon", null)
        .fluentPut("type", type).fluentPut("status", 1200).fluentPut("vip", vip).fluentPut("needFiles", needFiles)
        .fluentPut("needClasses", needClasses)

    private val random = SecureRandom()
    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, Account>()
    private val emailCodes = HashMap<String, String>()
    private val tasks = LinkedHashMap<Int, StubTask>()
    private var server: HttpServer? = null
    private lateinit var filesDir: File
    private var baseUrl = ""

    /** Starts the server on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    @JvmStatic
    @Synchronized
    fun start(port: Int): Int {
        server?.let { return it.address.port }
        filesDir = Files.createTempDirectory("stub-files").toFile()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.executor = Executors.newCachedThreadPool()
        s.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "text/plain", e.toString().toByteArray())
            }
        }
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        log("listening on $baseUrl")
        return s.address.port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The URL the app's sckit.server.url takes to talk to this server. */
    @JvmStatic
    fun baseUrl(): String = baseUrl

    /** For tests: the last e-mail code sent to this address (the log shows the same). */
    @JvmStatic
    @Synchronized
    fun emailCode(email: String): String? = emailCodes[email]

    /** For tests only: marks an account paid (VIP) until the given time in milliseconds. */
    @JvmStatic
    @Synchronized
    fun setPaid(email: String, untilMillis: Long) {
        accounts[email]?.vipLong = untilMillis
    }

    /** Reads the parameters as HttpManager sends them: encrypted in "data", or plain, or in the query. */
    @JvmStatic
    fun decodeParams(body: String, query: String?): Map<String, String> {
        val params = HashMap<String, String>()
        query?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val parts = it.split('=', limit = 2)
            params[URLDecoder.decode(parts[0], "UTF-8")] = URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }
        if (body.isBlank()) return params
        val json = JSON.parseObject(body)
        val data = json.getString("data")
        if (json.size == 1 && data != null) {
            // {q(name, q(value, name)) : q(value, name)}: the value's ciphertext is the key of the
            // name, and the name is the key of the value.
            JSON.parseObject(RequestCipher.o(data, REQUEST_KEY)).forEach { (encName, encValue) ->
                val name = RequestCipher.o(encName, encValue.toString())
                params[name] = RequestCipher.o(encValue.toString(), name)
            }
        } else {
            json.forEach { (k, v) -> if (v != null) params[k] = v.toString() }
        }
        return params
    }

    /**
     * Encodes a response as HttpManager's wrapResult reads it: "data" = ciphertext + 16-char key.
     * An object met twice (a function in two steps) is written in full each time, not as a "$ref".
     */
    @JvmStatic
    fun encodeResponse(result: JSONObject): String {
        val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val key = (1..16).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
        return JSONObject().fluentPut("data", RequestCipher.q(JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect), key) + key).toJSONString()
    }

    private fun log(msg: String) = println("[stub] $msg")

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray?) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes != null && bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun ok(data: Any?) = JSONObject().fluentPut("result", 1).fluentPut("data", data)
    private fun fail(msg: String) = JSONObject().fluentPut("result", 0).fluentPut("msg", msg)
    private fun expired() = JSONObject().fluentPut("result", 111).fluentPut("msg", "login expired")

    private fun time(millis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        log("${exchange.requestMethod} /$path")
        if (path.startsWith("upload/") && exchange.requestMethod == "PUT") {
            // The upload itself: BucketConfig.token is this URL (bucket type 2, a PUT of the file).
            val file = File(filesDir, path.removePrefix("upload/"))
            file.parentFile.mkdirs()
            exchange.requestBody.use { input -> file.outputStream().use { input.copyTo(it) } }
            synchronized(this) {
                // The first upload of a task is its APK; later ones (its configuration) keep it.
                tasks.values.firstOrNull { path.removePrefix("upload/").startsWith("task/${it.key}/") }
                    ?.let { if (it.srcPath == null) it.srcPath = path.removePrefix("upload/") }
            }
            send(exchange, 200, "application/json", JSONObject().fluentPut("key", path.removePrefix("upload/")).toJSONString().toByteArray())
            return
        }
        if (path.startsWith("classnames/")) {
            // A task's class-name list (Task.classNamesUrl): the classes of the dex files in its upload, one a line, zlib.
            val t = synchronized(this) { tasks.values.firstOrNull { it.key == path.removePrefix("classnames/") && it.srcPath != null } }
            if (t == null) send(exchange, 404, "text/plain", "not found".toByteArray()) else {
                val names = ZipFile(File(filesDir, t.srcPath!!)).use { z ->
                    z.entries().toList().filter { it.name.matches(Regex("classes\\d*\\.dex")) }.flatMap { e ->
                        DexBackedDexFile(Opcodes.getDefault(), z.getInputStream(e).readBytes()).classes.map { it.type.drop(1).dropLast(1).replace('/', '.') }
                    }
                }
                val out = ByteArrayOutputStream()
                DeflaterOutputStream(out).use { it.write(names.sorted().joinToString("\n").toByteArray()) }
                send(exchange, 200, "application/octet-stream", out.toByteArray())
            }
            return
        }
        if (path.startsWith("files/")) {
            // Downloads: a task's output and the configured latest APK.
            val file = File(filesDir, path.removePrefix("files/"))
            if (!file.canonicalPath.startsWith(filesDir.canonicalPath) || !file.isFile) {
                send(exchange, 404, "text/plain", "not found".toByteArray())
            } else {
                send(exchange, 200, "application/octet-stream", file.readBytes())
            }
            return
        }
        val body = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
        val params = decodeParams(body, exchange.requestURI.rawQuery)
        val token = exchange.requestHeaders.getFirst("token")
        val result = synchronized(this) { answer(path, params, token?.let { tokens[it] }) }
        if (result == null) {
            send(exchange, 404, "text/plain", "not found".toByteArray())
        } else {
            send(exchange, 200, "application/json; charset=utf-8", encodeResponse(result).toByteArray())
        }
    }

    private fun userInfo(a: Account) = JSONObject()
        .fluentPut("uid", a.uid).fluentPut("email", a.email)
        .fluentPut("vip", if (a.vipLong > System.currentTimeMillis()) time(a.vipLong) else "")
        .fluentPut("vipLong", a.vipLong)
        .fluentPut("registerTime", time(a.registerTime)).fluentPut("registerTimeLong", a.registerTime)
        .fluentPut("registerIP", "127.0.0.1").fluentPut("lifeTimeVIP", false).fluentPut("forbidden", false)

    private fun userData(a: Account) = JSONObject()
        .fluentPut("userinfo", userInfo(a))
        .fluentPut("vipExpirationTime", if (a.vipLong > 0) time(a.vipLong) else "")

    private fun checkCode(email: String?, code: String?) = email != null && code != null && emailCodes[email] == code

    private fun answer(path: String, p: Map<String, String>, user: Account?): JSONObject? = when (path) {
        "api/user/email/code/send" -> {
            val email = p["email"]
            if (email == null || !email.contains("@")) fail("invalid e-mail address") else {
                val code = (100000 + random.nextInt(900000)).toString()
                emailCodes[email] = code
                // Stand-in for the mail: the code goes to the log.
                log("e-mail code for $email (type ${p["type"]}): $code")
                ok(null)
            }
        }
        "api/user/email/code/verify" ->
            if (checkCode(p["email"], p["code"])) ok(null) else fail("wrong verification code")
        "api/user/signup" -> {
            val email = p["email"] ?: ""
            val password = p["password"] ?: ""
            when {
                !email.contains("@") -> fail("invalid e-mail address")
                password.length < 6 -> fail("password too short")
                accounts.containsKey(email) -> fail("account already exists")
                !checkCode(email, p["code"]) -> fail("wrong verification code")
                else -> {
                    emailCodes.remove(email)
                    val a = Account(accounts.size + 1, email, password, System.currentTimeMillis())
                    accounts[email] = a
                    ok(userInfo(a))
                }
            }
        }
        "api/user/login" -> {
            val a = accounts[p["email"]]
            if (a == null || a.password != p["password"]) fail("wrong e-mail or password") else {
                val token = UUID.randomUUID().toString()
                tokens[token] = a
                ok(userData(a).fluentPut("token", token))
            }
        }
        "api/user/reset/password" -> {
            val a = accounts[p["email"]]
            val password = p["password"] ?: ""
            when {
                a == null -> fail("no such account")
                password.length < 6 -> fail("password too short")
                !checkCode(a.email, p["code"]) -> fail("wrong verification code")
                else -> {
                    emailCodes.remove(a.email)
                    a.password = password
                    // Old logins end with the old password.
                    tokens.values.removeIf { it === a }
                    ok(null)
                }
            }
        }
        "api/user/info" -> if (user == null) expired() else ok(userData(user))
        "api/appVersion/latestVersion" -> {
            // Answers from its own configuration: stub.latest.versionCode, stub.latest.versionName,
            // stub.latest.apk (a file served under files/latest/).
            val apk = System.getProperty("stub.latest.apk")?.let { File(it) }?.takeIf { it.isFile }
            val apkUrl = apk?.let {
                val copy = File(filesDir, "latest/${it.name}")
                if (!copy.isFile) { copy.parentFile.mkdirs(); it.copyTo(copy) }
                baseUrl + "files/latest/${it.name}"
            }
            ok(JSONObject().fluentPut("latest", JSONObject()
                .fluentPut("id", 1).fluentPut("platformType", 1)
                .fluentPut("versionCode", Integer.getInteger("stub.latest.versionCode", 0))
                .fluentPut("versionName", System.getProperty("stub.latest.versionName", "0"))
                .fluentPut("apkUrl", apkUrl).fluentPut("content", System.getProperty("stub.latest.content", ""))
                .fluentPut("isForce", false)))
        }
        "api/task/prepare" -> if (user == null) expired() else {
            val t = StubTask(tasks.size + 1, UUID.randomUUID().toString().replace("-", ""), user.uid, System.currentTimeMillis())
            p["label"]?.let { t.label = it }
            tasks[t.id] = t
            ok(JSONObject().fluentPut("taskKey", t.key).fluentPut("task", taskJson(t)).fluentPut("functions", functions))
        }
        "api/task/function/set" -> if (user == null) expired() else {
            // The picked function becomes the task's step, waiting for its configuration.
            val t = tasks.values.firstOrNull { it.key == p["taskKey"] && it.uid == user.uid }
            val f = functions.filterIsInstance<JSONObject>().firstOrNull { it.getString("type") == p["functionType"] }
            if (t == null || f == null) fail("no such task or function") else {
                // Each function set is one more step; a task that has its file then waits for the configuration.
                t.steps.add(JSONObject().fluentPut("id", t.steps.size + 1).fluentPut("taskId", t.id).fluentPut("functionType", f["type"])
                    .fluentPut("function", f).fluentPut("status", STEP_WAITING_CONFIG).fluentPut("createTime", time(System.currentTimeMillis())))
                if (t.fileInfo != null) t.status = WAITING_CONFIG
                ok(taskJson(t))
            }
        }
        "api/task/config/update" -> if (user == null) expired() else {
            val t = tasks.values.firstOrNull { it.key == p["taskKey"] && it.uid == user.uid }
            if (t == null || t.status != WAITING_CONFIG) fail("no task waiting for its configuration") else {
                t.steps.filterIsInstance<JSONObject>().filter { it.getIntValue("status") == STEP_WAITING_CONFIG }
                    .forEach { it.fluentPut("status", STEP_PENDING).fluentPut("configUrl", p["configUrl"]) }
                t.status = PENDING
                ok(taskJson(t))
            }
        }
        "api/task/upload/passport" -> if (user == null) expired() else {
            val t = tasks.values.firstOrNull { it.key == p["taskKey"] && it.uid == user.uid }
            if (t == null) fail("no such task") else {
                val filePath = "task/${t.key}/${p["uploadType"] ?: "0"}-${UUID.randomUUID()}"
                ok(JSONObject().fluentPut("filePath", filePath).fluentPut("bucketConfig", JSONObject()
                    .fluentPut("bucketId", 1).fluentPut("bucketType", 2).fluentPut("bucketName", "stub")
                    .fluentPut("token", baseUrl + "upload/" + filePath).fluentPut("linkPrefix", baseUrl + "files/")))
            }
        }
        "api/task/update" -> if (user == null) expired() else {
            val t = tasks.values.firstOrNull { it.key == p["taskKey"] && it.uid == user.uid }
            when {
                t == null -> fail("no such task")
                t.srcPath == null -> fail("no file uploaded for this task")
                else -> {
                    t.fileName = p["fileName"]
                    t.fileInfo = p["fileInfo"]?.let { JSON.parse(it) } ?: fileInfo(File(filesDir, t.srcPath!!))
                    if (t.label.isEmpty()) t.label = (t.fileInfo as Map<*, *>)["label"].toString()
                    if (t.label.isEmpty()) t.label = p["fileName"] ?: t.key
                    p["steps"]?.let { t.steps = JSON.parseArray(it) }
                    // A step still waiting for its configuration keeps the task waiting for it.
                    t.status = if (t.steps.filterIsInstance<JSONObject>().any { it.getIntValue("status") == STEP_WAITING_CONFIG }) WAITING_CONFIG else PENDING
                    ok(taskJson(t))
                }
            }
        }
        "api/task/list" -> if (user == null) expired() else {
            val page = p["page"]?.toIntOrNull() ?: 0
            // The app reads data.tasks and data.parsing (APKs still being parsed: none here); a
            // task is listed once its file info is known.
            val mine = tasks.values.filter { it.uid == user.uid && it.fileInfo != null }.onEach { advance(it) }.reversed()
            ok(JSONObject().fluentPut("tasks", JSONArray(mine.drop(page * 20).take(20).map { taskJson(it) }))
                .fluentPut("parsing", JSONArray()))
        }
        "api/task/status" -> if (user == null) expired() else {
            val ids = (p["ids"] ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
            val list = tasks.values.filter { it.uid == user.uid && it.id in ids }.onEach { advance(it) }
            ok(JSONObject().fluentPut("list", JSONArray(list.map {
                JSONObject().fluentPut("id", it.id).fluentPut("uid", it.uid).fluentPut("status", it.status)
            })))
        }
        "api/task/delete" -> if (user == null) expired() else {
            val t = p["taskId"]?.toIntOrNull()?.let { tasks[it] }
            if (t == null || t.uid != user.uid) fail("no such task") else {
                tasks.remove(t.id)
                File(filesDir, "task/${t.key}").deleteRecursively()
                ok(null)
            }
        }
        // Activation codes are always refused (stand-in); so the history holds no records.
        "api/activation/code/activate" -> if (user == null) expired() else fail("invalid activation code")
        "api/activation/code/record/history" -> if (user == null) expired() else ok(JSONArray())
        else -> null
    }

    /**
     * The file info read from an uploaded APK (or its minimized zip): the package and the application
     * label in its manifest. A label that refers to a string resource is looked up in the upload's
     * resources.arsc; without one (a minimized zip) the package stands for it.
     */
    private fun fileInfo(file: File): JSONObject {
        var label = ""
        val pkg = runCatching {
            ZipFile(file).use { z ->
                val bytes = z.getInputStream(z.getEntry("AndroidManifest.xml")).readBytes()
                val elements = AxmlParser().apply { parseChunks(SeekableByteArrayStream(bytes)) }.chunks.filterIsInstance<XmlStartElement>()
                val m = elements.first { it.getProperty("name") == "manifest" }
                elements.first { it.getProperty("name") == "application" }.attributes.firstOrNull { it.attributeName() == "label" }?.let { a ->
                    label = runCatching {
                        if (a.typedValue.dataType.toInt() == 3) m.stringPool.getString(a.rawValueIndex)
                        else tableString(z.getInputStream(z.getEntry("resources.arsc")).readBytes(), a.typedValue.data)
                    }.getOrDefault("")
                }
                m.stringPool.getString(m.attributes.first { it.attributeName() == "package" }.rawValueIndex)
            }
        }.getOrDefault("")
        val md5 = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
        return JSONObject().fluentPut("label", label.ifEmpty { pkg }).fluentPut("pkgName", pkg).fluentPut("versionName", "")
            .fluentPut("versionCode", 0).fluentPut("srcMD5", md5).fluentPut("abi", JSONArray())
    }

    /**
     * The string resource [id] of a resources.arsc [table]: its entry in the first type chunk of its
     * type (package, type and entry from the id) that holds it. The table's string pool is read by
     * AxmlParser, given as a binary XML document of that pool alone.
     */
    private fun tableString(table: ByteArray, id: Int): String {
        val b = ByteBuffer.wrap(table).order(ByteOrder.LITTLE_ENDIAN)
        val poolSize = b.getInt(16)
        // The table header (12 bytes), its string pool, then the package: its header, then its chunks.
        val pkg = 12 + poolSize
        var pos = pkg + b.getShort(pkg + 2)
        while (pos < pkg + b.getInt(pkg + 4)) {
            val header = b.getShort(pos + 2).toInt()
            // A type chunk (0x0201) of the id's type that has the entry: its value, a string (type 3), indexes the pool.
            if (b.getShort(pos).toInt() == 0x0201 && b.get(pos + 8).toInt() == id shr 16 and 0xff && (id and 0xffff) < b.getInt(pos + 12)) {
                val offset = b.getInt(pos + header + 4 * (id and 0xffff))
                val entry = pos + b.getInt(pos + 16) + offset
                if (offset != -1 && b.get(entry + b.getShort(entry) + 3).toInt() == 3) {
                    val xml = ByteBuffer.allocate(16 + poolSize).order(ByteOrder.LITTLE_ENDIAN).putShort(3).putShort(8).putInt(16 + poolSize)
                        .put(table, 12, poolSize).putShort(0x0180).putShort(8).putInt(8).array()
                    return AxmlParser().apply { parseChunks(SeekableByteArrayStream(xml)) }.stringPoolChunk.getString(b.getInt(entry + b.getShort(entry) + 4))
                }
            }
            pos += b.getInt(pos + 4)
        }
        return ""
    }

    /** The processing stand-in: one status on per query; at the end the output is the upload. */
    private fun advance(t: StubTask) {
        t.status = when (t.status) {
            PENDING -> PROCESSING
            PROCESSING -> {
                // Marks the first step still pending as done.
                t.steps.filterIsInstance<JSONObject>().firstOrNull { it.getIntValue("status") != STEP_SUCCESS }
                    ?.put("status", STEP_SUCCESS)
                if (t.steps.filterIsInstance<JSONObject>().all { it.getIntValue("status") == STEP_SUCCESS }) UPLOADING else PROCESSING
            }
            UPLOADING -> {
                t.outPath = t.srcPath
                FINISHED
            }
            else -> t.status
        }
    }

    private fun taskJson(t: StubTask) = JSONObject()
        .fluentPut("id", t.id).fluentPut("key", t.key).fluentPut("uid", t.uid).fluentPut("label", t.label)
        .fluentPut("iconUrl", null)
        // Until its file is uploaded a task's file info is empty.
        .fluentPut("fileInfo", t.fileInfo ?: JSONObject().fluentPut("label", "").fluentPut("pkgName", "").fluentPut("versionName", "")
            .fluentPut("versionCode", 0).fluentPut("srcMD5", "").fluentPut("abi", JSONArray())).fluentPut("uploadPlatform", 1)
        .fluentPut("unabridgedUpload", false).fluentPut("status", t.status).fluentPut("error", null)
        .fluentPut("bucketId", 1).fluentPut("srcUrl", t.srcPath?.let { baseUrl + "files/" + it })
        .fluentPut("outUrl", t.outPath?.let { baseUrl + "files/" + it })
        .fluentPut("classNamesUrl", t.srcPath?.let { baseUrl + "classnames/" + t.key })
        .fluentPut("createTime", time(t.createTime))
        .fluentPut("steps", JSONArray(t.steps.filterIsInstance<JSONObject>().onEach {
            if (!it.containsKey("status")) it["status"] = STEP_PENDING
        }))
}

/** Starts the server: args[0] = port (default 8080). */
fun main(args: Array<String>) {
    val port = StubServer.start(args.getOrNull(0)?.toInt() ?: 8080)
    println("[stub] point the app at it with -Dsckit.server.url=http://127.0.0.1:$port/")
}
