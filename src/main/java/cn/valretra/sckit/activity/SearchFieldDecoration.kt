/*
 * Draws the frame around a search text field: a light gray 1dp border with 3dp rounded corners and
 * 10dp inner padding, holding a row with a 20dp search icon, a 5dp gap and the caller's text
 * field. The single composable parameter matches the inner-text-field slot that a BasicTextField
 * decoration box supplies.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SearchFieldDecoration {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .border(1.dp, Color.LightGray, RoundedCornerShape(3.dp))
                .padding(10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                // Wrapping the field in a Box lets it be centered vertically within the Row, level
                // with the icon.
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    innerTextField()
                }
            }
        }
    }

}
