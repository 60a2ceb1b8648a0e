package signing

import java.security.MessageDigest

/** Digests of the entries' data, taken while the APK writer writes them (null: none taken). */
interface AttributeNames {
    fun getDigest(name: String): MessageDigest?

    fun finishDigest(name: String)
}
