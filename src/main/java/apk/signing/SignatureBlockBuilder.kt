/*
 * Builds APK signer configurations and signer blocks. createSignerConfig picks a signature
 * algorithm from the first certificate's key type and size. getSignerConfigs applies it to the v2
 * signers and, for scheme 3 or higher, to the v3 signers as well. appendData feeds the same bytes
 * into every DigestChunk in chunks, and computeChunkDigests then hashes each chunk's collected
 * digests into one digest per algorithm. encodeSignatureBlock combines such a digest map with a
 * config into the encoded signer block. The lateinit fields must be assigned before any method
 * reads them, or Kotlin throws UninitializedPropertyAccessException.
 */
package apk.signing

import cn.valretra.apkarchive.sign.ContentDigestAlgorithm
import cn.valretra.apkarchive.sign.SignatureAlgorithm
import encoding.ListUtils
import signer.DigestChunk
import signer.SignerConfig
import signer.SignerInput
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.cert.CertificateEncodingException
import java.security.interfaces.ECKey
import java.security.interfaces.RSAKey

class SignatureBlockBuilder {

    lateinit var extraBlocks: Any
    /**
     * Read by getSignerConfigs only when schemeId is 3 or higher.
     */
    lateinit var v3Signers: List<SignerInput>
    /**
     * Always converted first, so these configs come before any v3 configs in the result.
     */
    lateinit var v2Signers: List<SignerInput>
    lateinit var rawSigners: List<SignerInput>

    /**
     * Builds a config that covers SDK 1 through Int.MAX_VALUE, and accepts only scheme IDs 2 and
     * 3. The key comes from certificates[0], so an empty certificate list throws
     * IndexOutOfBoundsException. A key type other than RSA, DSA or EC raises InvalidKeyException.
     */
    @Throws(InvalidKeyException::class)
    fun createSignerConfig(signer: SignerInput, schemeId: Int): SignerConfig {
        val certificates = signer.certificates
        val publicKey = certificates[0].publicKey
        val sc = SignerConfig()
        sc.minSdkVersion = 1
        sc.maxSdkVersion = Int.MAX_VALUE
        sc.privateKey = signer.privateKey
        sc.certificates = certificates
        sc.deterministicDsaSigning = false
        when (schemeId) {
            2 -> {
                val algorithm = publicKey.algorithm
                sc.signatureAlgorithms = when {
                    "RSA".equals(algorithm, ignoreCase = true) -> {
                        val modulus = (publicKey as RSAKey).modulus
                        // A 2048-bit or 3072-bit modulus gets SHA-256, while a 4096-bit modulus is
                        // over 3072 and gets SHA-512.
                        if (modulus.bitLength() <= 3072) listOf(SignatureAlgorithm.RSA_PKCS1_V1_5_WITH_SHA256)
                        else  listOf(SignatureAlgorithm.RSA_PKCS1_V1_5_WITH_SHA512)}

                        "DSA".equals(algorithm, ignoreCase = true) -> listOf(SignatureAlgorithm.DSA_WITH_SHA256)

                        "EC".equals(algorithm, ignoreCase = true) -> {
                            // This is the bit length of the curve's group order: P-256 gives 256
                            // and SHA-256, while P-384 gives 384 and SHA-512.
                            val fieldSizeBits = (publicKey as ECKey).params.order.bitLength()
                            if (fieldSizeBits <= 256) listOf(SignatureAlgorithm.ECDSA_WITH_SHA256)
                            else  listOf(SignatureAlgorithm.ECDSA_WITH_SHA512)}
                        else -> throw InvalidKeyException("Unsupported key algorithm: " + algorithm)
                    }

                }

            // Same selection as scheme 2, so v2 and v3 signers with the same key get identical
            // algorithm lists.
            3 -> {
                val algorithm = publicKey.algorithm
                sc.signatureAlgorithms = when {
                    "RSA".equals(algorithm, ignoreCase = true) -> {
                        val modulus = (publicKey as RSAKey).modulus
                        if (modulus.bitLength() <= 3072) listOf(SignatureAlgorithm.RSA_PKCS1_V1_5_WITH_SHA256)
                        else  listOf(SignatureAlgorithm.RSA_PKCS1_V1_5_WITH_SHA512)}

                        "DSA".equals(algorithm, ignoreCase = true) -> listOf(SignatureAlgorithm.DSA_WITH_SHA256)

                        "EC".equals(algorithm, ignoreCase = true) -> {
                            val fieldSizeBits = (publicKey as ECKey).params.order.bitLength()
                            if (fieldSizeBits <= 256) listOf(SignatureAlgorithm.ECDSA_WITH_SHA256)
                            else  listOf(SignatureAlgorithm.ECDSA_WITH_SHA512)}

                        else -> throw InvalidKeyException("Unsupported key algorithm: " + algorithm)
                    }
                }
            else -> throw IllegalArgumentException("Unknown APK Signature Scheme ID requested")
        }
        return sc
    }

    /**
     * Every config is built with the requested schemeId, including the v2 ones. With schemeId 3,
     * two v2 signers and one v3 signer, the result holds three configs, v2 first. Any other
     * schemeId throws IllegalArgumentException as soon as one signer is converted.
     */
    @Throws(InvalidKeyException::class)
    fun getSignerConfigs(schemeId: Int): ArrayList<SignerConfig> {
        val v3s = v3Signers
        val signers = ArrayList<SignerConfig>()
        for (v2 in v2Signers) {
            signers.add(createSignerConfig(v2, schemeId))
        }
        if (schemeId >= 3) {
            for (v3 in v3s) {
                signers.add(createSignerConfig(v3, schemeId))
            }
        }
        return signers
    }

    /**
     * Hashes, for each chunk, the magic byte, the chunk count and the concatenated per-chunk
     * digests, and keys the result by that chunk's algorithm. Two chunks with the same algorithm
     * overwrite one entry, and the size check against digestEntries then fails.
     */
    fun computeChunkDigests(): LinkedHashMap<ContentDigestAlgorithm, ByteArray> {
        val outputContentDigests = LinkedHashMap<ContentDigestAlgorithm, ByteArray>()
        for (chunkedDigest in chunks) {
            val contentDigestAlgorithm = chunkedDigest.contentDigestAlgorithm

            val messageDigest = chunkedDigest.messageDigest
            val chunkSize = chunkedDigest.chunkSize
            val chunkCount = chunkedDigest.chunkCount
            // chunkCount 3 with chunkSize 32 gives 96 payload bytes plus the 5-byte header, a
            // 101-byte buffer.
            val buffer = ByteArray(chunkCount * chunkSize + 5)
            // magic
            buffer[0] = 0x5a

            // chunkCount as little-endian uint32
            buffer[1] = (chunkCount and 0xFF).toByte()
            // chunkCount 300 (0x12C) yields the bytes 0x2C, 0x01, 0x00, 0x00.
            buffer[2] = ((chunkCount shr 8) and 0xFF).toByte()
            buffer[3] = ((chunkCount shr 16) and 0xFF).toByte()
            buffer[4] = ((chunkCount shr 24) and 0xFF).toByte()

            // The collected digests must total exactly chunkCount times chunkSize bytes, or
            // hashing is refused.
            val actualPayload = chunkedDigest.chunkDigests.toByteArray()
            if (actualPayload.size != chunkSize * chunkCount) {
                throw RuntimeException("error digest size")
            }

            actualPayload.copyInto(buffer, 5)

            val outputContentDigest = messageDigest.digest(buffer)
            outputContentDigests[contentDigestAlgorithm] = outputContentDigest!!
            // Returns the chunk's MessageDigest to its initial state for any later use.
            messageDigest.reset()
        }
        // One output is required per digestEntries element. With no chunks and an empty
        // digestEntries, an empty map is returned.
        if (outputContentDigests.size != digestEntries.size) {
            throw IllegalArgumentException("Failed requirement.")
        }
        return outputContentDigests
    }

    /**
     * Copies the first length bytes of buffer into every chunk at that chunk's bufferPosition. A
     * length larger than buffer.size throws ArrayIndexOutOfBoundsException.
     */
    @Throws(IOException::class)
    fun appendData(length: Int, buffer: ByteArray) {
        for (chunk in chunks) {
            // Inside with, bufferPosition resolves to the chunk's property. A bare buffer resolves
            // to the parameter, since locals win over implicit receiver members, so the chunk's
            // array must be written as chunk.buffer.
            with(chunk) {
                for (i in 0 until length){
                    val byte = buffer[i]
                    // flush once 1 MiB has been buffered
                    if (bufferPosition >= 1048576L) {
                        chunk.flush()
                    }
                    chunk.buffer[bufferPosition] = byte
                    bufferPosition++
                }
            }

        }
    }

    companion object {

        /**
         * Encodes a signer block: the length-prefixed signed data (digests, certificates,
         * additional attributes and an empty field), the encoded signatures over it and
         * the encoded public key.
         */
        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class)
        fun encodeSignatureBlock(
            config: SignerConfig,
            contentDigests: Map<ContentDigestAlgorithm, ByteArray?>,
            v2Signer: Boolean,
        ): ByteArray {

            // The first certificate supplies the public key, so an empty list is rejected up front
            // as SignatureException.
            if (config.certificates.isEmpty()) {
                throw SignatureException("No certificates configured for signer")
            }
            val publicKey = config.certificates[0].publicKey
            val publicKeyEncoded = ListUtils.encodePublicKey(publicKey)
            val encodedCertificates: List<ByteArray>
            try {
                // Encoding failures are rewrapped so callers see only the declared exception
                // types.
                encodedCertificates = ListUtils.encodeCertificates(config.certificates)
            } catch (e: CertificateEncodingException) {
                throw SignatureException("Failed to encode certificates", e)
            }

            // Produces one (algorithm id, content digest) pair per configured signature algorithm,
            // in config order. A digest missing from contentDigests throws RuntimeException naming
            // both algorithms.
            val digests: List<Pair<Int, ByteArray>> = config.signatureAlgorithms.map { signatureAlgorithm ->
                val contentDigestAlgorithm = signatureAlgorithm.contentDigestAlgorithm!!
                val contentDigest = contentDigests[contentDigestAlgorithm] ?: throw RuntimeException(
                        contentDigestAlgorithm.toString() +
                                " content digest for " + signatureAlgorithm + " not computed")

                Pair(signatureAlgorithm.id, contentDigest)
            }

            val attributesSection: ByteArray
            // Only a v2 signer gets the 12-byte little-endian attribute, where the length 8 covers
            // the 4-byte ID and 4-byte value. Otherwise the section is empty.
            if (v2Signer) {
                // Additional attribute: length, ID, value
                val buffer = ByteBuffer.allocate(12)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                buffer.putInt(8) // length of ID and value
                buffer.putInt(-1091571699) // ID
                buffer.putInt(3) // value
                attributesSection = buffer.array()
            } else {
                attributesSection = ByteArray(0)
            }

            // createSignatures signs exactly these concatenated bytes, so the field order here is
            // also the signed layout.
            val signedData = ListUtils.concatLengthPrefixed(arrayOf(
                    ListUtils.encodeSequence(digests),
                    ListUtils.encodeCertificateSequence(encodedCertificates),
                    attributesSection,
                    ByteArray(0)))

            // Signature sigChunkList
            val signatures = ListUtils.createSignatures(config, signedData)
            val encodedSignatures = ListUtils.encodeSequence(signatures)

            // Signer sigChunkList
            return ListUtils.concatLengthPrefixed(
                    arrayOf(signedData, encodedSignatures, publicKeyEncoded))
        }

    }


    /**
     * appendData fills each chunk's buffer, and computeChunkDigests reads each chunk's finished
     * digests.
     */
    lateinit var chunks: ArrayList<DigestChunk>
    /**
     * Only its size is read here, as the number of distinct algorithms computeChunkDigests must
     * produce.
     */
    lateinit var digestEntries: ArrayList<Pair<ContentDigestAlgorithm, ByteArray>>

}
