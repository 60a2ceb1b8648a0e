package chunk

/** A style span of a string pool: the span's name index and its first and last character. */
class XmlAttributeChunk(val stringPool: StringPoolChunk) {
    var strID = 0
    var type = 0
    var data = 0
}
