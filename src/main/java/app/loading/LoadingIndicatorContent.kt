/*
 * Renders a centred column with an 80 dp white spinner above a small white "Loading" label. It
 * takes a BoxScope from its caller because Modifier.align for a Box child is only reachable inside
 * that scope. Callers build an instance and call it right away from composable code.
 */
package app.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LoadingIndicatorContent(private val `boxScope`: BoxScope) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = with(boxScope) {
                Modifier.align(Alignment.Center)
            }.padding(
                horizontal = 30.dp,
                vertical = 20.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CircularProgressIndicator(
                color = Color.White,
                modifier = Modifier.width(80.dp).height(80.dp).align(Alignment.CenterHorizontally)
            )
            // Puts a 5 dp gap between the spinner and the label.
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = "Loading",
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}
