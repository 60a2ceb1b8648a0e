package cn.valretra.sckit.manager

import app.base.core.db.DatabaseProvider
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.bean.TaskStatusBean
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager

class DataBaseManager private constructor() {

    val keystoreDao: Dao<KeystoreBean, Int>
    val taskStatusDao: Dao<TaskStatusBean, Int>

    init {
        val connectionSource = DatabaseProvider.getConnectionSource()
        keystoreDao = DaoManager.createDao(connectionSource, KeystoreBean::class.java)
        taskStatusDao = DaoManager.createDao(connectionSource, TaskStatusBean::class.java)
        connectionSource.close()
    }

    companion object {

        /**
         * Built on first access; the synchronized lazy makes concurrent first callers share one
         * instance and its two DAOs.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DataBaseManager() }
    }
}
