/*
 * Adapts Conscrypt TLS sockets: availability follows ConscryptPlatform.isSupported, and protocol
 * calls act only on sockets Conscrypt recognizes. A foreign socket reads as having no protocol and
 * is left unchanged by configureProtocols. A shared factory instance is exposed.
 */
package tls.platform

import org.conscrypt.Conscrypt
import platform.ConscryptPlatform
import util.PlatformUtils
import javax.net.ssl.SSLSocket

// ConscryptSocketAdapter 类用于适配 Conscrypt SSL 套接字
class ConscryptSocketAdapter : SocketAdapter {

    companion object {
        @JvmField
        val factory = ConscryptSocketAdapterFactory() // 工厂实例
    }

    override fun isSupportedSocket(socket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(socket)

    override fun isAvailable(): Boolean = ConscryptPlatform.isSupported

    // 获取选定的协议
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        if (isSupportedSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }

    // 配置协议
    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        // Session tickets are turned on together with the ALPN list, for Conscrypt sockets only.
        if (isSupportedSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                PlatformUtils.alpnProtocolNames(protocols).toTypedArray()
            )
        }
    }
}
