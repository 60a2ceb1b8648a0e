package app.cleaner

import org.apache.commons.io.FileUtils
import java.io.File

/** The scratch directory that startup prepares: created when absent and emptied of leftovers. */
object CleanDirectory {
    @JvmStatic
    fun setup(dir: File) {
        if (!dir.exists()) dir.mkdirs()
        FileUtils.cleanDirectory(dir)
    }
}
