/*
 * Checks keystore creation and import through KeystoreManager. A helper builds a self-signed RSA
 * key into a keystore file with KeyStoreWrapper and KeyStoreUtil. The tests then read that file
 * back with the JDK KeyStore, import it through KeystoreManager.instance, and decode the stored
 * copy with AppDatabase.decryptBytes and KeystoreParser. The manager is one shared instance, so
 * the tests compare list sizes before and after a step instead of expecting exact counts. The
 * default keystore is read through the same decrypt-and-parse path as an imported one.
 */
package cn.valretra.sckit.manager

import cn.valretra.sckit.bean.DefaultKeystore
import cn.valretra.sckit.module.KeystoreParser
import cn.valretra.sckit.utils.JKSType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo
import org.spongycastle.cert.X509v3CertificateBuilder
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder
import security.AppDatabase
import signing.KeyStoreUtil
import signing.KeyStoreWrapper
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class KeystoreManagerTest {

    /** Writes a keystore with one RSA key, the way the create screen does, and returns its path. */
    private fun createKeystore(type: JKSType, storePassword: String, alias: String, keyPassword: String): String {
        // A 2048-bit RSA pair; the certificate below wraps its public key and is signed by its
        // private key.
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=Test")
        // Self-signed: the same X500Name is issuer and subject, the serial is 1, and the validity
        // runs from now for 86,400,000 ms, which is one day.
        val holder = X509v3CertificateBuilder(
            name, BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 86400000L), name,
            SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
        ).build(JcaContentSignerBuilder("SHA1withRSA").build(keyPair.private))
        // Re-parses the holder's DER encoding into a java.security Certificate, the type that
        // setKeyEntry takes in its chain array.
        val cert = CertificateFactory.getInstance("X509").generateCertificate(holder.encoded.inputStream())
        val keystore = KeyStoreWrapper(type)
        keystore.load(null, keyPassword.toCharArray())
        keystore.setKeyEntry(alias, keyPair.private, keyPassword.toCharArray(), arrayOf<Certificate>(cert))
        // The temp file only reserves a unique name; deleting it leaves just the path, so the save
        // below is what creates the file.
        val file = File.createTempFile("key", ".ks").apply { delete() }
        // The store is saved under storePassword while the entry keeps keyPassword, so the tests
        // can tell the two apart (store1 and key1).
        KeyStoreUtil.save(keystore, file.absolutePath, storePassword.toCharArray())
        return file.absolutePath
    }

    @Test
    fun createdKeystoreIsAJksWithTheAlias() {
        val path = createKeystore(JKSType.JKS, "store1", "mykey", "key1")
        val store = KeyStore.getInstance("JKS")
        // Loading with the JDK's own JKS provider and the store password shows that the file is a
        // standard JKS.
        File(path).inputStream().use { store.load(it, "store1".toCharArray()) }
        assertTrue(store.isKeyEntry("mykey"))
    }

    @Test
    fun importWithTheRightPasswordAddsTheKeystore() {
        val path = createKeystore(JKSType.JKS, "store1", "mykey", "key1")
        val manager = KeystoreManager.instance
        // Arguments are path, store password, alias and key password, in the order createKeystore
        // takes them.
        manager.add(path, "store1", "mykey", "key1")
        // The default keystore stays at the head of the list, and the imported one is appended at
        // the end.
        assertSame(DefaultKeystore.instance, manager.keystores.first())
        val added = manager.keystores.last()
        assertEquals("mykey", added.alias)
        assertEquals("store1", added.password)
        assertEquals(KeystoreParser.KeystoreType.JKS.value, added.storeType)
        // The stored copy is encrypted with the alias and parses back.
        val bytes = AppDatabase.decryptBytes("mykey", added.getBytes()!!)
        // The parser takes the store password, alias and key password; a non-null private key
        // shows that the decrypted bytes hold the whole keystore.
        assertNotNull(KeystoreParser("store1", "mykey", "key1", bytes).buildConfig().privateKey)
    }

    @Test
    fun importWithAWrongPasswordIsRefused() {
        val path = createKeystore(JKSType.JKS, "store1", "mykey", "key1")
        // The size is recorded so that the refusal can be shown to add nothing.
        val before = KeystoreManager.instance.keystores.size
        try {
            KeystoreManager.instance.add(path, "wrong", "mykey", "key1")
            fail()
        } catch (e: Exception) {
            // The wrong store password gets a single message that also covers unknown formats, so
            // the whole string is matched.
            assertEquals("error password or unknown format of keystore", e.message)
        }
        assertEquals(before, KeystoreManager.instance.keystores.size)
    }

    @Test
    fun defaultKeystoreLoadsFromTheAsset() {
        val default = DefaultKeystore.instance
        // The default keystore's bytes are decrypted with its alias, the same way as for an
        // imported keystore.
        val bytes = AppDatabase.decryptBytes(default.alias, default.getBytes()!!)
        val config = KeystoreParser(default.password, default.alias, default.aliasPassword, bytes).buildConfig()
        assertEquals(KeystoreParser.KeystoreType.JKS, config.type)
    }
}
