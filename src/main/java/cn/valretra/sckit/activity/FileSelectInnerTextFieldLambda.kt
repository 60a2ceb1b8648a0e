/*
 * Composable wrapper for a text field's inner content: it pads the content by 10 dp and pins it to
 * the top-start corner. It then wraps the content in a TabContentComposable built with kind 0 and
 * passes that to DecorationBox.decorationBox.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.decoration.DecorationBox

object FileSelectInnerTextFieldLambda : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(it: @Composable () -> Unit) {
        Box(
            modifier = Modifier.padding(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            DecorationBox.decorationBox(TabContentComposable(it, 0))
        }
    }
}
