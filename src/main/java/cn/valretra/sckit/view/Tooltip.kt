/*
 * Wraps content in a non-focusable Box aligned top-start, so the wrapper adds no focus stop of its
 * own.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun Tooltip(
    tipText: String,
    content: @Composable () -> Unit
) {
    Box(Modifier.focusable(false), contentAlignment = Alignment.TopStart) {
        content()
    }
}
