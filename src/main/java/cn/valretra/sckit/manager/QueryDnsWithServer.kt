/*
 * Asks one given DNS server for A records only, with a five-second timeout, on the IO dispatcher.
 * No records and any exception both give an empty list, so a failure looks the same as a host
 * without IPv4 addresses.
 */
package cn.valretra.sckit.manager

import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xbill.DNS.ARecord
import org.xbill.DNS.Lookup
import org.xbill.DNS.SimpleResolver

suspend fun queryDnsWithServer(dnsServer: String, host: String): List<String> {
    return withContext(Dispatchers.IO) {
        try {
            val resolver = SimpleResolver(dnsServer).apply {
                timeout = Duration.ofSeconds(5)
            }

            val lookup = Lookup(host, org.xbill.DNS.Type.A)
            lookup.setResolver(resolver)

            val records = lookup.run()
            if (records.isNullOrEmpty()) emptyList()
            else records.filterIsInstance<ARecord>().map { it.address.hostAddress }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
