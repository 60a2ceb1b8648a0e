/*
 * Streams a file as an octet-stream request body in 4096-byte chunks, with the declared length
 * taken from the file. Each chunk is flushed and then added to the shared copiedBytes counter, so
 * onProgress gets the fraction sent so far: for example, 8192 of 16384 bytes gives 0.5.
 */
package cn.valretra.sckit.platform

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.io.File
import kotlin.jvm.internal.Ref
import io.ktor.http.ContentType

class FileUploadContent(
    private val file: File,
    private val copiedBytes: Ref.IntRef,
    private val onProgress: ((Any?) -> Any?)?,
    private val totalSize: Int
) : OutgoingContent.WriteChannelContent() {
    override val contentLength: Long
        get() = file.length()

    override val contentType: ContentType
        get() = ContentType.Application.OctetStream

    override suspend fun writeTo(channel: ByteWriteChannel) {
        file.inputStream().use {
            val buffer = ByteArray(4096)
            val size = Ref.IntRef()
            // The run block stores each read count in size and yields it, so the loop ends at end
            // of stream (-1). An empty file never enters the loop, so progress is never divided by
            // a zero size.
            while (run {
                    size.element = it.read(buffer)
                    size.element
                } != -1) {
                channel.writeFully(buffer, 0, size.element)
                channel.flush()
                copiedBytes.element += size.element
                onProgress?.invoke(copiedBytes.element.toFloat() / totalSize)
            }
        }
    }
}
