/*
 * Builds a Compose key-event handler that runs onEvent and reports the event consumed only when
 * its key matches the given key.
 */
package cn.valretra.sckit.handler

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

@ExperimentalComposeUiApi
fun onKeyUp(key: Key, onEvent: () -> Unit): (KeyEvent) -> Boolean = { event ->
    if (event.key == key) {
        onEvent()

        true
    } else {
        false
    }
}
