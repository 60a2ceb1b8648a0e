package chunk

import app.seekable.SeekableByteArrayStream

/** A chunk of Android's binary resource format: the 8-byte header (type, header size, chunk size). */
open class BinaryChunk {
    var type: Short = 0
    var headerSize = 0
    var size = 0L
    var startPosition = 0L

    fun readHeader(stream: SeekableByteArrayStream) {
        startPosition = stream.position
        type = stream.readShort()
        headerSize = stream.readUShort()
        size = stream.readUInt()
        if (headerSize < 8 || size < headerSize) {
            throw RuntimeException("error chunk header: type $type header $headerSize size $size")
        }
    }

    fun SeekableByteArrayStream.readUShort(): Int = readShort().toInt() and 0xffff

    fun SeekableByteArrayStream.readUInt(): Long = readInt().toLong() and 0xffffffffL
}
