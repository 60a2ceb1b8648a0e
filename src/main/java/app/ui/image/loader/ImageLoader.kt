/*
 * Both methods map a URL to the same file, cacheDir/images/<MD5 hex of the URL>, so load only
 * works after prepare has stored that URL. load throws IllegalStateException when the file is
 * missing or cannot be decoded.
 */
package app.ui.image.loader

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.File
import java.net.URL
import java.security.MessageDigest

/**
 * Loads images from URLs: prepare downloads one into the cache directory once, load decodes it.
 */
object ImageLoader {
    private fun cacheFile(url: String): File {
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(cn.valretra.sckit.MyApp.instance.cacheDir, "images/$name")
    }

    fun prepare(url: String) {
        val file = cacheFile(url)
        if (file.isFile) return
        file.parentFile!!.mkdirs()
        // The download goes to a side file that is renamed only after the copy, so the isFile
        // check never sees a half-written image.
        val tmp = File(file.path + ".tmp")
        URL(url).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
        tmp.renameTo(file)
    }

    fun load(url: String): ImageBitmap =
        (BitmapFactory.decodeFile(cacheFile(url).path) ?: throw IllegalStateException("not an image: $url")).asImageBitmap()
}
