/*
 * Shows a 50dp floating action button that displays the image loaded through
 * painterResource(icon). Its color falls back to the theme's primary color and can be overridden.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun FabButton(
    icon: String,
    color: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        containerColor = color,
        modifier =
            Modifier.size(50.dp),
    ) {
        // The image is drawn without a tint, so it keeps its own colors over the container color.
        Image(painterResource(icon), null)
    }
}
