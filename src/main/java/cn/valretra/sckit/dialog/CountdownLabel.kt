/*
 * Renders the label of a row countdown. It shows the remaining seconds, such as "42s" for 42, and
 * switches to the localized verification-code text once the count is zero or below.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import app.locale.StringResources

/**
 * In mode 0, state is the MutableState<Int> itself; any other mode unwraps it from a Ref.ObjectRef
 * element. A mismatched type throws ClassCastException.
 */
class CountdownLabel(val state: Any, val mode: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val countdown = state as MutableState<Int>
                // Reading value here recomposes the label on each tick.
                Text(text = if (countdown.value <= 0) StringResources.current().getVerificationCode() else "${countdown.value}s")
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val countdown = (state as Ref.ObjectRef<*>).element as MutableState<Int>
                Text(text = if (countdown.value <= 0) StringResources.current().getVerificationCode() else "${countdown.value}s")
            }
        }
    }
}
