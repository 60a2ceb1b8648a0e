/*
 * Adapts Android's X509TrustManagerExtensions to the RecordReader clean contract: the peer chain
 * is checked for a hostname by the platform trust manager, and the chain the platform returns
 * becomes the result. A CertificateException reaches callers as SSLPeerUnverifiedException with
 * the original as cause.
 */
package tls.platform

import android.net.http.X509TrustManagerExtensions
import cert.RecordReader
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

// AndroidCertificateChainCleaner 类用于 Android 平台上的证书链清理操作
class AndroidCertificateChainCleaner(
    val trustManager: X509TrustManager, // 用于验证服务端证书的 trust manager
    val trustManagerExtensions: X509TrustManagerExtensions // Android 平台提供的 trust manager 扩展
) : RecordReader() {

    // 重写 equals 方法
    override fun equals(other: Any?): Boolean {
        // Compares trustManager by identity, matching the identityHashCode used by hashCode, so
        // instances wrapping the same object are equal and hash alike.
        return other is AndroidCertificateChainCleaner && other.trustManager === trustManager
    }

    // 重写 hashCode 方法
    override fun hashCode(): Int = System.identityHashCode(trustManager)

    // 证书链清理方法
    @Suppress("UNCHECKED_CAST")
    override fun clean(hostname: String, chain: List<*>): List<X509Certificate> =
        try {
            // 使用 X509TrustManagerExtensions 进行证书链验证
            trustManagerExtensions.checkServerTrusted(
                (chain as List<X509Certificate>).toTypedArray(),
                "RSA",
                hostname
            )
        } catch (ce: CertificateException) {
            // 捕获到证书异常时，转换为 SSLPeerUnverifiedException
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
}
