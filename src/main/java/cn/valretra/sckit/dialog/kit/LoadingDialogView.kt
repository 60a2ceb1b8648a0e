/*
 * Draws a blocking loading overlay: a full-screen tinted scrim with a small dark, rounded card
 * centred on it. The card holds a white circular spinner above a "Loading" label. It has no state
 * or parameters, so any cancel or dismiss logic must live with whatever places it on screen.
 */
package cn.valretra.sckit.dialog.kit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.view.noRippleClickable

@Composable
fun LoadingDialogView() {
    // The empty noRippleClickable consumes taps across the whole screen, so they never reach the
    // content underneath, and no ripple appears.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0x33000000))
            .noRippleClickable {
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The card's background is half-transparent black, and its black contentColor is
        // overridden by the explicit white on both children.
        Surface(
            modifier = Modifier.align(Alignment.Center),
            shape = RoundedCornerShape(5.dp),
            color = Color(0x80000000),
            contentColor = Color.Black,
            border = null,
            elevation = 0.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 30.dp, vertical = 20.dp)
            ) {
                // The spinner is an 80 by 80 dp square, centred on its own even though the Column
                // aligns children to the start.
                CircularProgressIndicator(
                    Modifier
                        .width(80.dp)
                        .height(80.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color.White
                )
                // A 5 dp gap separates the spinner from the label.
                Spacer(Modifier.height(5.dp))
                Text(
                    text = "Loading",
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )

            }
        }
    };
}
