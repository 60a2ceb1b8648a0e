/*
 * Draws the localized in-development label as a Composable run in a Column scope. The label is
 * small, bold, white text with 5 dp padding at the sides and 2 dp at top and bottom.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.locale.StringResources

object FunctionSelectorHeaderText : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ColumnScope
    ) {
        // The string is fetched from StringResources.current() on every composition rather than
        // cached.
        Text(
            text = StringResources.current().developing(),
            modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
