/*
 * Collects adapters and helpers in one class: a `CompatHelper` instance stands in for many
 * listener, logging, Jackson-property and XML-context interfaces, mostly with fixed answers, and
 * `kind` picks how `apply` reads its input. The companion object holds separate utilities: a
 * binary search over a newline-separated byte table, a deadline queue, ALPN protocol encoding, a
 * type-projection choice, path conversion, and asset access through the application context.
 * `scheduleTimeout` and `awaitTimeout` share `DeadlineNode.head` and `DeadlineNode.condition`.
 * `scheduleTimeout` inserts nodes in deadline order, and `awaitTimeout` removes the earliest node
 * once it is due.
 */
package app.compat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import android.view.View

import assets.AssetFile

import cn.valretra.sckit.MyApp
import cn.valretra.sckit.bean.UserBean
import cn.valretra.sckit.event.SuccessListener
import cn.valretra.sckit.utils.MD5Util

import com.blankj.utilcode.util.m_2
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.PropertyMetadata
import com.fasterxml.jackson.databind.PropertyName
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.type.TypeFactory
import com.google.common.base.n
import com.j256.ormlite.logger.Level

import dblog.LevelLogBackend

import java.util.concurrent.ConcurrentHashMap

import links.LinkHandler

import printlog.PrintLogger

import schema.ObjectFormatVisitor

import cn.valretra.sckit.cache.UserCache

import state.UserStateHolder

import stream.ByteBuffer2
import stream.DeadlineNode
import stream.ZipPath

import java.io.EOFException
import java.io.File
import java.io.InputStream
import java.lang.reflect.Constructor
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.a1_2
import kotlin.reflect.jvm.internal.impl.types.q0_2
import kotlin.reflect.jvm.internal.impl.types.s0_2
import kotlin.reflect.jvm.internal.impl.types.t0_2
import kotlin.reflect.jvm.internal.impl.types.w_2

import okhttp3.Protocol

import xmlcheck.XmlValidationContext

/**
 * Most overrides return constants or do nothing, so one instance can satisfy any of these
 * interfaces; only `onSuccess`, `apply`, `openLink` and the `java.util.logging` overloads of `log`
 * have real behaviour.
 */
class CompatHelper(@JvmField val kind: Int) : SuccessListener, coil.network.d_2, com.fasterxml.jackson.databind.d_2,
    n<Any?, Any?>, XmlValidationContext, LevelLogBackend, PrintLogger, kotlin.coroutines.g, LinkHandler {

    /**
     * Neither argument is stored; this constructor only fixes `kind` at 3.
     */
    constructor(
        storageManager: kotlin.reflect.jvm.internal.impl.storage.k,
        samWithReceiverResolvers: List<Any?>
    ) : this(3) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * The coordinates are not kept; `kind` becomes 29.
     */
    constructor(x: Float, y: Float) : this(29)

    override fun onSuccess() {
        // The `!!` throws NullPointerException if the cache holds no bean yet, so this callback
        // must run only after the user has been loaded.
        val bean: UserBean = UserCache.instance.userBean!!
        UserStateHolder.user.value = bean
    }

    /**
     * Because this always answers false, callers that check the level before logging skip every
     * message.
     */
    override fun isLevelEnabled(level: Level): Boolean {
        return false
    }

    /**
     * Any `kind` other than 9 falls to the constructor branch, and a mismatched input type throws
     * ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            9 -> (input as AtomicLong).get()
            // Whether the constructor takes a String parameter
            else -> (input as Constructor<*>).parameterTypes.asList().contains(String::class.java)
        }
    }

    override fun openLink(view: View, url: String) {
        val uri: Uri = Uri.parse(url)
        // Only a URL with no scheme gets "https"; any URL with an explicit scheme is passed on
        // unchanged.
        val realUri = if (TextUtils.isEmpty(uri.scheme)) {
            uri.buildUpon().scheme("https").build()
        } else {
            uri
        }
        val realContext: Context = view.context
        val intent =
            Intent(Intent.ACTION_VIEW, realUri)
        // Tagging the intent with this app's package name lets a browser that honours the extra
        // reuse one window for links from this app.
        intent.putExtra(
            Browser.EXTRA_APPLICATION_ID,
            realContext.packageName
        )
        // If no activity can handle the URI, the exception is swallowed, so the tap does nothing
        // and nothing is reported.
        try {
            realContext.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    override fun shutdown() {
    }

    /**
     * The Jackson property methods describe a property with no name, unknown type, no member and
     * no annotations, and default required/optional metadata.
     */
    override fun findPropertyInclusion(config: MapperConfig<*>, baseType: Class<*>): JsonInclude.Value? {
        return null
    }

    override fun findPropertyFormat(config: MapperConfig<*>, baseType: Class<*>): JsonFormat.Value {
        return JsonFormat.Value.empty()
    }

    override fun getAnnotation(annotationClass: Class<*>): Annotation? {
        return null
    }

    override fun getContextAnnotation(annotationClass: Class<*>): Annotation? {
        return null
    }

    override fun getWrapperName(): PropertyName? {
        return null
    }

    override fun depositSchemaProperty(visitor: ObjectFormatVisitor?, provider: com.fasterxml.jackson.databind.z_2?) {
    }

    override fun getMember(): AnnotatedMember? {
        return null
    }

    override fun getType(): JavaType {
        return TypeFactory.unknownType()
    }

    override fun getName(): String {
        return ""
    }

    override fun getFullName(): PropertyName {
        return PropertyName.NO_NAME
    }

    override fun getMetadata(): PropertyMetadata {
        return PropertyMetadata.STD_REQUIRED_OR_OPTIONAL
    }

    /**
     * The same string is returned for every prefix, including null.
     */
    override fun resolveNamespacePrefix(prefix: String?): String? {
        return "abc"
    }

    override fun log(level: Level?, msg: String?) {}
    override fun log(level: Level?, msg: String?, t: Throwable?) {}
    /**
     * Every entity name, including null, is reported as unparsed.
     */
    override fun isUnparsedEntity(entityName: String?): Boolean {
        return true
    }

    override fun log(level: java.util.logging.Level?, msg: String?) {
        // The message is printed to standard output as "[level] msg", for example "[INFO]
        // started".
        println("[$level] $msg")
    }

    override fun log(level: java.util.logging.Level?, msg: String?, thrown: Throwable) {
        println("[$level] $msg")
        // The stack trace also goes to standard output, so it appears beside the message rather
        // than on stderr.
        thrown.printStackTrace(System.out)
    }

    override fun e(): Boolean = true

    companion object {

        /**
         * Binary search over newline-separated entries in this array for the entry equal to
         * [labels] joined with dots, starting at [labelIndex].
         */
        @JvmStatic
        fun ByteArray.findSuffixRule(labels: Array<ByteArray>, labelIndex: Int): String? {
            // `partA` and `partB` bound the byte range still being searched. Each probe is widened
            // to a whole entry, so the table must be sorted bytewise and must end with a newline.
            var partA = 0
            var partB = size
            while (partA < partB) {
                // Step back from the middle to the newline before its entry.
                var middle = (partA + partB) / 2
                // Reaching -1 means the probe fell in the first entry, which has no newline before
                // it.
                while (middle > -1 && this[middle] != '\n'.code.toByte()) {
                    middle--
                }
                val publicSuffixIndex = middle + 1

                // The scan starts one byte past the entry's start, so every entry is assumed to
                // hold at least one byte before its newline.
                var end = 1
                while (this[publicSuffixIndex + end] != '\n'.code.toByte()) {
                    end++
                }
                end += publicSuffixIndex

                val publicSuffixLength = end - publicSuffixIndex

                // `byte` selects the current label and `currentLabelIndex` the byte within it.
                // Between labels, `expectDot` inserts a '.' so the labels compare as one dotted
                // name.
                var byte = labelIndex
                var expectDot = false
                var currentLabelIndex = 0
                var ruleByte = 0
                var compareResult: Int
                while (true) {
                    val rule: Int
                    if (expectDot) {
                        rule = '.'.code
                        expectDot = false
                    } else {
                        // Bytes are masked to 0..255 so the comparison is unsigned, matching
                        // bytewise sort order.
                        rule = labels[byte][currentLabelIndex].toInt() and 0xff
                    }
                    val publicSuffix = this[publicSuffixIndex + ruleByte].toInt() and 0xff
                    compareResult = rule - publicSuffix
                    if (compareResult != 0) {
                        break
                    }
                    ruleByte++
                    currentLabelIndex++
                    if (ruleByte == publicSuffixLength) {
                        break
                    }
                    if (labels[byte].size != currentLabelIndex) {
                        continue
                    }
                    if (byte == labels.size - 1) {
                        break
                    }
                    byte++
                    expectDot = true
                    // The index is set to -1 because the '.' step still increments it, leaving 0
                    // for the next label's first byte.
                    currentLabelIndex = -1
                }

                // A positive difference means the domain sorts after this entry, so the search
                // continues past the entry's newline.
                if (compareResult > 0) {
                    partA = end + 1
                    continue
                }
                if (compareResult == 0) {
                    // A prefix match is exact only when both sides have the same bytes left. With
                    // labels ["co","uk"] and entry "co.uk", all 5 bytes match, both remainders are
                    // 0, and "co.uk" is returned. If the domain has bytes left, the search moves
                    // to later entries; otherwise it moves to earlier ones.
                    val publicSuffixBytesLeft = publicSuffixLength - ruleByte
                    var labelBytesLeft = labels[byte].size - currentLabelIndex
                    for (i in byte + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    if (labelBytesLeft > publicSuffixBytesLeft) {
                        partA = end + 1
                        continue
                    }
                    if (labelBytesLeft == publicSuffixBytesLeft) {
                        return String(this, publicSuffixIndex, publicSuffixLength, StandardCharsets.UTF_8)
                    }
                }
                partB = middle
            }
            return null
        }

        @JvmStatic
        fun scheduleTimeout(node: DeadlineNode, timeoutNanos: Long, hasDeadline: Boolean) {
            // The first scheduled node creates the queue head and starts the watchdog thread.
            if (DeadlineNode.head == null) {
                DeadlineNode.head = DeadlineNode()
                // The watchdog is a daemon thread, so it does not keep the process alive.
                val watchdog: Thread = m_2("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // When both limits apply, the sooner one wins: with a timeout of 5 s and a
                // deadline 3 s away, `timeoutAt` becomes now + 3 s.
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    // A call with neither a timeout nor a deadline is treated as impossible and
                    // fails.
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Insert the node so the queue stays sorted by remaining time.
            val remainingNanos = node.timeoutAt - now
            var prev: DeadlineNode = DeadlineNode.head!!
            var next: DeadlineNode?
            while (true) {
                next = prev.next
                // The test is strictly less, so a node with the same remaining time goes after
                // nodes already queued.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a new first node changes how long the watchdog should sleep, so that is the
            // only case that wakes it.
            if (prev === DeadlineNode.head) {
                DeadlineNode.condition.signal()
            }
        }

        @JvmStatic
        fun alpnProtocolNames(protocols: List<Protocol>): List<String> =
            protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }

        /**
         * Returns the node that timed out, the head if the watchdog stayed idle long enough,
         * or null if nothing is due yet.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): DeadlineNode? {
            // `head` is a sentinel; the earliest real node follows it.
            val node = DeadlineNode.head!!.next
            if (node == null) {
                val startNanos = System.nanoTime()
                DeadlineNode.condition.await(DeadlineNode.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                // `head` is returned only if the queue stayed empty for the whole idle period,
                // which tells the caller the watchdog has been idle long enough.
                return if (DeadlineNode.head!!.next == null &&
                    System.nanoTime() - startNanos >= DeadlineNode.idleTimeoutNanos
                ) {
                    DeadlineNode.head
                } else {
                    null
                }
            }
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                // If the first node is not due, this waits and returns null so the caller checks
                // again. A node scheduled meanwhile may be earlier.
                DeadlineNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The due node is unlinked before it is returned, so it cannot fire twice.
            DeadlineNode.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        fun computeProjection(
            parameter: v0_2,
            typeAttr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2,
            typeParameterUpperBoundEraser: q0_2,
            erasedUpperBound: w_2
        ): s0_2 {
            // The attribute is replaced through `b(INFLEXIBLE)` only when `d` is false; otherwise
            // it is used as given.
            val attr = if (!typeAttr.d) typeAttr.b(JavaTypeFlexibility.INFLEXIBLE) else typeAttr
            return when (attr.c) {
                // The lower-bound case always projects the erased upper bound invariantly. The
                // other cases first check whether the parameter's variance allows out positions,
                // then whether the erased bound has type parameters.
                JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND -> t0_2(erasedUpperBound, Variance.INVARIANT)
                JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND, JavaTypeFlexibility.INFLEXIBLE -> {
                    if (!parameter.v().allowsOutPosition) {
                        t0_2(
                            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.e(parameter).m(),
                            Variance.INVARIANT
                        )
                    } else if (erasedUpperBound.g0().parameters.isNotEmpty()) {
                        t0_2(erasedUpperBound, Variance.OUT_VARIANCE)
                    } else {
                        a1_2.l(parameter, attr)
                    }
                }
            }
        }

        /** Encodes the protocol names, each prefixed with its length byte. */
        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = ByteBuffer2()
            alpnProtocolNames(protocols).forEach { protocol ->
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            // Every byte written is read back, so the returned array holds exactly the encoded
            // list.
            return result.readByteArray(result.size)
        }

        @JvmStatic
        fun String.toZipPath(): ZipPath {
            val buffer = ByteBuffer2()
            buffer.writeUtf8(this)
            return okio.internal.c_2.d(buffer, false)
        }

        @JvmStatic
        fun File.asSource(): ZipPath = toString().toZipPath()

        @JvmStatic
        val appContext: MyApp
            get() = MyApp.context ?: throw UninitializedPropertyAccessException(
                "lateinit property context has not been initialized"
            )

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /** Opens the asset stored under the MD5 of [key]. */
        @JvmStatic
        fun openAsset(key: String): AssetFile {
            // Keys starting with '/' are rejected with IllegalArgumentException.
            require(!key.startsWith("/"))
            // The asset file name is the MD5 string of the key's UTF-8 bytes, not the key itself.
            // The open stream is handed to `AssetFile`, which is responsible for closing it.
            val stream: InputStream = appContext.assets.open(MD5Util.getMD5String(key.toByteArray()))
            return AssetFile(stream)
        }
    }
}
