package signing

import org.spongycastle.jce.provider.BouncyCastleProvider
import java.io.FileOutputStream

object KeyStoreUtil {
    /** The spongycastle provider, for the PKCS12 and BKS formats. */
    @JvmStatic
    val provider = BouncyCastleProvider()

    /** Writes keystore to path, protected by password. */
    @JvmStatic
    fun save(keystore: KeyStoreWrapper, path: String, password: CharArray) {
        FileOutputStream(path).use { keystore.store.store(it, password) }
    }
}
