/*
 * Builds the ORMLite DAOs once, on first access of DaoHolder, on the connection source of a shared
 * DatabaseHelper instance. Because this is an object initializer, the database is opened lazily by
 * whichever caller touches a DAO first.
 */
package cn.valretra.sckit.manager

import cn.valretra.sckit.MyApp
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.bean.SavedClassesInfo
import cn.valretra.sckit.bean.TaskStatusBean
import cn.valretra.sckit.helper.DatabaseHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager

object DaoHolder {
    /**
     * 签名信息 [KeystoreBean]
     */
    val keystoreDao: Dao<KeystoreBean, *>

    /**
     * 已保存的类信息 [SavedClassesInfo]
     */
    val savedClassesDao: Dao<SavedClassesInfo, *>

    init {
        val app = MyApp.application

        // 双重检查创建数据库帮助类单例
        val databaseHelper = synchronized(DatabaseHelper.Companion) {
            // The helper is created only while the instance is still null, checked again under
            // both the companion and class locks. Otherwise the existing instance is reused.
            if (DatabaseHelper.instance == null) {
                synchronized(DatabaseHelper::class.java) {
                    if (DatabaseHelper.instance == null) {
                        DatabaseHelper.instance = DatabaseHelper(app)
                    }
                }
            }
            DatabaseHelper.instance!!
        }

        val connectionSource =
            databaseHelper.connectionSource

        // 初始化 Dao
        keystoreDao = DaoManager.createDao(
            connectionSource,
            KeystoreBean::class.java
        )

        DaoManager.createDao(
            connectionSource,
            TaskStatusBean::class.java
        )

        savedClassesDao = DaoManager.createDao(
            connectionSource,
            SavedClassesInfo::class.java
        )
    }
}
