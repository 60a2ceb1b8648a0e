/*
 * Streams one archive entry's bytes out of a seekable source through a pooled read buffer,
 * reporting delivered bytes to an optional listener. Before any read, ensureLocalRecord resolves
 * the entry's local record, either from the archive's map keyed by local header offset or by
 * parsing the buffer bytes and storing the result there, then resets and refills the buffer. Reads
 * are bounded by size minus position. close returns the buffer array to the archive's shared pool.
 */
package app.archive.io

import common.ActivityResultHandler
import app.seekable.SeekableByteArrayStream
import app.seekable.SeekableStream
import cn.valretra.apkarchive.ApkArchive
import cn.valretra.binary.common.pool.ValueHolder
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.util.zip.ZipEntry
import kotlin.concurrent.withLock
import entry.CachedEntry
import entry.EntryData

class EntryInputStream(
    internal val archive: ApkArchive,
    internal val source: SeekableStream,
    private val entry: CachedEntry,
    internal val bufferSize: Int,
    private val listener: ActivityResultHandler?
) : FilterInputStream(source) {
    private val localHeaderOffset = entry.localHeaderOffset.toInt()
    internal var position = 0
    private var localRecord =null as EntryData?
    internal var localHeaderLengthSkipped = localHeaderOffset
    /**
     * STORED entries hold their data as is, so the uncompressed size is the byte count; otherwise
     * the compressed size bounds the stream.
     */
    private var size: Long = if (entry.compressionMethod == ZipEntry.STORED) {
        entry.uncompressedSize
    } else {
        entry.compressedSize
    }
    private val buffer = ReadBuffer(this)
    private var closed = false

    // Resolves the local file record (cached per header offset in the archive) and resets the read buffer.
    @Synchronized
    fun ensureLocalRecord() {
        // Returning early lets every read call this cheaply after the first resolution.
        if (localRecord != null) {
            return
        }
        val entryDataMap = archive.entryNames
        val cached = entryDataMap.get(localHeaderOffset.toLong())
        localRecord = cached
        if (cached != null) {
            localHeaderLengthSkipped = cached.dataSize.toInt()
            position = 0
            // A limit of -1 marks the buffer as holding no valid data, matching the limit < 0
            // checks in both reads.
            buffer.limit = -1
            buffer.pos = 0
            buffer.fill()
        } else {
            val record = run {
                EntryData.readLocalRecord(
                    SeekableByteArrayStream(ByteArrayInputStream(buffer.bytes)),
                    entry
                )
            }
            localRecord = record
            localHeaderLengthSkipped = record.dataSize.toInt()
            position = 0
            buffer.limit = -1
            buffer.pos = 0
            buffer.fill()
            // Caching by offset lets later streams over the same entry skip parsing.
            entryDataMap.set(localHeaderOffset.toLong(), record)
        }
    }


    @Synchronized
    override fun available(): Int {
        // For example, size 100 and position 40 leave 60.
        return size.toInt() - position
    }

    // Hands the read buffer back to the shared pool.
    @Synchronized
    override fun close() {
        // The guard offers the array to the pool only once, so two borrowers never share it.
        if (closed) {
            return
        }
        closed = true
        val pool = archive.objectPool512K
        val buffer = this.buffer.bytes
        val lock = pool.lock
        val available = pool.available
        // The pool's own lock guards its queue against other threads.
        lock.withLock {
            available.offer(ValueHolder(buffer))
        }
    }

    @Synchronized
    override fun read(): Int {
        this.ensureLocalRecord()
        if (this.available() <= 0) {
            return -1
        }
        if (this.buffer.pos >= this.buffer.limit) {
            this.buffer.fill()
        }
        val limit = this.buffer.limit
        // A negative limit counts as no data, so the byte read reports end of stream without
        // advancing position.
        val remaining = if (limit < 0) 0 else limit - this.buffer.pos
        var value = if (remaining > 0) this.buffer.bytes[this.buffer.pos++].toInt() and 0xFF else -1
        if (value < 0) {
            return -1
        }
        this.listener?.onByte(value.toByte())
        this.position++
        return value
    }

    @Synchronized
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        this.ensureLocalRecord()
        val available = this.available()
        if (available <= 0) {
            return -1
        }
        if (len <= 0) {
            return 0
        }
        var bytesRead = run {
            // First clamp to the entry's remaining bytes: len 50 with 30 available gives 30.
            var readLength = if (len > this.available()) this.available() else len
            if (this.buffer.pos >= this.buffer.limit) {
                this.buffer.fill()
            }
            val limit = this.buffer.limit
            val bytesLeft = if (limit < 0) 0 else limit - this.buffer.pos
            if (bytesLeft <= 0) {
                -1
            } else {
                // Then clamp to what the buffer still holds, so a call may return fewer bytes than
                // requested: limit 512, pos 500 and readLength 30 give 12.
                if (readLength > (if (limit < 0) 0 else limit - this.buffer.pos)) {
                    readLength = if (limit >= 0) limit - this.buffer.pos else 0
                }
                System.arraycopy(this.buffer.bytes, this.buffer.pos, b, off, readLength)
                this.buffer.pos += readLength
                readLength
            }
        }
        // The listener and position see only bytes actually copied.
        if (bytesRead > 0) this.listener?.write(b, off, bytesRead)
        if (bytesRead > 0) this.position += bytesRead
        return bytesRead
    }
}
