package entry

import cn.valretra.apkarchive.ApkArchive
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlin.concurrent.withLock
import zip.ApkEntry

/**
 * Reads one central directory record ([header] holds its 46 fixed bytes, little-endian;
 * [remainder] its name, extra field and comment) into [entry] and the archive's maps, then counts
 * it; the last one wakes the archive. A record that fails is kept as the archive's parseError.
 */
class EntryParseTask(
    private val archive: ApkArchive,
    private val entry: CachedEntry,
    private val header: ByteBuffer,
    private val remainder: ByteArray,
) : Runnable {
    override fun run() {
        try {
            if (header.getInt(0) != 0x02014b50) {
                throw IllegalStateException("bad central directory record")
            }
            entry.compressionMethod = header.getShort(10).toInt() and 0xffff
            entry.compressedSize = header.getInt(20).toLong() and 0xffffffffL
            entry.uncompressedSize = header.getInt(24).toLong() and 0xffffffffL
            entry.localHeaderOffset = header.getInt(42).toLong() and 0xffffffffL
            entry.fileName = String(remainder, 0, entry.fileNameLength, StandardCharsets.UTF_8)
            entry.data = header.array() + remainder
            val apkEntry = ApkEntry(entry.fileName)
            apkEntry.method = entry.compressionMethod
            apkEntry.crc = header.getInt(16).toLong() and 0xffffffffL
            apkEntry.compressedSize = entry.compressedSize
            apkEntry.size = entry.uncompressedSize
            apkEntry.modifiedTime = header.getInt(12).toLong() and 0xffffffffL
            archive.entryHeaders[entry.fileName] = entry
            archive.apkEntryMap[entry.fileName] = apkEntry
        } catch (e: Exception) {
            e.printStackTrace()
            archive.parseError = e
        } finally {
            archive.lock.withLock {
                if (archive.parsedCount.incrementAndGet() == archive.entryCount) {
                    archive.parsedCondition.signalAll()
                }
            }
        }
    }
}
