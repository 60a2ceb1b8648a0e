package security

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * How keystores are kept in the app's storage: AES-128/CBC/PKCS5 keyed by the MD5 of a key text,
 * a random IV written before the ciphertext. Files use the alias as key; the stored passwords
 * use one fixed key.
 */
object AppDatabase {
    private const val PASSWORD_KEY = "keystore"
    private val random = SecureRandom()

    private fun cipher(mode: Int, key: String, iv: ByteArray): Cipher {
        val keyBytes = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        }
    }

    @JvmStatic
    fun encryptBytes(key: String, data: ByteArray): ByteArray {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        return iv + cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data)
    }

    @JvmStatic
    fun decryptBytes(key: String, data: ByteArray): ByteArray =
        cipher(Cipher.DECRYPT_MODE, key, data.copyOfRange(0, 16)).doFinal(data, 16, data.size - 16)

    @JvmStatic
    fun encrypt(text: String): String =
        Base64.getEncoder().encodeToString(encryptBytes(PASSWORD_KEY, text.toByteArray(Charsets.UTF_8)))

    @JvmStatic
    fun decrypt(text: String): String =
        String(decryptBytes(PASSWORD_KEY, Base64.getDecoder().decode(text)), Charsets.UTF_8)
}
