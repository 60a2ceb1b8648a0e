/*
 * Builds the body of the about dialog as a composable lambda with the same type as the content
 * parameter of DialogLauncher.show, and it ignores the DialogState it receives. Everything is
 * stacked top-down in a 300 dp column: the launcher icon, a version line and a credit line in
 * small gray text, a divider block, a card button and a closing gap. Every element is centered
 * horizontally.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.view.clickableCard
import app.loading.DialogState
import cn.valretra.sckit.view.painterResource

val AboutDialogContent: @Composable BoxScope.(DialogState) -> Unit = {
    Column(
        modifier = Modifier
            .width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes after size, so the 10 dp inset eats into the fixed 60 dp box and the icon
        // draws in the 40 dp square left inside (60 - 2 × 10).
        Image(
            painter = painterResource("ic_launcher.png"),
            contentDescription = "ScKit",
            modifier = Modifier
                .size(60.dp, 60.dp)
                .align(Alignment.CenterHorizontally)
                .padding(10.dp)
        )

        Text(
            text = "ScKit v3.0.6 (202590905)",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontSize = 12.sp,
            color = Color.Gray
        )

        Text(
            text = "by Sample Author", modifier = Modifier.align(Alignment.CenterHorizontally),
            fontSize = 12.sp,
            color = Color.Gray
        )

        // These three spacers form the divider: a 1 dp gray line with 10 dp of empty space above
        // and below it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0x80888888))
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
        )

        // The card takes its size from the text inside it, so the text's 20 dp horizontal and 15
        // dp vertical padding sets the tap area.
        clickableCard(
            shape = RoundedCornerShape(3.dp),
            // The link this button opened was in a handler class that is not in the source tree,
            // so a tap does nothing.
            onClick = {},
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            Text(
                "GitHub",
                modifier = Modifier
                    .padding(20.dp, 15.dp),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                color = Color.DarkGray
            )
        }

        // Gives the card 10 dp of room before the column ends.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
        )
    }
}
