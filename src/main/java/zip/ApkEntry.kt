package zip

/** An entry of an APK (ZIP) archive: [method] 0 is stored, 8 deflated; sizes are in bytes. */
class ApkEntry(val name: String) {
    var method = 0
    var crc = 0L
    var compressedSize = 0L
    var size = 0L
}
