package cn.valretra.apkforge.output

import common.ActivityResultHandler
import java.io.InputStream
import java.util.zip.ZipEntry
import zip.ApkEntry

/** An APK entry already parsed from an input APK. */
class ApkSourceEntry(
    writer: ApkWriter,
    val apkEntry: ApkEntry
) : AlignableEntry(writer) {

    override fun getEntry(): ApkEntry = apkEntry

    /**
     * openDecompressed passes a null handler, while openStream forwards the caller's handler.
     */
    override fun openDecompressed(): InputStream =
        config.getInputApkFile().openEntryStream(apkEntry, null)!!

    override fun openStream(handler: ActivityResultHandler): InputStream =
        config.getInputApkFile().openEntryStream(apkEntry, handler)!!

    /**
     * Method 8 is ZIP deflate. Every other method counts as not compressed.
     */
    override fun isCompressed(): Boolean = apkEntry.method == ZipEntry.DEFLATED

    override fun openRawStream(): InputStream =
        config.getInputApkFile().createEntryReader(apkEntry, null)
}
