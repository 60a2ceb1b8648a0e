/*
 * Base type for host-to-address resolvers, stored in attributes under one shared key.
 */
package cn.valretra.sckit.plugins

import io.ktor.util.AttributeKey

abstract class DnsPluginLogger {
    abstract suspend fun resolve(host: String): List<String>

    companion object {
        val pluginKey = AttributeKey<DnsPluginLogger>("DnsPlugin")
    }
}
