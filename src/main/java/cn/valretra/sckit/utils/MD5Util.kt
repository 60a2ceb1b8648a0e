package cn.valretra.sckit.utils

import java.security.MessageDigest

object MD5Util {
    /** The MD5 of bytes as 32 lowercase hex characters. */
    @JvmStatic
    fun getMD5String(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
