/*
 * Shows an image fetched from a URL, with a launcher icon in its place until the load succeeds.
 * The image is loaded once per url off the main thread and held in Compose state, and the
 * composable redraws when that state changes.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.image.loader.ImageLoader

@Composable
fun AsyncImage(
    url: String,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // The producer starts with null and restarts whenever url changes.
    val image = produceState<Painter?>(null, url) {
        // Loading runs on the IO dispatcher so blocking work stays off the UI thread, and prepare
        // is called before load for the same url.
        value = withContext(Dispatchers.IO) {
            try {
                ImageLoader.prepare(url)
                BitmapPainter(ImageLoader.load(url))
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
    image.unwrapPainter()?.let {
        Image(
            painter = it,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } ?: run {
        // Placeholder while loading or when loading failed
        Image(
            painter = painterResource("ic_launcher.png"),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

/**
 * Reading value during composition subscribes the caller, which recomposes once loading sets the
 * painter.
 */
fun State<Painter?>.unwrapPainter() = this.value
