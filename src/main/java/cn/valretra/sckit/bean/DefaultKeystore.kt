/*
 * Supplies the built-in signing keystore with fixed passwords and alias. Its bytes come from a
 * bundled asset and are encrypted under the alias. This matches the form that
 * KeystoreBean.getUploadBytes decrypts before packing.
 */
package cn.valretra.sckit.bean

import cn.valretra.sckit.MyApp
import cn.valretra.sckit.utils.MD5Util
import security.AppDatabase
import java.io.InputStream
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class DefaultKeystore : KeystoreBean(), Serializable {

    /**
     * The asset name is the MD5 string of a fixed path. Any read failure is logged and returns
     * null.
     */
    override fun getBytes(): ByteArray? {
        return try {
            val ins: InputStream = MyApp.application.assets.open(MD5Util.getMD5String("key/default.jks".toByteArray()))
            val bytes = ins.use { it.readBytes() }
            AppDatabase.encryptBytes(alias, bytes)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * A single shared instance is created once, under a lock, on first access.
         */
        val instance: DefaultKeystore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DefaultKeystore()
        }
    }

    init {
        storeType = 1
        password = "android"
        alias = "android"
        aliasPassword = "android"
    }
}
