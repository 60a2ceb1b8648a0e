/*
 * Runs callback and reports the event consumed only when the event's key equals Key(key).
 */
package app.crash

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

class KeyPressHandler(@JvmField val key: Long, @JvmField val callback: () -> Unit) : (KeyEvent) -> Boolean {
    override operator fun invoke(event: KeyEvent): Boolean {
        if (event.key == Key(key)) {
            callback()
            // No event type is checked, so a press or a release with this key both trigger
            // callback.
            return true
        }
        return false
    }
}
