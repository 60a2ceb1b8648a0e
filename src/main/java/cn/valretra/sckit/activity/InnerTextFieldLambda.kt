/*
 * Wraps the given inner text field composable in a Box with 3 dp of padding on every side.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object InnerTextFieldLambda {
    @Composable
    operator fun invoke(innerTextField: @Composable (() -> Unit)) {
        Box(modifier = Modifier.padding(3.dp)) { innerTextField() }
    }
}
