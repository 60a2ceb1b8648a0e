package cn.valretra.sckit.viewModel

import androidx.compose.runtime.DisposableEffectResult
import cn.valretra.sckit.platform.PlatformHolder

class ListenerDisposable(
    private val listener: () -> Unit,
) : DisposableEffectResult {
    /**
     * Removes the listener when the effect leaves composition, so the shared list keeps no stale
     * callback.
     */
    override fun dispose() {
        PlatformHolder.listeners.value.remove(listener)
    }
}
