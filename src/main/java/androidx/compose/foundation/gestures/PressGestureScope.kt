package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * Receiver scope for the press gestures detection coroutine.
 */
interface PressGestureScope : Density {
    /**
     * Wait for the press release or cancel, whichever comes first and return `true` when it is a
     * release or `false` when it is a cancel.
     *
     * @see awaitRelease
     */
    suspend fun tryAwaitRelease(): Boolean

    /**
     * Wait for the press release or cancel, whichever comes first.
     *
     * @see tryAwaitRelease
     */
    suspend fun awaitRelease()
}
