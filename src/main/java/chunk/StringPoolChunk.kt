package chunk

/** The string pool chunk (RES_STRING_POOL_TYPE); flag 0x100 marks UTF-8 strings, else UTF-16. */
class StringPoolChunk : BinaryChunk() {
    var flags = 0L
    var stringsStart = 0L
    var stylesStart = 0L
    var endPosition = 0L
    val stringOffsets = mutableListOf<Int>()
    val styleOffsets = mutableListOf<Int>()
    val strings = mutableListOf<PoolString>()
    val global_styles = mutableListOf<XmlAttributeChunk>()

    /** Index -1 (0xffffffff) means no string and gives an empty one. */
    fun getPoolString(index: Int): PoolString =
        if (index == -1) PoolString() else strings.getOrNull(index) ?: throw RuntimeException("error string index: $index")

    fun getString(index: Int): String = getPoolString(index).value
}
