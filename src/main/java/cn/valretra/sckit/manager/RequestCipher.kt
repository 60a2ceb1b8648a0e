package cn.valretra.sckit.manager

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The protocol encoding of requests and responses: AES-128/CBC/PKCS5 with the MD5 of the key text
 * as the AES key and a random IV written before the ciphertext, all as lowercase hex.
 * q encrypts, o decrypts. The replacement server in stubs/ uses this same class.
 */
object RequestCipher {
    private val random = SecureRandom()

    private fun cipher(mode: Int, key: String, iv: ByteArray): Cipher {
        val keyBytes = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        }
    }

    @JvmStatic
    fun q(text: String, key: String): String {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val encrypted = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.toByteArray(Charsets.UTF_8))
        return (iv + encrypted).joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun o(text: String, key: String): String {
        val bytes = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        val plain = cipher(Cipher.DECRYPT_MODE, key, bytes.copyOfRange(0, 16)).doFinal(bytes, 16, bytes.size - 16)
        return String(plain, Charsets.UTF_8)
    }
}
