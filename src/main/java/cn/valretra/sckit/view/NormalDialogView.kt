/*
 * Draws a message dialog in Compose: a full-screen dimmed overlay with a centered white card that
 * holds an optional bold title, a close icon and the message body. NormalDialogView builds the
 * overlay, card and header, and hands the body to ContentView, which renders the message as
 * selectable text at a fixed width. Dismissal is only reported through onCloseRequest, and no
 * visibility state is kept here, so the caller must remove the dialog from composition itself.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ContentView(msg: String, onCloseRequest: () -> Unit) {
    // The fixed 300.dp width inside 10.dp padding gives the body its width, so long messages wrap
    // onto more lines instead of widening the dialog.
    Column(
        modifier = Modifier
            .padding(10.dp)
            .width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Lets the user select and copy the message text.
        SelectionContainer {
            Text(
                text = msg, modifier = Modifier.padding(
                    start = 10.dp,
                    top = 0.dp,
                    end = 10.dp,
                    bottom = 0.dp
                ),
                fontSize = 14.sp,
            )
        }
        // Adds 10.dp below the text on top of the enclosing Box's 10.dp bottom padding.
        Spacer(modifier = Modifier.height(10.dp))
    }
}

@Composable
fun NormalDialogView(
    title: String?, msg: String, cancelable: Boolean = true, onCloseRequest: (() -> Unit)
) {
    // 半透明遮罩，可取消时点击即关闭
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x80000000))
            .composed {
                // composed is needed because remember is called inside the modifier; indication =
                // null means taps on the dim area show no ripple.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (cancelable) {
                            // When cancelable is false, taps on the overlay are still consumed but
                            // do nothing, so the content behind the dialog never receives them.
                            onCloseRequest()
                        }
                    })
            },
        contentAlignment = Alignment.TopStart
    ) {
        Card(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .focusable(true)
                .noRippleClickable(),
            shape = RoundedCornerShape(5.dp),
            elevation = 10.dp
        ) {
            // IntrinsicSize.Min makes the column as wide as its children's minimum intrinsic
            // width, so the 300.dp body sets the card width and the header row fills that width
            // rather than the screen.
            Column(
                modifier = Modifier.background(color = Color.White)
                    .width(IntrinsicSize.Min)
                    .height(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // A null or empty title is not drawn, but the close icon still sits at the top
                    // end of the header.
                    if (!title.isNullOrEmpty())
                        Text(
                            text = title,
                            modifier = Modifier.align(Alignment.TopStart).padding(
                                start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp
                            ),
                            fontSize = 16.sp,
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                    // Calls onCloseRequest regardless of cancelable, so even a non-cancelable
                    // dialog can be closed here.
                    clickableCard(
                        modifier = Modifier.align(Alignment.TopEnd),
                        onClick = { onCloseRequest() },
                        content = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = "close",
                                modifier = Modifier.padding(8.dp)
                            )
                        })
                }
                // Example: the text starts 30.dp from the card's left edge, with 10.dp here, 10.dp
                // from ContentView's Column and 10.dp on the Text.
                Box(
                    modifier = Modifier.padding(
                        start = 10.dp, top = 0.dp, end = 10.dp, bottom = 10.dp
                    ), contentAlignment = Alignment.TopStart
                ) {
                    ContentView(msg, onCloseRequest)
                }
            }
        }
    }
}
