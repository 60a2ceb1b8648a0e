/*
 * Acts as a zero-argument function that returns a fresh WindowScrollCache on every call.
 */
package cn.valretra.sckit.cache

internal object WindowScrollCacheFactory : () -> WindowScrollCache {
    override fun invoke(): WindowScrollCache {
        return WindowScrollCache()
    }
}
