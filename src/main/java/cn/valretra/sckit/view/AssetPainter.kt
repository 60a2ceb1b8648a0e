/*
 * This loads an image from the app's assets with BitmapFactory and wraps it as a Compose Painter,
 * cached through remember.
 */
package cn.valretra.sckit.view

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

/**
 * Draws the image src/main/assets/[path] (e.g. "icon/ic_add.png"); decoded once per path.
 */
@Composable
fun painterResource(path: String): Painter {
    val assets = LocalContext.current.assets
    // The cache is keyed on path, so a new path decodes again. A missing asset throws from
    // assets.open.
    return remember(path) {
        // use closes the stream once decoding ends.
        val bitmap = assets.open(path).use { BitmapFactory.decodeStream(it) }
        BitmapPainter(bitmap.asImageBitmap())
    }
}
