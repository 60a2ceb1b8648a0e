/*
 * Lazily created, lock-guarded singleton that keeps packing options under the cache name
 * pack_apk_config: two Boolean flags and selectedKeyId, each read and written through BaseCache
 * under a key matching the property name.
 */
package cn.valretra.sckit.cache

import app.base.core.cache.BaseCache

import kotlin.LazyThreadSafetyMode

class PackApkConfigCache : BaseCache() {
    companion object {
        val instance: PackApkConfigCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PackApkConfigCache()
        }
    }
    public override fun cacheName(): String? {
        return "pack_apk_config"
    }
    var isV1Selected:Boolean
        get() = getBoolean("isV1Selected")
        set(value) = put("isV1Selected",value)

    var isV2Selected:Boolean
        get() = getBoolean("isV2Selected")
        set(value) = put("isV2Selected",value)

    var selectedKeyId:Int
        get() = getInt("selectedKeyId")
        set(value) = put("selectedKeyId",value)
}
