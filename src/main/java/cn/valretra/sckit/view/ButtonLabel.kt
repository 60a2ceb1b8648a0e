/*
 * Shows the text from selectFile() on the current StringResources as white 14sp text with 10dp
 * side and 5dp vertical padding; the RowScope receiver means it can only be called inside a row,
 * such as a button's content.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources

object ButtonLabel {
    @Composable
    operator fun RowScope.invoke() = with(StringResources.current()) {
        // The with block makes selectFile resolve against whatever object
        // StringResources.current() returns at composition time.
        Text(
            text = selectFile(),
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
            color = Color.White,
            fontSize = 14.sp
        )
    }





}
