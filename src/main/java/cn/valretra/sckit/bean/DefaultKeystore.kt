package cn.valretra.sckit.bean

import app.compat.CompatHelper
import data.AppDatabase
import java.io.InputStream
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class DefaultKeystore : KeystoreBean(), Serializable {

    /**
     * Reads the bundled keystore asset and encodes it with the alias. Returns null on any failure.
     */
    override fun getBytes(): ByteArray? {
        return try {
            val ins: InputStream = CompatHelper.openAsset("key/default.jks")
            val bytes = ins.readBytes()
            AppDatabase.encodeWithKey(alias, bytes)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /**
         * One shared instance, created on first use under a lock.
         */
        val instance: DefaultKeystore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DefaultKeystore()
        }
    }

    /**
     * Fixed credentials. The path stays empty because getBytes reads the asset instead.
     */
    init {
        storeType = 1
        password = "android"
        alias = "android"
        aliasPassword = "android"
    }
}
