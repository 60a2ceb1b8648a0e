/*
 * Shows an image loaded from a URL, falling back to the launcher icon while loading or when
 * loading yields nothing.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun AsyncImage(
    url: String,
    modifier: Modifier,
    scale: ContentScale,
) {
    // produceState restarts the load whenever url changes and holds null until loadImage returns.
    val load = produceState<Painter?>(null, url) {
        value = loadImage(url)
    }.value
    // The passed scale is not applied; images are always fitted.
    if (load == null) {
        Image(
            painterResource("ic_launcher.png"),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
    } else {
        Image(
            load,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )

    }
}
