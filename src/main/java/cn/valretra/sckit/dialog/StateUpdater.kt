/*
 * Applies a control's new value to a shared MutableState and, for each listed kind, also copies it
 * into a cache. The integer kind chooses the target: 5/13, 6/14 and 7 toggle a Boolean, 8 stores a
 * KeystoreBean, 15 sets a debug flag, and any other kind stores a String.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.cache.AppCache
import cn.valretra.sckit.cache.PackApkConfigCache

// kind selects which state update this callback performs
class StateUpdater(private val state: MutableState<Any?>,private val kind: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            5,13 -> {
                val it = p1 as Boolean
                // The new value is the stored value negated, not p1. p1 is only cast, so a
                // non-Boolean argument still throws. The cache is written after the state, from
                // the updated value.
                state.value = !(state.value as Boolean)
                PackApkConfigCache.instance.isV1Selected = state.value as Boolean
            }
            6,14 -> {
                val it = p1 as Boolean
                state.value = !(state.value as Boolean)
                PackApkConfigCache.instance.isV2Selected = state.value as Boolean
            }
            7 -> {
                val it = p1 as Boolean
                state.value = !(state.value as Boolean)
                PackApkConfigCache.instance.put("isV3Selected", state.value as Boolean)
            }
            8 -> {
                val it = p1 as KeystoreBean
                state.value = it
                // The state keeps the whole bean, but only its id goes to the cache.
                PackApkConfigCache.instance.selectedKeyId = (state.value as KeystoreBean).id
            }
            // This kind writes p1 to AppCache before updating state.
            15 -> {
                val it = p1 as Boolean
                AppCache.instance.put("debug", it)
                state.value = it
            }
            else -> {
                // Every kind not listed above lands here, so p1 must be a String or the cast
                // throws.
                val it = p1 as String
                state.value = it
            }
        }
    }
}
