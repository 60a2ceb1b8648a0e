package zip

import java.nio.ByteBuffer
import java.nio.ByteOrder

/** An entry of an APK (ZIP) archive: [method] 0 is stored, 8 deflated; sizes are in bytes. */
class ApkEntry(@JvmField val name: String) {
    @JvmField
    var method = 0
    @JvmField
    var crc = 0L
    @JvmField
    var compressedSize = 0L
    @JvmField
    var size = 0L
    /** MS-DOS date (high 16 bits) and time (low 16 bits); the default is 1980-01-01 00:00. */
    @JvmField
    var modifiedTime = 0x210000L
    /** The local file record a writer puts before the data; its extra field takes the alignment padding. */
    val data = EntryData(this)

    fun createLocalHeader() = data

    /** The central directory record of this entry, its local record at [offset]. */
    fun centralRecord(offset: Long): ByteArray {
        val name = name.toByteArray(Charsets.UTF_8)
        return ByteBuffer.allocate(46 + name.size).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0x02014b50).putShort(20).putShort(20).putShort(0x800).putShort(method.toShort())
            .putInt(modifiedTime.toInt()).putInt(crc.toInt()).putInt(compressedSize.toInt()).putInt(size.toInt())
            .putShort(name.size.toShort()).putShort(0).putShort(0).putShort(0).putShort(0).putInt(0)
            .putInt(offset.toInt()).put(name).array()
    }
}

/** An entry's local file record: 30 fixed bytes, the UTF-8 name and [extra]. */
class EntryData(private val entry: ApkEntry) {
    @JvmField
    var extra: ByteArray? = null

    fun headerLength(): Long = 30L + entry.name.toByteArray(Charsets.UTF_8).size + (extra?.size ?: 0)

    fun toByteArray(): ByteArray {
        val name = entry.name.toByteArray(Charsets.UTF_8)
        val extra = extra ?: ByteArray(0)
        return ByteBuffer.allocate(headerLength().toInt()).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0x04034b50).putShort(20).putShort(0x800).putShort(entry.method.toShort())
            .putInt(entry.modifiedTime.toInt()).putInt(entry.crc.toInt())
            .putInt(entry.compressedSize.toInt()).putInt(entry.size.toInt())
            .putShort(name.size.toShort()).putShort(extra.size.toShort()).put(name).put(extra).array()
    }
}
