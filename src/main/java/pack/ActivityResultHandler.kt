package pack

import java.nio.charset.StandardCharsets

/** Collects the named data blocks of a packed upload (the two arguments are unused). */
class ActivityResultHandler(version: Int, flag: Boolean) {
    var dataMap: MutableMap<String, ByteArray> = LinkedHashMap()
    var entryMap: MutableMap<String, PackEntry> = LinkedHashMap()

    fun putString(name: String, value: String) {
        dataMap[name] = value.toByteArray(StandardCharsets.UTF_8)
    }

    /** Bytes of the entry records: magic, name length, offset, length, then the name. */
    fun entryTableSize(): Int =
        entryMap.keys.sumOf { 4 + 2 + 4 + 4 + it.toByteArray(StandardCharsets.UTF_8).size }
}
