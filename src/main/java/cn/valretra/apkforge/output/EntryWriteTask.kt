/*
 * Writes, or only digests, one output entry at a position taken from ChunkWriter.pendingWrites,
 * then reports completion. Mode 0, set by the ApkEntry constructor, writes that entry's local
 * header followed by the whole file extracted in the merge state. Mode 1, set by the name
 * constructor, finds the entry in session.totalEntryMap. It either only digests an entry shared
 * with the matched archive or writes an aligned header plus the entry's data. Each task increments
 * finished, and any task that then sees it at total signals drained.
 */
package cn.valretra.apkforge.output

import common.ActivityResultHandler
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import signing.AttributeNames
import zip.ApkEntry
import java.io.FileInputStream

class EntryWriteTask private constructor(
    val mode: Int,
    val writer: ChunkWriter,
    val source: Any,
    val digester: AttributeNames?,
    val finished: AtomicInteger,
    val total: Int
) : Runnable {
    constructor(
        writer: ChunkWriter,
        entryName: String,
        digester: AttributeNames?,
        finished: AtomicInteger,
        total: Int
    ) : this(mode=1, writer=writer, source=entryName, digester=digester, finished=finished, total=total)

    constructor(
        dataMultiplexingEntry: ApkEntry,
        digester: AttributeNames?,
        writer: ChunkWriter,
        finished: AtomicInteger,
        total: Int
    ) : this(mode=0, writer=writer, source=dataMultiplexingEntry, digester=digester, finished=finished, total=total)

    override fun run() {
        when (mode) {
            0 -> {
                val dataMultiplexingEntry = source as ApkEntry
                val name = dataMultiplexingEntry.name
                // The header goes first at the reserved offset and the file's bytes follow
                // directly after it. The digest covers only the file bytes, not the header.
                val header = dataMultiplexingEntry.createLocalHeader().toByteArray()
                val messageDigest = digester?.getDigest(name)

                var offset = (writer.pendingWrites[name] as Number).toLong()
                writer.writeAt(offset, header, 0, header.size)
                offset += header.size

                val stream = FileInputStream(writer.extraInfo.extractedFile!!)
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read <= 0) break
                    writer.writeAt(offset, buffer, 0, read)
                    messageDigest?.update(buffer, 0, read)
                    offset += read.toLong()
                }
                stream.close()
                digester?.finishDigest(name)

                finished.getAndAdd(1)
                val lock = writer.lock
                if (finished.get() >= total) {
                    // drained is signalled only while writer.lock is held.
                    lock.lock()
                    writer.drained.signal()
                    lock.unlock()
                }
            }
            else -> {
                val entryName = source as String
                val alignable = writer.session.totalEntryMap[entryName]!!
                val messageDigest = digester?.getDigest(entryName)

                if (writer.extraInfo.entryMap.containsKey(entryName)) {
                    // Entries shared with the matched archive are not written here; only their digest is computed
                    alignable.openDecompressed().let { stream ->
                        if (messageDigest != null) {
                            val buffer = ByteArray(8 * 1024)
                            while (true) {
                                val read = stream.read(buffer)
                                if (read <= 0) break
                                messageDigest.update(buffer, 0, read)
                            }
                        }
                        stream.close()
                    }
                } else {
                    // offset is a LongRef so that the handler given to openStream can advance it.
                    // A 40-byte header written at 1000 moves it to 1040 before any data is
                    // written.
                    val offset = Ref.LongRef()
                    offset.element = (writer.pendingWrites[entryName] as Number).toLong()
                    val header = alignable.alignEntry(offset.element).toByteArray()
                    writer.writeAt(offset.element, header, 0, header.size)
                    offset.element = offset.element + header.size

                    if (alignable.isCompressed()) {
                        // For FileSourceEntry, openStream itself writes the compressed bytes at
                        // the handler's offset and returns the uncompressed file, so this loop
                        // only feeds the digest.
                        val stream = alignable.openStream(ActivityResultHandler(2, writer, offset))
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val read = stream.read(buffer)
                            if (read <= 0) break
                            messageDigest?.update(buffer, 0, read)
                        }
                        stream.close()
                    } else {
                        // Stored data equals the uncompressed content, so the same bytes are
                        // written and digested.
                        val stream = alignable.openRawStream()
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val read = stream.read(buffer)
                            if (read <= 0) break
                            writer.writeAt(offset.element, buffer, 0, read)
                            messageDigest?.update(buffer, 0, read)
                            offset.element = offset.element + read.toLong()
                        }
                        stream.close()
                    }
                }

                digester?.finishDigest(entryName)
                finished.getAndAdd(1)
                val lock = writer.lock
                if (finished.get() >= total) {
                    lock.lock()
                    writer.drained.signal()
                    lock.unlock()
                }
            }
        }
    }
}
