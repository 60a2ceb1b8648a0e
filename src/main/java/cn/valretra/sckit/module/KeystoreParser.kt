/*
 * Finds the format of keystore bytes by trying to load them as JKS, then PKCS12, then BKS with the
 * store password, and keeps the first that loads. buildConfig then checks that the alias exists,
 * holds a private key with a non-empty certificate chain, and that the key opens with the alias
 * password. Only then does it return a KeystoreConfig with the loaded store and detected type.
 * Each failed check throws with a message naming the problem.
 */
package cn.valretra.sckit.module

import signing.KeyStoreUtil
import java.io.ByteArrayInputStream
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.security.cert.X509Certificate

class KeystoreParser(
    val password: String,
    val alias: String,
    val aliasPassword: String,
    val data: ByteArray?
) {
    enum class KeystoreType(val typeName: String, val value: Int) {
        Unknown("Unknown", 0),
        JKS("JKS", 1),
        PKCS12("PKCS12", 2),
        BKS("BKS", 3);

        companion object
    }

    /**
     * Stays null until buildConfig records the format that loaded.
     */
    private var keystoreType: KeystoreType? = null

    private val jksKeystore: KeyStore = KeyStore.getInstance("JKS")
    private val pkcs12Keystore: KeyStore = KeyStore.getInstance("PKCS12", KeyStoreUtil.provider)
    private val bksKeystore: KeyStore = KeyStore.getInstance("BKS", KeyStoreUtil.provider)

    companion object {
        // Any exception from loading counts as false, whether from a wrong password or a wrong
        // format. A null data also fails here, because ByteArrayInputStream throws on a null
        // array, so every format is rejected and buildConfig throws.
        private fun canLoad(store: KeyStore, data: ByteArray?, password: String): Boolean {
            try {
                val inputStream = ByteArrayInputStream(data)
                store.load(inputStream, password.toCharArray())
                return true
            } catch (e: Exception) {
                return false
            }
        }
    }

    fun buildConfig(): KeystoreConfig {
        var keystore = jksKeystore
        if (canLoad(keystore, data, password)) {
            keystoreType = KeystoreType.JKS
        } else {
            keystore = pkcs12Keystore
            if (canLoad(keystore, data, password)) {
                keystoreType = KeystoreType.PKCS12
            } else {
                keystore = bksKeystore
                if (canLoad(keystore, data, password)) {
                    keystoreType = KeystoreType.BKS
                } else {
                    throw Exception("error password or unknown format of keystore")
                }
            }
        }
        println("keystore type: ${keystoreType!!.typeName}")
        if (!keystore.containsAlias(alias)) {
            throw RuntimeException("Alias \"$alias\" does not exist")
        }
        if (!keystore.isKeyEntry(alias)) {
            throw RuntimeException("Alias \"$alias\" does not contain a private key")
        }
        val chain = keystore.getCertificateChain(alias)
        if (chain.isNullOrEmpty()) {
            throw RuntimeException("entry \"$alias\" does not contain certificates")
        }
        // A wrong alias password surfaces as UnrecoverableKeyException and becomes the message
        // below. getKey may also return null, which the next check handles.
        val privateKey: Key? = try {
            keystore.getKey(alias, aliasPassword.toCharArray())
        } catch (e: UnrecoverableKeyException) {
            throw RuntimeException("Alias password is incorrect")
        }

        if (privateKey == null) {
            throw RuntimeException("Alias exists but no private key found")
        } else {
            // A null certificate ends in the "wrong keystore info" error.
            val certificate = keystore.getCertificate(alias) as X509Certificate?
                ?: throw RuntimeException("wrong keystore info")
            certificate.encoded
            return KeystoreConfig(
                password, alias, aliasPassword, keystore, keystoreType!!
            )
        }
    }
}
