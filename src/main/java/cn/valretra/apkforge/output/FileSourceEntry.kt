/*
 * Wraps a file on disk as an output entry. The constructor chooses STORED or DEFLATED and computes
 * the CRC-32 over the original bytes. For DEFLATED it writes the deflated data to a sibling file
 * ending in .data, then fills in an ApkEntry with the method and sizes. Raw bytes come from the
 * .data file or from the original file. openStream writes those raw bytes through the handler's
 * ChunkWriter and then returns the uncompressed file for digesting.
 */
package cn.valretra.apkforge.output

import common.ActivityResultHandler
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import kotlin.jvm.internal.Ref
import zip.ApkEntry

/**
 * Builds a [ApkEntry] from a file on disk.
 *
 * When the entry is compressed, the file is deflated into a temporary file.
 * Uncompressed entries are streamed directly from the source file.
 */
class FileSourceEntry(
    writer: ApkWriter,
    entryName: String,
    val file: File
) : AlignableEntry(writer) {

    val entryInfo: ApkEntry
    val compressed: Boolean
    val compressedFile: File?

    init {
        // resources.arsc is always STORED; native libs follow the writer's extractNativeLibs setting
        var stored: Boolean
        if (entryName == "resources.arsc") {
            stored = true
        } else if (entryName.startsWith("lib/") && entryName.endsWith(".so")) {
            // Wait until the writer signals that the setting is available
            val lock = writer.lock
            lock.lock()
            try {
                while (!writer.finished) {
                    writer.lockCondition.await()
                }
            } finally {
                lock.unlock()
            }
            // When extractNativeLibs is true, .so files are deflated; when it is false, they are
            // stored uncompressed.
            stored = !writer.extractNativeLibs
        } else {
            stored = false
        }
        compressed = !stored

        val crc = CRC32()
        val inputStream = FileInputStream(file)

        if (compressed) {
            val deflatedFile = File(file.absolutePath + ".data")
            compressedFile = deflatedFile
            // nowrap=true produces raw deflate data with no zlib header or checksum, which is the
            // form ZIP entries hold.
            val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
            val deflaterOut = DeflaterOutputStream(FileOutputStream(deflatedFile), deflater)
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                crc.update(buffer, 0, read)
                deflaterOut.write(buffer, 0, read)
            }
            deflaterOut.close()
            deflater.end()
        } else {
            compressedFile = null
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                crc.update(buffer, 0, read)
            }
        }

        entryInfo = ApkEntry(entryName).also {
            it.crc = crc.value
        }
        inputStream.close()

        // A 10,000-byte file that deflates to 3,000 bytes gets size 10000 and compressedSize 3000.
        // A stored file gets its own length for both.
        if (compressed) {
            entryInfo.method = ZipEntry.DEFLATED
            entryInfo.compressedSize = compressedFile!!.length()
            entryInfo.size = file.length()
        } else {
            entryInfo.method = ZipEntry.STORED
            entryInfo.compressedSize = file.length()
            entryInfo.size = file.length()
        }
    }

    override fun getEntry(): ApkEntry = entryInfo

    override fun openDecompressed(): InputStream = FileInputStream(file)

    override fun openStream(handler: ActivityResultHandler): InputStream {
        val raw = openRawStream()
        val buffer = ByteArray(8 * 1024)
        while (true) {
            val read = raw.read(buffer)
            if (read <= 0) break
            val writer = handler.writer as ChunkWriter
            // handler.offset is the caller's LongRef, so advancing it here leaves the caller's
            // position just past the written data.
            val offset = handler.offset as Ref.LongRef
            writer.writeAt(offset.element, buffer, 0, read)
            offset.element = offset.element + read
        }
        raw.close()
        return openDecompressed()
    }

    override fun isCompressed(): Boolean = compressed

    override fun openRawStream(): InputStream {
        return if (compressed) {
            FileInputStream(compressedFile!!)
        } else {
            openDecompressed()
        }
    }
}
