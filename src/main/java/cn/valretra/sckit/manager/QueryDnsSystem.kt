/*
 * Resolves all addresses of a host through the system resolver on the IO dispatcher.
 */
package cn.valretra.sckit.manager

import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryDnsSystem(host: String): List<String> {
    return withContext(Dispatchers.IO) {
        InetAddress.getAllByName(host).map { it.hostAddress }
    }
}
