/*
 * Lazily builds one shared holder of ORMLite DAOs for keystore and task status rows. Both DAOs are
 * created on the connection source taken from DaoHolder's saved-classes DAO, so they share its
 * database connection.
 */
package cn.valretra.sckit.manager

import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.bean.TaskStatusBean
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager

class DataBaseManager private constructor() {

    val keystoreDao: Dao<KeystoreBean, Int>
    val taskStatusDao: Dao<TaskStatusBean, Int>

    init {
        // The open helper's shared source, which stays open for the other DAOs.
        val connectionSource = DaoHolder.savedClassesDao.connectionSource
        keystoreDao = DaoManager.createDao(connectionSource, KeystoreBean::class.java)
        taskStatusDao = DaoManager.createDao(connectionSource, TaskStatusBean::class.java)
    }

    companion object {

        /**
         * The synchronized lazy delegate builds the DAOs once, on the first access from any
         * thread.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataBaseManager() }
    }
}
