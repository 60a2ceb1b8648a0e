/*
 * Lays out a white, full-width dialog body with a header and a vertically scrolling message area.
 * The header holds an optional bold title at the top left and a close button at the top right.
 * Both the close button and ContentView receive onClose. invoke has a ColumnScope receiver, so it
 * must be called inside a Column.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.R

class NormalDialogContent(
    val title: String?, val onClose: () -> Unit,
    val message: String?
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Null and empty titles both skip the Text, leaving only the close button; the
                // full-width Box keeps that button at the right edge.
                if (!title.isNullOrEmpty()) {
                    Text(
                        text = title, modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 10.dp, end = 0.dp, top = 10.dp, bottom = 10.dp),
                        color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold
                    )
                }
                // Default shape and enabled = true, so the close icon gets the hover tint and
                // closes on any click.
                clickableCard(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = { onClose() }
                ) {
                    Image(
                        painter = painterResource(R.drawable.close_btn),
                        contentDescription = "Close",
                        modifier = Modifier
                            .padding(15.dp),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color.Black), alpha = 0.6f
                    )
                }
            }

            // Starts at offset 0, the top; remembering it keeps the scroll position across
            // recompositions.
            val scroll = rememberScrollState(0)

            Box(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, top = 0.dp, bottom = 10.dp)
                    .verticalScroll(scroll),
                contentAlignment = Alignment.TopStart
            ) {
                // A null message becomes an empty string before reaching ContentView.
                ContentView(message.orEmpty(),onClose)
            }

        }
    }
}
