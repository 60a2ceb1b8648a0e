/*
 * Adapts BouncyCastle JSSE sockets: the negotiated protocol is read from BCSSLSocket, with an
 * empty name treated as none, so callers must pass a BCSSLSocket or the cast throws
 * ClassCastException. Availability follows BouncyCastlePlatform.isSupported, and a shared factory
 * is exposed.
 */
package tls.platform

import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastlePlatform
import util.PlatformUtils
import javax.net.ssl.SSLSocket

// BouncyCastleSocketAdapter 类用于适配 BouncyCastle SSL 套接字
class BouncyCastleSocketAdapter : SocketAdapter {

    companion object {
        /**
         * Exposed as a plain static field for Java callers, without a getter.
         */
        @JvmField
        val factory = BouncyCastleSocketAdapterFactory() // 工厂实例
    }

    override fun isSupportedSocket(socket: SSLSocket): Boolean =
        false // 不识别任何套接字

    override fun isAvailable(): Boolean = BouncyCastlePlatform.isSupported

    // 获取选定的协议
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        when (val protocol = (socket as BCSSLSocket).applicationProtocol) {
            // null 或空字符串视为未选定协议
            null, "" -> null
            else -> protocol
        }

    // 配置协议
    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        if (isSupportedSocket(sslSocket)) {
            val socket = sslSocket as BCSSLSocket

            // The parameters are edited and then assigned back to the socket so the protocol list
            // is applied.
            val parameters = socket.parameters

            // 获取协议名称并转换为字符串数组
            parameters.applicationProtocols = PlatformUtils.alpnProtocolNames(protocols).toTypedArray()

            // 设置 SSL 参数
            socket.parameters = parameters
        }
    }
}
