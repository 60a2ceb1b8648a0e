/*
 * Supplies a Column-scoped composable lambda that shows the localized files string, styled the
 * same as ApplicationsTabLabel.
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
 * It pads 15 dp above and below with a 14 sp font and fetches the string from
 * StringResources.current() each time it composes.
 */
internal val FilesTabLabel: @Composable ColumnScope.() -> Unit = {
    Text(
        text = StringResources.current().files(),
        modifier = Modifier.padding(vertical = 15.dp),
        fontSize = 14.sp
    )
}
