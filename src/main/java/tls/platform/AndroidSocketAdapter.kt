/*
 * Configures ALPN on Android's built-in TLS sockets through android.net.ssl.SSLSockets, which
 * exists from API level 29, hence the version check in isAvailable. It turns on session tickets,
 * writes the protocol names into the socket's parameters and reads back the negotiated protocol,
 * treating an empty name as none.
 */
package tls.platform

import android.net.ssl.SSLSockets
import android.os.Build
import util.PlatformUtils
import java.io.IOException
import javax.net.ssl.SSLSocket

// AndroidSocketAdapter 类用于 Android 平台上的 SSL 套接字适配器
class AndroidSocketAdapter : SocketAdapter {

    // 判断套接字是否受支持
    override fun isSupportedSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    // 判断是否运行在 Android 上且版本可用
    override fun isAvailable(): Boolean = PlatformUtils.isAndroid() && Build.VERSION.SDK_INT >= 29

    // 获取选定的协议
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        when (val protocol = socket.applicationProtocol) {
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
        // An IllegalArgumentException from these platform calls reaches callers as an IOException.
        try {
            // 设置是否使用会话票据
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // The fetched parameters are edited and then assigned back to the socket so the new
            // protocol list is applied.
            val parameters = sslSocket.sslParameters

            // 获取协议名称并转换为字符串数组
            parameters.applicationProtocols = PlatformUtils.alpnProtocolNames(protocols).toTypedArray()

            // 设置 SSL 参数
            sslSocket.sslParameters = parameters
        } catch (e: IllegalArgumentException) {
            // 如果出现非法参数异常，转换为 IO 异常
            throw IOException("Android internal error", e)
        }
    }
}
