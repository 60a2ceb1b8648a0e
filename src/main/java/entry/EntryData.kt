package entry

import app.seekable.SeekableByteArrayStream
import java.io.IOException

/** An entry's local file record; [dataSize] counts the bytes from the archive's start to the entry's data. */
class EntryData(val dataSize: Long) {
    companion object {
        /** Reads the local record at the start of [stream] (30 fixed bytes, name, extra field). */
        fun readLocalRecord(stream: SeekableByteArrayStream, entry: CachedEntry): EntryData {
            if (stream.readLittleEndianLong() != 0x04034b50L) {
                throw IOException("bad local header: " + entry.fileName)
            }
            stream.seekTo(26)
            val nameLength = stream.readUnsignedShortLE()
            val extraLength = stream.readUnsignedShortLE()
            return EntryData(entry.localHeaderOffset + 30 + nameLength + extraLength)
        }
    }
}
