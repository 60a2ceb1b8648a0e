/*
 * Compose pieces for a modal dialog drawn inside the window. NormalDialogView covers the whole
 * screen with a dimmed backdrop and centers a card that renders NormalDialogContent. Both the
 * content's close callback and, when dismissable, a tap on the backdrop call onCloseRequest.
 * ContentView is a fixed-width column that shows only a selectable title.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ContentView(title: String, onClose: () -> Unit) {
    // Padding comes before width, so the text column is 300 dp wide inside a 10 dp margin, 320 dp
    // overall.
    Column(
        modifier = Modifier
            .padding(10.dp)
            .width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SelectionContainer lets the user select and copy the title text.
        SelectionContainer {
            NormalDialogText(title)
        }
        Spacer(Modifier.height(10.dp))
    }
}


@Composable
fun NormalDialogView(
    title: String,
    message: String,
    dismissable: Boolean,
    onCloseRequest: () -> Unit
) {
    // 0x80000000 is ARGB: alpha 0x80 (128 of 255, about 50%) over black, which dims whatever lies
    // underneath.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color(0x80000000))
            .composed {
                // composed gives this modifier a composition scope, so remember can keep one
                // interaction source for it. indication = null suppresses the ripple, and enabled
                // = dismissable turns the backdrop tap off entirely.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = dismissable
                ) {
                    onCloseRequest()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // dialog body
        Card(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .focusable(true)
                .composed {
                    // keeps clicks on the card from reaching the backdrop
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                    }
                }
                .padding(horizontal = 10.dp, vertical = 50.dp),
            shape = RoundedCornerShape(5.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            // This close path ignores dismissable: the content's callback reaches onCloseRequest
            // even when the backdrop tap is disabled.
            NormalDialogContent(title = title, message = message) {
                onCloseRequest()
            }
        }
    }
}
