/*
 * Groups stateless helpers for zip paths, UTF-16BE bytes, building a DER PKCS#7 signature block,
 * finding ".class" entries, reading serialized certificates, parsing sizes such as "12px" and
 * picking text for some HTML elements. parseSize produces the FontSize that toPixels converts,
 * scaling "em" by a caller's em size. On the instance side, kind is fixed at construction and b()
 * switches on it to pick a ProtoBuf enum, while getLogger always returns a no-op logger.
 */
package app.apk

import android.text.TextUtils
import cn.valretra.apksig.internal.asn1.Asn1DerEncoder
import cn.valretra.apksig.internal.asn1.Asn1EncodingException
import cn.valretra.apksig.internal.asn1.Asn1OpaqueObject
import cn.valretra.apksig.internal.pkcs7.AlgorithmIdentifier
import cn.valretra.apksig.internal.pkcs7.ContentInfo
import cn.valretra.apksig.internal.pkcs7.EncapsulatedContentInfo
import cn.valretra.apksig.internal.pkcs7.IssuerAndSerialNumber
import cn.valretra.apksig.internal.pkcs7.SignedData
import cn.valretra.apksig.internal.pkcs7.SignerIdentifier
import cn.valretra.apksig.internal.pkcs7.SignerInfo
import encoding.Encodable
import fs.ZipPath
import html.FontSize
import logging.Logger
import logging.LoggerFactory
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.r
import kotlin.reflect.jvm.internal.impl.protobuf.s_2
import kotlinx.coroutines.flow.internal.a_2
import okio.ByteString
import org.slf4j.helpers.NOPLogger

class ApkUtils(@JvmField val kind: Int) : kotlin.coroutines.g, LoggerFactory, s_2, Encodable {

    /**
     * other is never read, so every instance made this way gets kind 9.
     */
    constructor(other: ApkUtils) : this(9)

    companion object {

        @JvmStatic
        fun ZipPath.relativeTo(base: ZipPath): ZipPath {
            val prefix = base.bytes.utf8()
            return okio.internal.f.e.resolve(bytes.utf8().substringAfter(prefix).replace('\\', '/'))
        }

        /**
         * Big-endian UTF-16 bytes of the given characters.
         */
        @JvmStatic
        fun charsToBytes(chars: CharArray): ByteArray {
            // Two bytes per char, high byte first: 'A' (0x0041) gives 0x00 0x41, and U+20AC gives
            // 0x20 0xAC. Characters outside the BMP are already surrogate pairs, so each half is
            // written separately.
            val bytes = ByteArray(chars.size * 2)
            var pos = 0
            for (c in chars) {
                bytes[pos] = (c.code ushr 8).toByte()
                // toByte keeps only the low 8 bits of the code.
                bytes[pos + 1] = c.code.toByte()
                pos += 2
            }
            return bytes
        }

        /**
         * Wraps the signature and certificate chain into a DER-encoded PKCS#7 SignedData block.
         */
        @JvmStatic
        @Throws(Asn1EncodingException::class, CertificateEncodingException::class)
        fun buildSignatureBlock(
            signature: ByteArray,
            certificates: List<X509Certificate>,
            digestAlgorithm: AlgorithmIdentifier,
            signatureAlgorithm: AlgorithmIdentifier,
        ): ByteArray {
            // The first certificate identifies the signer, so an empty list throws
            // IndexOutOfBoundsException here.
            val signerInfo = SignerInfo()
            signerInfo.version = 1
            val signerCert = certificates[0]
            val issuer = signerCert.issuerX500Principal
            signerInfo.sid = SignerIdentifier(
                IssuerAndSerialNumber(Asn1OpaqueObject(issuer.encoded), signerCert.serialNumber)
            )
            signerInfo.digestAlgorithm = digestAlgorithm
            signerInfo.signatureAlgorithm = signatureAlgorithm
            signerInfo.signature = ByteBuffer.wrap(signature)

            val signedData = SignedData()
            // Every certificate is added in list order, signer first, as its DER encoding.
            signedData.certificates = ArrayList(certificates.size)
            for (cert in certificates) {
                signedData.certificates.add(Asn1OpaqueObject(cert.encoded))
            }
            signedData.version = 1
            signedData.digestAlgorithms = listOf(digestAlgorithm)
            // The content is null, so the block carries no data of its own, only the signature
            // over it.
            signedData.encapContentInfo = EncapsulatedContentInfo("1.2.840.113549.1.7.1").apply { content = null }
            signedData.signerInfos = listOf(signerInfo)

            val contentInfo = ContentInfo()
            contentInfo.contentType = "1.2.840.113549.1.7.2"
            // SignedData is DER-encoded first and then wrapped as opaque bytes, so the outer
            // ContentInfo embeds those bytes unchanged.
            contentInfo.content = Asn1OpaqueObject(Asn1DerEncoder.encode(signedData))
            return Asn1DerEncoder.encode(contentInfo)
        }

        // Returns false only when the last path segment ends in ".class" in any case:
        // "lib/Foo.CLASS" gives false, and "lib/Foo.class.txt" gives true.
        @JvmStatic
        fun isNotClassEntry(zipPath: ZipPath): Boolean {
            // file name: everything after the last slash or backslash
            var fileName = zipPath.bytes
            var slash = fileName.lastIndexOf(okio.internal.c_2.a)
            if (slash == -1) {
                // The second separator is tried only when the first is absent.
                slash = zipPath.bytes.lastIndexOf(okio.internal.c_2.b)
            }
            if (slash != -1) {
                fileName = fileName.substring(slash + 1)
            } else if (zipPath.volumeLetter() != null && fileName.size == 2) {
                fileName = ByteString.EMPTY
            }
            return (!fileName.utf8().endsWith(".class", ignoreCase = true))
        }

        /**
         * Reads a certificate stored as its type name, length and encoded bytes.
         */
        @JvmStatic
        @Throws(IOException::class, CertificateException::class)
        fun readCertificate(input: DataInputStream): Certificate {
            // Expected layout is a readUTF type name (two-byte length, modified UTF-8), then a
            // four-byte big-endian length, then that many encoded bytes.
            val type = input.readUTF()
            val encoded = ByteArray(input.readInt())
            // A truncated stream makes readFully throw EOFException, and a negative length has
            // already failed with NegativeArraySizeException.
            input.readFully(encoded)
            // The type read from the stream picks the factory, so an unknown type throws
            // CertificateException.
            return CertificateFactory.getInstance(type).generateCertificate(ByteArrayInputStream(encoded))
        }

        /**
         * Splits a size such as "12px" or "1.5em" into its number and unit.
         */
        @JvmStatic
        fun parseSize(text: String?): FontSize? {
            if (!TextUtils.isEmpty(text)) {
                val length = text!!.length
                val last = length - 1
                // Scans backwards for the last digit and splits there. "1.5em" stops at '5',
                // giving 1.5 and "em". "12" gives 12 with a null unit. "px" has no digit and
                // returns null.
                for (i in last downTo 0) {
                    if (Character.isDigit(text[i])) {
                        val end = i + 1
                        return try {
                            val value = text.substring(0, end).toFloat()
                            val unit = if (i == last) null else text.substring(end, length)
                            FontSize(value, unit)
                        } catch (e: NumberFormatException) {
                            // A prefix that toFloat rejects, such as "a1" from "a1px", yields null
                            // instead of throwing.
                            null
                        }
                    }
                }
            }
            return null
        }

        /**
         * Text that stands in for an element without text content, or null.
         */
        @JvmStatic
        fun replacementText(tag: a_2): String? {
            // Only these three values of tag.c get text; any other gives null.
            val name = tag.c
            if ("br" == name) {
                return "\n"
            }
            if ("img" == name) {
                // A non-empty "alt" entry wins; a missing or empty one falls back to U+FFFC.
                val alt = tag.e()["alt"] as String?
                if (alt != null && alt.length != 0) {
                    return alt
                }
                return "\ufffc"
            }
            if ("iframe" == name) {
                return "\u00a0"
            }
            return null
        }

        @JvmStatic
        fun toPixels(size: FontSize, emSize: Float): Int {
            val unit = size.unit
            val value = size.value
            return ((if ("em" == unit) value * emSize else value) + 0.5f).toInt()
        }
    }

    /**
     * name is ignored, so everything logged through the result is discarded.
     */
    override fun getLogger(name: String?): Logger {
        return NOPLogger.NOP_LOGGER
    }

    /**
     * kind 14 picks MemberKind, kind 15 picks Modality and any other kind picks Visibility; number
     * goes to that enum's valueOf.
     */
    override fun b(number: Int): r? {
        return when (kind) {
            14 -> ProtoBuf.MemberKind.valueOf(number)
            15 -> ProtoBuf.Modality.valueOf(number)
            else -> ProtoBuf.Visibility.valueOf(number)
        }
    }
}
