/*
 * Supplies a composable lambda that runs inside a Column and shows the localized applications
 * string as text.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources

/**
 * It adds 15 dp of padding above and below, uses a 14 sp font, and reads the string from
 * StringResources.current() each time it composes.
 */
internal val ApplicationsTabLabel: @Composable ColumnScope.() -> Unit = {
    Text(
        text = StringResources.current().applications(),
        modifier = Modifier.padding(vertical = 15.dp),
        fontSize = 14.sp
    )
}
