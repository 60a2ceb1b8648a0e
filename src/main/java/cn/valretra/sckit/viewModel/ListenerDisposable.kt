/*
 * A Compose effect result that, on dispose, removes the given listener from BackPressedDetector,
 * so it must hold the same instance that was registered.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.runtime.DisposableEffectResult
import cn.valretra.sckit.platform.BackPressedDetector

class ListenerDisposable(
    private val listener: () -> Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        BackPressedDetector.removeListener(listener)
    }
}
