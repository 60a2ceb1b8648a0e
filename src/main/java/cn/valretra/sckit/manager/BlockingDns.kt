/*
 * Adapts the suspending resolveHost to OkHttp's synchronous Dns interface by blocking the calling
 * thread until it returns.
 */
package cn.valretra.sckit.manager

import java.net.InetAddress
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Dns

class BlockingDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        return runBlocking(EmptyCoroutineContext) {
            resolveHost(hostname)
        }
    }
}
