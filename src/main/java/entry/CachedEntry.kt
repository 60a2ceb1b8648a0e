package entry

/** An entry's central directory record, as an archive keeps it. */
class CachedEntry {
    var fileName = ""
    var fileNameLength = 0
    var extraFieldLength = 0
    var commentLength = 0
    var compressionMethod = 0
    var compressedSize = 0L
    var uncompressedSize = 0L
    var localHeaderOffset = 0L
    /** The record's bytes: the fixed 46-byte part, then name, extra field and comment. */
    var data = ByteArray(0)
}
