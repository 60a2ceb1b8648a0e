/*
 * Keeps the saved signing keystores in a Compose-observable list, so UI reading it recomposes on
 * change. add parses and validates a keystore file, copies it encrypted into app-private storage
 * and inserts a row with encrypted passwords. It then calls refresh, which rebuilds the list from
 * the database with the passwords decrypted and the default keystore first.
 */
package cn.valretra.sckit.manager

import androidx.compose.runtime.mutableStateListOf
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.bean.DefaultKeystore
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.module.KeystoreParser
import util.FilePathUtils
import java.io.File
import kotlin.LazyThreadSafetyMode
import app.locale.StringResources
import noxid.fox.sckit.DexVMPClassIncluded
import security.AppDatabase
import org.apache.commons.io.FileUtils
import cn.valretra.sckit.utils.MD5Util

class KeystoreManager {

    companion object {
        /**
         * The lazy singleton's init calls refresh, which reads DaoHolder, so the first access
         * opens the database.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KeystoreManager() }
    }

    private val dao = DaoHolder.keystoreDao
    val keystores = mutableStateListOf<KeystoreBean>()

    init {
        refresh()
    }

    /**
     * An unknown id falls back to the default keystore instead of null.
     */
    fun getById(id: Int): KeystoreBean {
        return keystores.find { it.id == id } ?: DefaultKeystore.instance
    }

    @DexVMPClassIncluded
    @Throws(Exception::class)
    fun add(
        path: String,
        keystorePassword: String,
        alias: String,
        aliasPassword: String
    ) {
        val origin = File(path)
        // A missing source file shows a toast and returns without saving or throwing.
        if (!origin.exists()) {
            val stringResources = StringResources.current()
            val _alertKeyStoreMissingTitle: String = stringResources.fileNotExist()
            FilePathUtils.showToast(_alertKeyStoreMissingTitle)
            return
        }

        val contents = origin.readBytes()

        // Parsing runs before anything is written, so a wrong password or alias that makes
        // buildConfig throw leaves no file and no row.
        val conf = KeystoreParser(keystorePassword, alias, aliasPassword, contents).buildConfig()

        // The stored file name hashes the alias plus the current time, so adding the same alias
        // twice yields two distinct files.
        val savedKey = MD5Util.getMD5String((alias + System.currentTimeMillis()).toByteArray())

        val keyStores = MyApp.application.filesDir
        if (!keyStores.exists()) {
            keyStores.mkdirs()
        }

        // 在应用专属存储中创建签名信息存储文件夹
        val keystoreFolder = File(keyStores, "keystore")
        if (!keystoreFolder.exists()) {
            keystoreFolder.mkdirs()
        }
        val keyInternalFile = File(keystoreFolder, savedKey)

        // The keystore bytes are encrypted with the alias as input; only the stored copy is
        // encrypted, not the source file.
        val encrypted = AppDatabase.encryptBytes(
            alias,
            contents
        )

        FileUtils.writeByteArrayToFile(keyInternalFile, encrypted)

        val bean = KeystoreBean()
        bean.path = keyInternalFile.absolutePath
        bean.storeType = conf.type.value
        bean.password = AppDatabase.encrypt(keystorePassword)
        bean.alias = alias
        bean.aliasPassword = AppDatabase.encrypt(aliasPassword)
        dao.create(bean)
        refresh()
    }

    @DexVMPClassIncluded
    fun refresh() {
        val data = dao.queryBuilder().apply {
            orderBy("id", true)
        }
        val keystores = data.query()
        if (!this.keystores.isEmpty()) {
            this.keystores.clear()
        }
        keystores.forEach {
            it.password = AppDatabase.decrypt(it.password)
            it.aliasPassword = AppDatabase.decrypt(it.aliasPassword)
            this.keystores.add(it)
        }

        // After refresh the list is never empty: the default sits at index 0 and database rows
        // follow in ascending id.
        this.keystores.add(0, DefaultKeystore.instance)
    }
}
