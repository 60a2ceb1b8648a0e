package cn.valretra.sckit.manager

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DnsManager {

    private val DEFAULT_DNS_SERVERS = listOf(
        "1.1.1.1",
        "8.8.8.8",
        "9.9.9.9"
    )

    private val CHINA_DNS_SERVERS = listOf(
        "223.5.5.5",
        "114.114.114.114",
    )

    private val cache = ConcurrentHashMap<String, CacheEntry>()

    /**
     * Returns the cached list while it has not expired; an expired entry is removed and the host
     * resolved again. Throws UnknownHostException, which OkHttp hands back to the caller, when
     * every listed server and the system resolver yield no address.
     */
    suspend fun resolve(host: String, lang: String): List<String> {
        // A run against the replacement server (stubs/) sets sckit.server.url: every placeholder
        // host then resolves to that URL's host and no DNS server is asked.
        System.getProperty("sckit.server.url")?.let {
            if (host.endsWith(".example")) return listOf(java.net.URI(it).host)
        }
        val now = System.currentTimeMillis()

        val cached = cache[host]
        if (cached != null) {
            if (cached.expiresAt > now) {
                return cached.ips
            } else {
                cache.remove(host)
            }
        }

        // Matches "zh" in any letter case; every other value uses the default server list.
        val dnsServers = if (lang.lowercase() == "zh") {
            CHINA_DNS_SERVERS
        } else {
            DEFAULT_DNS_SERVERS
        }


        val list = mutableListOf<String>()

        // The first server that returns any address wins
        for (dns in dnsServers) {
            try {
                val result = withContext(Dispatchers.IO) {
                    queryDnsWithServer(dns, host)
                }
                if (result.isNotEmpty()) {
                    list += result
                    break
                }
            } catch (e: Exception) {
            }
        }

        // Fall back to the system resolver when no server returned addresses
        if (list.isEmpty()) {
            try {
                val result = withContext(Dispatchers.IO) {
                    queryDnsSystem(host)
                }
                list += result
            } catch (e: Exception) {
            }
        }

        if (list.isEmpty()) {
            throw java.net.UnknownHostException("All DNS queries failed for host: $host")
        }

        // Entries live 200 seconds (200 * 1000L = 200,000 ms), counted from when this call
        // started, not from when the lookup finished.
        val expiresAt = now + (200 * 1000L)

        cache[host] = CacheEntry(list, expiresAt)

        return list
    }
}
