package xml

import app.seekable.SeekableByteArrayStream
import chunk.BinaryChunk
import chunk.StringPoolChunk
import cn.valretra.axml.AxmlParser

/** A chunk of a binary XML file, read by [parser]. */
open class XmlChunk(val parser: AxmlParser) : BinaryChunk() {
    val stringPool: StringPoolChunk get() = parser.stringPoolChunk
    val properties = LinkedHashMap<String, Any>()
    var lineNumber = 0

    fun getProperty(name: String): Any? = properties[name]

    /** Reads the chunk header and the node header (line number, comment index). */
    fun readNodeHeader(stream: SeekableByteArrayStream) {
        readHeader(stream)
        lineNumber = stream.readInt()
        stream.readInt()
    }
}
