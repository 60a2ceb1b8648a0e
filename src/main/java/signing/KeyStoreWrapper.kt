/*
 * Wraps a KeyStore of the chosen format. JKS comes from the platform's default providers, and
 * other formats come from KeyStoreUtil's spongycastle provider.
 */
package signing

import cn.valretra.sckit.utils.JKSType
import java.io.InputStream
import java.security.Key
import java.security.KeyStore
import java.security.cert.Certificate

/** A keystore being built, in the given format (JKS unless told otherwise). */
class KeyStoreWrapper(type: JKSType = JKSType.JKS) {
    val store: KeyStore = if (type == JKSType.JKS) KeyStore.getInstance(type.typeName)
    else KeyStore.getInstance(type.typeName, KeyStoreUtil.provider)

    /**
     * KeyStore rejects setKeyEntry until load has run; a null stream starts an empty store.
     */
    fun load(stream: InputStream?, password: CharArray) = store.load(stream, password)

    fun setKeyEntry(alias: String, key: Key, password: CharArray, chain: Array<Certificate>) =
        store.setKeyEntry(alias, key, password, chain)
}
