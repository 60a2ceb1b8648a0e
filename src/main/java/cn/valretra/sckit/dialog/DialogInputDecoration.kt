/*
 * Draws a light-gray border with 3 dp rounded corners and 10 dp padding around a text field that
 * the caller passes in as a composable lambda, which is invoked once inside. The field sits at the
 * top-left and stretches to the full available width.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object DialogInputDecoration {
    @Composable
    fun Content(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .border(
                    1.dp,
                    Color.LightGray,
                    RoundedCornerShape(3.dp)
                )
                .padding(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The inner full-width box makes the field span the bordered area. Without it, the
            // outer box would shrink to the width of the field's own content.
            Box(modifier = Modifier.fillMaxWidth()) {
                innerTextField.invoke()
            }
        }
    }
}
