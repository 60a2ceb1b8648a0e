/*
 * Keeps back-press handlers in registration order; dispatch asks each in turn and stops at the
 * first that returns true, reporting whether any handler consumed the press.
 */
package cn.valretra.sckit.platform

/**
 * Global back-pressed callback registry.
 */
object BackPressedDetector {
    private val listenerList by lazy { mutableListOf<() -> Boolean>() }

    fun addListener(listener: () -> Boolean): () -> Boolean {
        listenerList.add(listener)
        return listener
    }

    fun dispatchBackPressed(): Boolean {
        // Iterates a snapshot so a listener can remove itself during dispatch.
        val listenerListClone = listenerList.toList()
        for (listener in listenerListClone) {
            // return true when back is consumed by other components
            if (listener()) {
                return true
            }
        }
        return false
    }

    fun removeListener(listener: () -> Boolean) {
        listenerList.remove(listener)
    }
}
