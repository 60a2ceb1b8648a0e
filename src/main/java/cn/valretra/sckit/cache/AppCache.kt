/*
 * Process-wide AppCache singleton, created lazily under a lock, whose language and serverKey
 * properties are read and written through BaseCache under those key strings in the cache named
 * app.
 */
package cn.valretra.sckit.cache

import app.base.core.cache.BaseCache

import kotlin.LazyThreadSafetyMode

class AppCache : BaseCache() {
    companion object {
        val instance: AppCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppCache()
        }
    }
    public override fun cacheName(): String? {
        return "app"
    }

    var language: String
        get() = getString("language")
        set(value) = put("language", value)

    var serverKey: String
        get() = getString("serverKey")
        set(value) = put("serverKey", value)
}
