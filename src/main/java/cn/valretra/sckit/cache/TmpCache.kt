/*
 * Lazily created singleton over the tmp cache that exposes bucket and urlPrefix as String
 * properties, backed by BaseCache getString and put under the same key names.
 */
package cn.valretra.sckit.cache

import app.base.core.cache.BaseCache

import kotlin.LazyThreadSafetyMode

open class TmpCache : BaseCache() {
    companion object {
        val instance: TmpCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TmpCache()
        }
    }

    public override fun cacheName(): String? {
        return "tmp"
    }

    var bucket: String
        get() = getString("bucket")
        set(value) = put("bucket", value)
    var urlPrefix: String
        get() = getString("urlPrefix")
        set(value) = put("urlPrefix", value)
}
