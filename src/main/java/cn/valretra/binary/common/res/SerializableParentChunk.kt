/*
 * Each type keeps its 16-bit header code; FROM_SHORT looks a type up by that code and gives null
 * for an unlisted code.
 */
package cn.valretra.binary.common.res

/** Chunk types of a binary XML file. */
class SerializableParentChunk {
    enum class ChunkType(val code: Short) {
        RES_SEQ_STRING(0x0001), RES_SEQ_ID(0x0180), XML_START_NAMESPACE(0x0100),
        XML_END_NAMESPACE(0x0101), XML_START_ELEMENT(0x0102), XML_END_ELEMENT(0x0103), XML_CDATA(0x0104);

        companion object {
            val FROM_SHORT: Map<Short, ChunkType> = entries.associateBy { it.code }
        }
    }
}
