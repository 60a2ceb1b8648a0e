/*
 * Keeps named lists of class names: a SavedClassesInfo row holds the name and count, and a text
 * file named by the row id holds one class name per line. saveClassList creates the row first to
 * obtain the id, then writes the file, and loading and deleting use that same id for both.
 */
package cn.valretra.sckit.manager

import cn.valretra.sckit.MyApp
import cn.valretra.sckit.bean.SavedClassesInfo
import java.io.File
import kotlin.text.trim
import app.locale.StringResources
import util.FilePathUtils

object SavedClassesStore {

    val dao = DaoHolder.savedClassesDao

    /**
     * Returns the new id, or 0 after a toast when the name is empty, longer than 50 characters or
     * already used by an exact match.
     */
    fun saveClassList(name: String, classnameList: List<String>): Int {
        if (name.isEmpty()) {
            FilePathUtils.showToast(StringResources.current().pleaseInputSavedClassesName())
            return 0
        }

        if (name.length > 50) {
            FilePathUtils.showToast(StringResources.current().nameTooLong())
            return 0
        }

        val list = dao.queryBuilder().where().eq("name", name).query()
        if (list.isNotEmpty()) {
            FilePathUtils.showToast(StringResources.current().nameAlreadyExists())
            return 0
        }

        val savedClasses = SavedClassesInfo().apply {
            this.name = name
            this.classCount = classnameList.size
            remark = ""
        }

        dao.create(savedClasses)
        val id = savedClasses.id
        // Without an assigned id the names file is never written and the call throws
        // IllegalArgumentException.
        require(id > 0)

        writeClassNames(id, classnameList)

        return id
    }

    // Deletes the row and then its names file.
    fun deleteClassList(id: Int) {
        dao.deleteBuilder().apply { where().eq("id", id) }.delete()
        getSaveFile(id).delete()
    }

    fun loadClassesInfo(id: Int): SavedClassesInfo? {
        return dao.queryBuilder().where().eq("id", id).queryForFirst()
    }

    fun loadClassNames(id: Int): List<String> {
        val file = getSaveFile(id)
        if (!file.exists()) return listOf()
        // A missing file gives an empty list, and names are trimmed with blank lines dropped.
        return file.readLines().map { it.trim() }.filter { it.isNotEmpty() }
    }

    /**
     * Creates any absent folders on every call, so callers may write to the returned file straight
     * away.
     */
    fun getSaveFile(id: Int): File {
        var baseDir = MyApp.appContext.filesDir
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }

        baseDir = File(baseDir, "saved_classes")
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }

        baseDir = baseDir.resolve("$id.txt")
        return baseDir
    }

    fun writeClassNames(id: Int, classnameList: List<String>) {
        val file = getSaveFile(id)
        // Overwrites any existing file for this id.
        file.bufferedWriter().use { writer ->
            for (classname in classnameList) {
                writer.write(classname)
                writer.newLine()
            }
        }
    }
}
