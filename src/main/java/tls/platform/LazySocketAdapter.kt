/*
 * Defers building the real adapter until a socket the factory matches appears, then caches it and
 * forwards protocol calls to it. Until then both calls do nothing and return null.
 */
package tls.platform

import javax.net.ssl.SSLSocket

// LazySocketAdapter 类用于延迟初始化套接字适配器
class LazySocketAdapter(val factory: ClassnameListHandler) : SocketAdapter {
    // 适配器实例的懒加载
    var delegate: SocketAdapter? = null

    // 判断套接字是否受支持
    override fun isSupportedSocket(socket: SSLSocket): Boolean = factory.matchesSocket(socket)

    // 判断适配器是否可用
    override fun isAvailable(): Boolean = true

    // 获取选定的协议
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        getDelegate(socket)?.getSelectedProtocol(socket)

    // 配置协议
    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>
    ) {
        getDelegate(sslSocket)?.configureProtocols(sslSocket, hostname, protocols)
    }

    // 获取适配器实例
    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        // Synchronized so only one delegate is created; once set, it serves every later socket
        // without the match check.
        if (delegate == null && factory.matchesSocket(socket)) {
            delegate = factory.create(socket)
        }

        return delegate
    }
}
