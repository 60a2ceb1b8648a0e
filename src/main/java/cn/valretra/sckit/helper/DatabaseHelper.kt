/*
 * This opens sckit.db at schema version 1 through OrmLite. When the database is first created, it
 * makes the tables for KeystoreBean, TaskStatusBean and SavedClassesInfo from their annotated
 * classes. instance is a nullable shared slot for the helper.
 */
package cn.valretra.sckit.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.bean.SavedClassesInfo
import cn.valretra.sckit.bean.TaskStatusBean
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/** The app's SQLite database, one table per stored bean. */
class DatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, "sckit.db", null, 1) {

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        // createTableIfNotExists leaves an existing table as it is.
        TableUtils.createTableIfNotExists(connectionSource, KeystoreBean::class.java)
        TableUtils.createTableIfNotExists(connectionSource, TaskStatusBean::class.java)
        TableUtils.createTableIfNotExists(connectionSource, SavedClassesInfo::class.java)
    }

    /**
     * This is empty, so raising the version number alters no existing table.
     */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        var instance: DatabaseHelper? = null
    }
}
