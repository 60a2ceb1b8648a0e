/*
 * Parses an Android-style binary XML document from a seekable byte stream into a flat list of
 * chunk objects. parseChunks reads the outer header, then repeatedly peeks at each child chunk's
 * type and dispatches on it. The string pool chunk is decoded into the shared stringPoolChunk. The
 * resource id chunk fills resMap and back-fills empty pool strings. Namespace, element,
 * end-element and text chunks are appended to chunks in file order. The resource id branch indexes
 * stringPoolChunk, so it relies on the pool chunk having been read first; if either chunk never
 * appears, the parse ends with an exception.
 */
package cn.valretra.axml

import chunk.BinaryChunk
import chunk.PoolString
import chunk.StringPoolChunk
import chunk.XmlAttributeChunk
import cn.valretra.binary.common.res.ResourceStringNew
import cn.valretra.binary.common.res.ResourceValueType
import cn.valretra.binary.common.res.SerializableParentChunk
import app.seekable.SeekableByteArrayStream
import xml.ResourceMapChunk
import xml.XmlAttribute
import xml.XmlCdataChunk
import xml.XmlChunk
import xml.XmlNamespaceChunk
import xml.XmlStartElement
import xml.XmlTypedValueChunk

class AxmlParser : BinaryChunk() {

    /**
     * Set by the string pool branch and checked after the loop, so a document with no string pool
     * chunk fails at the end rather than mid-parse.
     */
    var stringPoolParsed = false
    /**
     * Set by the resource id branch and checked after the loop in the same way as
     * stringPoolParsed.
     */
    var resMapParsed = false

    /**
     * Supplies resolveName, which turns resource ids into names for empty pool strings and for
     * attribute names.
     */
    val parseState = ParseState()

    /**
     * A single pool instance is reused, and its lists are cleared each time a pool chunk is read,
     * so a second pool chunk replaces the first instead of appending to it.
     */
    val stringPoolChunk = StringPoolChunk()

    val resMap = ResourceMapChunk(this)

    /**
     * Receives namespace, start element, end element and text chunks in the order they occur in
     * the stream; other chunk types are skipped and not recorded.
     */
    val chunks = mutableListOf<XmlChunk>()

    init {
        LinkedHashMap<String, Any>()
        LinkedHashMap<String, Any>()
        LinkedHashMap<String, Any>()
        LinkedHashMap<String, Any>()
    }

    /**
     * Compares the absolute end position of a child chunk against this chunk's size, throwing
     * before any seek that would pass that bound.
     */
    fun checkSeekSize(l: Long) {
        if (l > size) {
            throw RuntimeException("error seek size: $l")
        }
    }

    fun parseChunks(stream: SeekableByteArrayStream) {
        // Reads the outer header, which sets startPosition and size; these bound the loop below.
        readHeader(stream)

        // Each branch must finish by seeking to the end of the chunk it handled, otherwise the
        // position would not advance and the loop would repeat the same chunk.
        while (stream.position < startPosition + size) {
            val currentPos = stream.position
            // The type is only peeked: the position is restored so the chosen branch can read the
            // full header itself, type included.
            val chunkType = stream.readShort()
            stream.seekTo(currentPos)

            when (SerializableParentChunk.ChunkType.FROM_SHORT[chunkType]) {
                SerializableParentChunk.ChunkType.RES_SEQ_STRING -> {
                    stringPoolChunk.readHeader(stream)

                    with(stringPoolChunk) {
                        // Resetting flags and clearing the lists first lets the same
                        // stringPoolChunk be refilled without leftovers from an earlier pool
                        // chunk.
                        flags = 0L
                        stringOffsets.clear(); styleOffsets.clear(); strings.clear(); global_styles.clear()
                        endPosition = startPosition + size
                        val stringCount = stream.readUInt()
                        val styleCount = stream.readUInt()
                        flags = stream.readUInt()
                        stringsStart = stream.readUInt()
                        stylesStart = stream.readUInt()

                        var offset = stream.position
                        for (i in 0 until stringCount) {
                            // Stops collecting offsets once the offset table would run past the
                            // chunk end, so a truncated table yields fewer offsets than
                            // stringCount.
                            if (offset >= endPosition) break
                            stringOffsets.add(stream.readInt())
                            offset += 4
                        }
                        // Style offsets follow the string offsets directly, so counting restarts
                        // from wherever the string offset loop stopped.
                        offset = stream.position
                        for (i in 0 until styleCount) {
                            if (offset >= endPosition) break
                            styleOffsets.add(stream.readInt())
                            offset += 4
                        }

                        if (stringCount > 0L) {
                            // stringsStart is relative to the chunk start, and each string offset
                            // is relative to stringPos.
                            val stringPos = startPosition + stringsStart
                            stream.seekTo(stringPos)

                            var maxOffset = -1
                            for (strOff in stringOffsets) {
                                if (strOff > maxOffset) maxOffset = strOff
                                // An offset that lands at or past the chunk end is skipped, and no
                                // entry is added to strings for it.
                                if (strOff + stringPos < endPosition) {
                                    stream.seekTo(strOff + stringPos)

                                    // Flag bit 0x100 selects UTF-8 decoding; without it, strings
                                    // are read as 2-byte units.
                                    val stringType = if ((flags.toInt() and 0x100) != 0)
                                        ResourceStringNew.Type.UTF8
                                    else
                                        ResourceStringNew.Type.UTF16

                                    val strLen = ResourceStringNew.readLength(stream, stringType)

                                    // The decoded length is checked against the bytes left in the
                                    // chunk. In UTF-8 each character needs at least one byte; in
                                    // the other mode each needs two, so the limit is halved.
                                    val remaining = endPosition - stream.position
                                    val maxLen = if (stringType == ResourceStringNew.Type.UTF8) remaining else remaining / 2
                                    if (strLen < 0 || strLen > maxLen) {
                                        throw RuntimeException("error string length: $strLen")
                                    }

                                    val text = if (stringType == ResourceStringNew.Type.UTF8) {
                                        // A second length prefix follows the first in this mode;
                                        // it is read only to move past it, and its value is
                                        // discarded.
                                        ResourceStringNew.readLength(stream, stringType)
                                        // Decode modified UTF-8 into UTF-16 chars, splitting 4-byte sequences into surrogate pairs
                                        val chars = CharArray(strLen)
                                        var index = 0
                                        while (index < strLen) {
                                            // Bytes are sign-extended by toByte().toInt(), so
                                            // every use below masks off the high bits. For
                                            // example, 0xC3 0xA9 takes the two-byte path: (0xA9
                                            // and 0x3f) or ((0xC3 and 0x1f) shl 6) gives 0x29 or
                                            // 0xC0 = 0xE9.
                                            val b1 = stream.read().toByte().toInt()
                                            if ((b1 and 0x80) == 0) {
                                                chars[index] = b1.toChar()
                                                index++
                                            } else {
                                                val b2 = stream.read().toByte().toInt()
                                                if ((b1 and 0x20) == 0) {
                                                    chars[index] = ((b2 and 0x3f) or ((b1 and 0x1f) shl 6)).toChar()
                                                    index++
                                                } else {
                                                    val b3 = stream.read().toByte().toInt()
                                                    if ((b1 and 0x10) == 0) {
                                                        chars[index] = ((b3 and 0x3f) or
                                                                ((b1 and 0xf) shl 12) or
                                                                ((b2 and 0x3f) shl 6)).toChar()
                                                        index++
                                                    } else {
                                                        // A four-byte sequence produces two chars, so there
                                                        // must be room for both in the array sized to
                                                        // strLen.
                                                        if (index + 1 >= strLen) {
                                                            throw RuntimeException("error string length: $strLen")
                                                        }
                                                        val codePoint = (stream.read().toByte().toInt() and 0x3f) or
                                                                ((b1 and 0xf) shl 18) or
                                                                ((b2 and 0x3f) shl 12) or
                                                                ((b3 and 0x3f) shl 6)
                                                        // The high surrogate is built from the upper bits
                                                        // and the low one from the lower 10 bits. For code
                                                        // point 0x1F600, (0x7D + 55232) gives 0xD83D and
                                                        // (0x200 + 56320) gives 0xDE00.
                                                        chars[index] = (((codePoint shr 10) + 55232) and 0xffff).toChar()
                                                        chars[index + 1] = ((codePoint and 0x3ff) + 56320).toChar()
                                                        index += 2
                                                    }
                                                }
                                            }
                                        }
                                        String(chars)
                                    } else {
                                        // strLen counts 2-byte units here, so a length of 5 reads
                                        // 10 bytes.
                                        val byteCount = strLen * 2
                                        val bytes = ByteArray(byteCount)
                                        stream.read(bytes, 0, byteCount)
                                        String(bytes, stringType.charset())
                                    }

                                    val str = PoolString()
                                    str.value = text
                                    strings.add(str)
                                }
                            }
                        }

                        if (styleCount > 0L) {
                            val styleOffset = startPosition + stylesStart
                            stream.seekTo(styleOffset)

                            var maxOffset = -1
                            for (styOff in styleOffsets) {
                                if (styOff > maxOffset) maxOffset = styOff
                                // Style offsets beyond the chunk end are skipped silently, like
                                // string offsets.
                                if (styOff + styleOffset >= endPosition) continue
                                stream.seekTo(styOff + styleOffset)
                                // Each style entry is read as three ints into an attribute chunk,
                                // and a fourth int is then consumed and discarded.
                                val xmlAttributeChunk = XmlAttributeChunk(this).apply {
                                    strID = stream.readInt()
                                    type = stream.readInt()
                                    data = stream.readInt()
                                }
                                global_styles.add(xmlAttributeChunk)
                                stream.readInt()
                            }
                        }
                        // Whatever was or was not read above, the stream is placed at the declared
                        // chunk end before the next chunk.
                        stream.seekTo(startPosition + size)
                    }
                    stringPoolParsed = true
                }
                SerializableParentChunk.ChunkType.RES_SEQ_ID -> {
                    val resourceMap = resMap
                    val resourceIds = resourceMap.resourceIds
                    resourceMap.readHeader(stream)
                    checkSeekSize(resourceMap.startPosition + resourceMap.size)
                    // The id count is the chunk size minus 8, divided into 4-byte ints; a chunk
                    // size of 24 gives (24 - 8) / 4 = 4 ids.
                    val arrayCount = (resourceMap.size - 8) / 4
                    for (i in 0 until arrayCount) {
                        resourceIds.add(stream.readInt())
                    }
                    // After reading the ids the stream jumps to the chunk end, so any extra
                    // trailing bytes are skipped.
                    stream.seekTo(resourceMap.startPosition + resourceMap.size)

                    var index = 0
                    // Ids line up with string pool indexes by position; only pool entries that are
                    // empty are replaced, and only when resolveName returns a name.
                    for (id in resourceIds) {
                        if (stringPoolChunk.getPoolString(index).value.length == 0) {

                            val string = resourceMap.parser.parseState.resolveName(id)

                            if (string != null) {
                                val poolString = stringPoolChunk.strings[index]
                                poolString.value = string
                            }
                        }
                        index++
                    }
                    resMapParsed = true
                }
                SerializableParentChunk.ChunkType.XML_START_NAMESPACE -> {

                    val namespaceChunk = XmlNamespaceChunk(this)
                        .apply {
                            readNodeHeader(stream)
                            // The prefix and uri indexes are read and discarded, so the stored
                            // chunk keeps only its node header.
                            stream.readUInt() /* prefix */
                            stream.readUInt() /* uri */
                        }
                    chunks.add(namespaceChunk)
                    val l2 = namespaceChunk.startPosition + namespaceChunk.size
                    checkSeekSize(l2)

                    stream.seekTo(l2)
                }
                SerializableParentChunk.ChunkType.XML_END_NAMESPACE -> {

                    // End-namespace chunks are handled exactly like start-namespace chunks and
                    // become separate entries in chunks.
                    val namespaceChunk = XmlNamespaceChunk(this)
                        .apply {
                            readNodeHeader(stream)
                            stream.readUInt() /* prefix */
                            stream.readUInt() /* uri */
                        }
                    chunks.add(namespaceChunk)
                    val l3 = namespaceChunk.startPosition + namespaceChunk.size
                    checkSeekSize(l3)

                    stream.seekTo(l3)
                }
                SerializableParentChunk.ChunkType.XML_START_ELEMENT -> {

                    var attributeCount = 0
                    val xmlElement = XmlStartElement(this).apply {
                        readNodeHeader(stream)
                        stream.readInt() /* namespace */
                        startTagName = stream.readInt()
                        flags = stream.readUShort()
                        attrLength = stream.readUShort()
                        // attributeCount drives the attribute loop below; the three values read
                        // after it are discarded.
                        attributeCount = stream.readUShort()
                        val _idAttr = stream.readUShort()
                        val _classAttr = stream.readUShort()
                        val _styleAttr = stream.readUShort()
                    }

                    val tagName = xmlElement.stringPool.getString(xmlElement.startTagName)
                    xmlElement.properties["name"] = tagName


                    // The value read into flags serves as the offset of the attribute array,
                    // measured from a fixed 16 bytes past the element's start.
                    stream.seekTo(xmlElement.startPosition + 16 + xmlElement.flags)
                    // Holds attribute names already added, so a repeated name keeps only its first
                    // occurrence.
                    val uniqueSet = mutableSetOf<Any?>()

                    for (i in 0 until attributeCount) {
                        //开始解析xml属性
                        //记录当前的读取位置
                        val prevPos = stream.position

                        val xmlAttribute = XmlAttribute(xmlElement)

                        with(xmlAttribute) {
                            stream.readInt()// ns
                            nameIndex = stream.readInt()
                            rawValueIndex = stream.readInt()
                            // value
                            with(typedValue) {
                                // A 2-byte field and a 1-byte field are skipped; only the type
                                // byte and the 4-byte data are kept.
                                stream.readUShort()
                                stream.read()
                                dataType = stream.read().toByte()
                                data = stream.readInt()
                                // For string-typed values, data is a string pool index, and the
                                // pool entry is stored under "string".
                                if (ResourceValueType.fromCode(dataType) == ResourceValueType.STRING) {
                                    values["string"] = stringPool.getPoolString(data)
                                }
                            }
                            // The resource id at the same index as the attribute name is used; an
                            // index past the id list, or any other failure, falls back to -1.
                            val namespaceIdx = try {
                                resMap.resourceIds[nameIndex].toInt()
                            } catch (e: Exception) {
                                -1
                            }

                            val ns = parseState.resolveName(namespaceIdx)
                            val name = stringPool.getString(nameIndex)

                            // 解析带有 Namespace 前缀的属性名称
                            if (ns != null && ns.isNotEmpty() && ns != name) {
                                // 将 namespace 添加到属性映射中
                                stringPool.strings[nameIndex].value = ns
                                properties["namespace"] = "http://schemas.android.com/apk/res/android"
                            }
                            properties["name"] = stringPool.getString(nameIndex)

                            if (ResourceValueType.fromCode(typedValue.dataType) ==
                                ResourceValueType.STRING
                            ) {
                                values["rawValue"] = stringPool.getPoolString(rawValueIndex)
                            }
                        }

                        // Attributes are stepped by the declared attrLength rather than by how
                        // much was read. With attrLength 20, the second attribute is read at
                        // prevPos + 20 even if fewer bytes were consumed.
                        stream.seekTo(prevPos + xmlElement.attrLength)
                        if (!uniqueSet.contains(xmlAttribute.attributeName())) {
                            uniqueSet.add(xmlAttribute.attributeName())
                            xmlElement.attributes.add(xmlAttribute)
                        }
                    }

                    chunks.add(xmlElement)

                    // The element is stored after all its attributes, and the stream then jumps to
                    // the element's declared end.
                    val l4 = xmlElement.startPosition + xmlElement.size
                    checkSeekSize(l4)

                    stream.seekTo(l4)
                }
                SerializableParentChunk.ChunkType.XML_END_ELEMENT -> {

                    // An end element is kept as an XmlCdataChunk whose "name" property is the
                    // looked-up tag name.
                    val cdataChunk = XmlCdataChunk(this).apply {
                        readNodeHeader(stream)
                        stream.readInt() /* namespace */
                        val data = stream.readInt()

                        properties["name"] = stringPool.getString(data)
                    }

                    chunks.add(cdataChunk)

                    val l5 = cdataChunk.startPosition + cdataChunk.size
                    checkSeekSize(l5)

                    stream.seekTo(l5)
                }
                SerializableParentChunk.ChunkType.XML_CDATA -> {

                    val typedValueChunk = XmlTypedValueChunk(this)
                        .apply {
                            readNodeHeader(stream)
                            // The first int is a string pool index for the text; a typed value
                            // follows, read with the same field layout as an attribute's value.
                            properties["text"] = stringPool.getString(stream.readInt())
                            val pool = parser.stringPoolChunk

                            stream.readUShort()
                            stream.read()

                            val type = ResourceValueType.fromCode(stream.read().toByte())
                            val data = stream.readInt()
                            LinkedHashMap<String, Any>()
                            val value = properties

                            type.code
                            // Only string-typed values are resolved and stored, under "string", in
                            // the chunk's properties.
                            if (type == ResourceValueType.STRING) {
                                value["string"] = pool.getPoolString(data)
                            }
                        }
                    chunks.add(typedValueChunk)
                    val l6 = typedValueChunk.startPosition + typedValueChunk.size
                    checkSeekSize(l6)

                    stream.seekTo(l6)
                }
                else -> {

                    // Any other chunk type is skipped after its bounds are checked; nothing is
                    // added to chunks.
                    val dataMap = linkedMapOf<String, Any>()
                    val info = linkedMapOf<String, String>()

                    val chunkStartPos = stream.position

                    val type = stream.readShort()
                    val headerSize = stream.readUShort()
                    val chunkSize = stream.readUInt()

                    val l7 = chunkStartPos + chunkSize
                    checkSeekSize(l7)

                    // The body is whatever follows the header. For chunkSize 32 and headerSize 8,
                    // 24 bytes are read and dropped; a header larger than the chunk throws.
                    val bodySize = chunkSize.toInt() - headerSize
                    if (bodySize < 0) {
                        throw RuntimeException("error chunk size: $chunkSize")
                    }
                    stream.read(ByteArray(bodySize), 0, bodySize)

                    stream.seekTo(l7)
                }
            }

        }

        // Both checks run only after the whole stream is consumed, so all chunks before the
        // missing one have already been added to chunks.
        if (!stringPoolParsed) {
            throw IllegalArgumentException("string pool not parsed")
        }
        if (!resMapParsed) {
            throw IllegalArgumentException("res map pool not parsed")
        }
    }
}
