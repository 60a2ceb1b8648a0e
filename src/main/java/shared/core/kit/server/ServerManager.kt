package shared.core.kit.server

import cn.valretra.sckit.cache.AppCache

/**
 * The servers the app can talk to and the base URL of the chosen one (AppCache.serverKey, set in
 * the settings dialog). Every request URL is this base URL plus a path without a leading "/".
 * The system property sckit.server.url, when set (e.g. "http://127.0.0.1:8080/" for the
 * replacement server in stubs/), takes the place of the chosen server's URL.
 */
object ServerManager {
    class ServerInfo(private val key: String, private val name: String, private val url: String) {
        fun getKey(): String = key
        fun getName(): String = name
        fun getUrl(): String = url
    }

    private val servers = listOf(ServerInfo("default", "Default", "https://api.example/"))

    fun values(): List<ServerInfo> = servers

    /** The server whose key is stored in the settings; the first one when none matches. */
    fun current(): ServerInfo = servers.firstOrNull { it.getKey() == AppCache.instance.serverKey } ?: servers[0]

    fun baseUrl(): String = System.getProperty("sckit.server.url") ?: current().getUrl()
}
