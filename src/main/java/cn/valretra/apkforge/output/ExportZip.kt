package cn.valretra.apkforge.output

import java.io.File
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * A task's downloaded output (download.zip): the entries the server made for the APK, beside the
 * named lists filesToRemove and resourcesRenameMap.
 */
class ExportZip(private val file: File) {
    /** Writes the APK entries (all but the named lists) as a zip to [out], which it closes. */
    fun writeTo(out: OutputStream) {
        ZipFile(file).use { zip ->
            ZipOutputStream(out).use { zipOut ->
                for (entry in zip.entries()) {
                    if (entry.isDirectory || entry.name == "filesToRemove" || entry.name == "resourcesRenameMap") continue
                    zipOut.putNextEntry(ZipEntry(entry.name))
                    zip.getInputStream(entry).use { it.copyTo(zipOut) }
                    zipOut.closeEntry()
                }
            }
        }
    }

    /** The bytes of the entry [name], null when there is none. */
    fun getBytes(name: String): ByteArray? =
        ZipFile(file).use { zip -> zip.getEntry(name)?.let { entry -> zip.getInputStream(entry).use { it.readBytes() } } }
}
