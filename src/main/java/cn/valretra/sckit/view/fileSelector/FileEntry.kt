/*
 * Captures a file's name, lowercased extension, size, modification time and directory flag once,
 * at construction: Photo.JPG gives the extension jpg, and later changes on disk are not reflected.
 */
package cn.valretra.sckit.view.fileSelector

import org.apache.commons.io.FilenameUtils
import java.io.File

class FileEntry(val file: File) {
    var name: String = file.name
    var extension: String = FilenameUtils.getExtension(file.name).lowercase()
    val size: Long = file.length()
    val lastModified: Long = file.lastModified()
    val isDirectory: Boolean = file.isDirectory
}
