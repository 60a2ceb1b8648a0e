package cn.valretra.sckit.manager

/**
 * 缓存项，记录 IP 列表及其过期时间。
 */
data class CacheEntry(
    val ips: List<String>,
    val expiresAt: Long,
)
