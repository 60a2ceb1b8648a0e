/*
 * Downloads a URL once into an app-private directory and hands back the saved file on later calls,
 * naming each file by the MD5 hex of its URL. The object's init creates the directory and deletes
 * entries last modified more than three days ago. get then checks for an existing file, reads the
 * whole response into memory, writes it to a ".tmp" sibling and renames that into place. On
 * failure the temporary file is removed, and an UnknownHostException is rethrown as
 * HttpManager.LookupHostException carrying the URL's host.
 */
package cn.valretra.sckit.module

import cn.valretra.sckit.MyApp
import cn.valretra.sckit.manager.HttpManager
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.readAvailable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Instant

object DownloadCache {
    private val cacheDir: File = File(MyApp.appContext.filesDir, "cache_download")

    /**
     * Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 always yields a
     * 32-character file name.
     */
    fun md5Hex(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(input.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class, HttpManager.LookupHostException::class)
    suspend fun get(url: String): File {
        val targetFile = File(cacheDir, md5Hex(url))
        if (targetFile.exists()) {
            return targetFile
        }
        val tmpFile = File(cacheDir, md5Hex(url) + ".tmp")
        try {
            HttpManager.client.prepareGet {
                timeout {
                    // 3600_000 ms is one hour for the whole request.
                    requestTimeoutMillis = 3600_000
                }
                url(url)
            }.execute { response ->
                if (response.status != HttpStatusCode.OK) {
                    throw Exception("Download failed: ${response.status}")
                }
                // The full body is held in memory before any disk write, so the temporary file is
                // only created once the channel has been read to its end.
                val outputStream = ByteArrayOutputStream()
                outputStream.use {
                    val channel = response.bodyAsChannel()
                    while (!channel.isClosedForRead) {
                        val buffer = ByteArray(4096)
                        val read = channel.readAvailable(buffer)
                        if (read > 0) {
                            it.write(buffer, 0, read)
                        }
                    }
                }
                val data = outputStream.toByteArray()
                val fileOutputStream = FileOutputStream(tmpFile)
                fileOutputStream.use {
                    it.write(data)
                }
                // Renaming only after the write finishes keeps a partly written download off the
                // hash name that the exists check above accepts as complete.
                tmpFile.renameTo(targetFile)
            }
        } catch (e: Throwable) {
            tmpFile.delete()
            if (e is UnknownHostException) {
                throw HttpManager.LookupHostException(HttpManager.extractHost(url), e.message)
            }
            throw e
        }
        return targetFile
    }

    init {
        if (!MyApp.appContext.filesDir.exists()) {
            MyApp.appContext.filesDir.mkdirs()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Remove cached files older than three days
        if (cacheDir.exists()) {
            val now = Instant.now().toEpochMilli()
            cacheDir.listFiles()?.let { files ->
                for (file in files) {
                    // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which fits in an Int; leftover
                    // ".tmp" files of that age are removed too.
                    if (now - file.lastModified() > 3 * 24 * 60 * 60 * 1000) {
                        file.delete()
                    }
                }
            }
        } else {
            cacheDir.mkdirs()
        }
    }
}
