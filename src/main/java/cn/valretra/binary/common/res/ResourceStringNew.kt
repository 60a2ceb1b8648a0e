package cn.valretra.binary.common.res

import app.seekable.SeekableByteArrayStream
import java.nio.charset.Charset

/** Strings of a binary string pool. */
object ResourceStringNew {
    enum class Type(private val charsetName: String) {
        UTF8("UTF-8"), UTF16("UTF-16LE");

        fun charset(): Charset = Charset.forName(charsetName)
    }

    /**
     * Reads a string length: UTF-8 takes one byte, or two when the high bit is set; UTF-16 one
     * 16-bit unit, or two when the high bit is set.
     */
    fun readLength(stream: SeekableByteArrayStream, type: Type): Int = if (type == Type.UTF8) {
        val first = stream.read()
        if (first and 0x80 != 0) ((first and 0x7f) shl 8) or stream.read() else first
    } else {
        val first = stream.readShort().toInt() and 0xffff
        if (first and 0x8000 != 0) ((first and 0x7fff) shl 16) or (stream.readShort().toInt() and 0xffff) else first
    }
}
