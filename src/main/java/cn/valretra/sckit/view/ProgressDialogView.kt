/*
 * Draws a full-screen modal progress overlay: a dimmed backdrop that takes every tap, with a dark
 * card in the middle. The card shows a linear bar, a small spinner with a whole-number percentage,
 * and the title underneath. The composable keeps no state of its own. Progress is recomputed as
 * current divided by total on each recomposition, so callers move it forward by passing a new
 * current.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProgressDialogView(title: String, current: Int, total: Int) {
    // The click handler has no interaction source and no indication, so it takes taps without a
    // ripple and keeps them from reaching the screen behind the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = null, indication = null) {}
            .background(color = Color(0x33000000))
    ) {
        // The card is half-transparent black drawn over the lighter 0x33 dim. Each text sets white
        // itself, so the black contentColor is not what the text uses. Progress is current / total
        // in Float, for example 3 of 4 gives 0.75.
        Surface(
            modifier = Modifier.align(Alignment.Center),
            shape = RoundedCornerShape(size = 5.dp),
            color = Color(0x80000000),
            contentColor = Color.Black,
            content = {
                val progress = (current.toFloat() / total)
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Min)
                        .height(IntrinsicSize.Min)
                        .align(Alignment.Center)
                        .padding(horizontal = 50.dp, vertical = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The fixed 160 dp bar is what the Column's IntrinsicSize.Min width is
                    // measured from. Because padding comes after that width, the card content is
                    // about 160 + 2 × 50 = 260 dp wide.
                    LinearProgressIndicator(
                        progress = progress,
                        modifier = Modifier
                            .width(160.dp)
                            .align(alignment = Alignment.CenterHorizontally),
                        color = Color.White,
                    )
                    // Adds a 5 dp gap between the bar and the spinner row.
                    Spacer(
                        modifier = Modifier
                            .height(height = 5.dp),
                    )
                    // This row fills the column's width, so the spinner sits under the bar's left
                    // end and the percentage under its right end. The percentage is truncated by
                    // toInt(), so 2 of 3 shows "66%", not 67.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .width(15.dp)
                                    .height(15.dp)
                                    .align(Alignment.CenterStart),
                                color = Color.White,
                                strokeWidth = 1.dp
                            )
                            Text(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd),
                                text = "${(100 * progress).toInt()}%",
                                color = Color.White,
                                fontSize = 10.sp
                            )
                        }
                    )
                    // Adds a 5 dp gap between the spinner row and the title.
                    Spacer(
                        modifier = Modifier
                            .height(height = 5.dp),
                    )
                    // The column uses its minimum intrinsic width, so a title wider than the bar
                    // wraps at word breaks instead of widening the card.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally),
                        text = title,
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }
        )
    }
}
