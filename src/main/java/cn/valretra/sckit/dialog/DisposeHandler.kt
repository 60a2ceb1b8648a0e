/*
 * Runs the cleanup for a DisposableEffect when it leaves composition. Kind 0 removes its listener
 * from PlatformHolder.listeners, and any other kind cancels its Timer, after which any schedule
 * call on that timer throws IllegalStateException.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.DisposableEffectResult
import cn.valretra.sckit.platform.PlatformHolder
import java.util.Timer

class DisposeHandler(
    val target: Any,
    val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as () -> Unit
                PlatformHolder.listeners.value.remove(listener)
            }

            else -> {
                (target as Timer).cancel()
            }
        }
    }
}
