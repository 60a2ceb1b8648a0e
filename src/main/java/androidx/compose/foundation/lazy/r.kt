/*
 * Wraps a selector, an integer and an object as a one-argument function whose invoke branches on
 * the selector. Selectors 0 and 1 forward to LazyListState.a and SnapshotStateList.a. Selector 2
 * edits a class-name entry, and 3 deletes a saved class row and its save file. Any other value
 * fills the email and type request parameters.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.valretra.sckit.activity.ClassnameListActivity
import cn.valretra.sckit.activity.SavedClassesActivity
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.manager.SavedClassesStore
import java.sql.SQLException
import app.loading.DialogState

class r : (Any?) -> Any? {
    @JvmField val a: Int
    @JvmField val b: Int
    @JvmField val c: Any?

    constructor(second: Int, third: Any?, fourth: Int) {
        this.a = fourth
        this.b = second
        this.c = third
    }

    constructor(second: Any?, third: Int, fourth: Int) {
        this.a = fourth
        this.c = second
        this.b = third
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> return LazyListState.a(
                c as LazyListState, b, p1 as NestedPrefetchScope)
            1 -> return SnapshotStateList.a(
                b, c as Collection<*>, p1 as List<*>)
            2 -> {
                val activity = c as ClassnameListActivity
                val newValue = p1 as String
                // Replaces the entry at index b with the new string, so b must be a valid index
                // into classNames.
                activity.classNames.set(b, newValue)
                activity.setLoading(true)
                return Unit
            }
            3 -> {
                val activity = c as SavedClassesActivity
                val dialog = p1 as DialogState
                val id: Int = b
                // Deletes the saved class row by its id.
                val baseDao = SavedClassesStore.dao as com.j256.ormlite.dao.b_2<Any?, Any?>
                val connectionSource = baseDao.g_2
                baseDao.a()
                val tableName = baseDao.f.d
                val connection = connectionSource.b()
                val executor = baseDao.a
                val executorDao = executor.c
                if (executor.g_2 == null) {
                    // The mapped delete is built on first use and cached in executor.g_2, so later
                    // deletes reuse it.
                    executor.g_2 = k2.d_2.e(executorDao, executor.b)
                }
                val mappedDelete = executor.g_2
                val statement = mappedDelete.e_2
                try {
                    val args = arrayOf<Any?>(mappedDelete.d.d(id))
                    val argFieldTypes = mappedDelete.f_2
                    // Runs the delete with the id converted through mappedDelete.d, and the
                    // returned row count is only logged.
                    val rowCount = (connection as b2.e).k(statement, args, argFieldTypes, "deleted")
                    val logger = k2.b_2.g_2
                    logger.b("delete data with statement '{}' and {} args, changed {} rows", statement, 1, rowCount)
                    logger.d("delete arguments: {}", args)
                } catch (e: SQLException) {
                    // An SQLException is rethrown wrapped with the id and statement, so the file
                    // delete, refresh and dismiss below never run.
                    throw w7.a_2.f("Unable to run deleteById stmt on id " + id + ": " + statement, e)
                }
                if (executorDao != null) {
                    executor.i_2.get() as Boolean
                }
                // The save file is looked up by the same id b after its row is deleted, and only
                // then is the list refreshed and the dialog closed.
                SavedClassesStore.getSaveFile(b).delete()
                activity.refreshCallback.invoke()
                dialog.dismiss()
                return Unit
            }
            else -> {
                val email = c as String?
                val builder = p1 as HttpManager.RequestBuilder
                val params = builder.params
                // A null email throws NullPointerException here, before the type parameter is put.
                params.put("email", email!!)
                params.put("type", b)
                return Unit
            }
        }
    }
}
