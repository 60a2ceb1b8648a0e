/*
 * Resolves a hostname to InetAddress values through DnsManager, passing along the current language
 * code.
 */
package cn.valretra.sckit.manager

import app.locale.StringResources
import java.net.InetAddress

internal suspend fun lookupHost(hostname: String): List<InetAddress> {
    val address: List<String> = DnsManager.resolve(hostname, StringResources.currentLanguageCode())
    return address.map { InetAddress.getByName(it) }
}
