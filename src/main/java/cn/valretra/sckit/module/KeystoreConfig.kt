package cn.valretra.sckit.module

import java.security.Key
import java.security.KeyStore
import java.security.cert.Certificate

/**
 * What KeystoreParser.buildConfig found: the loaded store, its format, and the key and certificate
 * under alias.
 */
class KeystoreConfig(
    val password: String,
    val alias: String,
    val aliasPassword: String,
    val keystore: KeyStore,
    val type: KeystoreParser.KeystoreType
) {
    val privateKey: Key = keystore.getKey(alias, aliasPassword.toCharArray())
    val certificate: Certificate = keystore.getCertificate(alias)
}
