/*
 * Builds a self-signed RSA key pair and certificate from entered text and saves them as a keystore
 * file when invoked. Each field's value is read only at call time. The certificate is re-parsed
 * and then stored under the alias. The file is written with the keystore password. Only the
 * success path calls dialog.dismiss, inside the trailing lambda; any Throwable is printed and its
 * message passed on.
 */
package cn.valretra.sckit.dialog

import android.widget.Toast
import androidx.compose.runtime.u2bbu2cf_2
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.dialog.kit.u2c6_2
import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import kotlin.jvm.internal.Ref
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x500.X500NameBuilder
import org.spongycastle.asn1.x500.style.BCStyle
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo
import org.spongycastle.cert.X509v3CertificateBuilder
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument callback is expected.
 */
class KeystoreSaveAction(
    private val savingPath: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val firstAndLastName: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val organization: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val organizationalUnit: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val countryCode: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val validityYears: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val keyPassword: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val alias: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val keystorePassword: Ref.ObjectRef<u2bbu2cf_2<String>>,
    private val dialog: u2c6_2
) : () -> Unit {
    override fun invoke() {
        try {
            // Only the path is checked for emptiness; the other fields are used as entered.
            if (savingPath.element.value.isEmpty()) {
                Toast.makeText(MyApp.ﹶ, u2bcu1d62.u2c8_2.ʿ().ʼˋ(), Toast.LENGTH_SHORT).show();
                return;
            }
            val keystorePath = savingPath.element.value
            val keystoreFile = File(keystorePath);
            val nameBuilder = X500NameBuilder(X500Name.getDefaultStyle())
            nameBuilder.addRDN(BCStyle.CN, firstAndLastName.element.value)//first and last name
            nameBuilder.addRDN(BCStyle.O, organization.element.value)//organization
            nameBuilder.addRDN(BCStyle.OU, organizationalUnit.element.value)//Organizational unit


            nameBuilder.addRDN(BCStyle.C, countryCode.element.value)//country

            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            keyPairGenerator.initialize(2048)
            val keyPair = keyPairGenerator.generateKeyPair()

            val subjectDN = nameBuilder.build()
            // the serial number has to be non-negative
            var randomSerial = BigInteger.valueOf(SecureRandom().nextInt().toLong())
            // nextInt can return negative values, so draws repeat until one is zero or above; zero
            // passes.
            while (randomSerial < BigInteger.ZERO) {
                randomSerial = BigInteger.valueOf(SecureRandom().nextInt().toLong())
            }
            // Back-dates the start by 30 days: 30*24*60*60*1000 = 2,592,000,000 ms, kept in Long
            // by the L suffixes.
            val validityBeginDate = Date(System.currentTimeMillis() - 30L * 24L * 60L * 60L * 1000)
            // With "2" entered, the end is now plus 2*366 days; a non-numeric entry makes toInt
            // throw NumberFormatException, which the catch below handles.
            val validityEndDate = Date(System.currentTimeMillis() + validityYears.element.value.toInt() * 366L * 24L * 60L * 60L * 1000)

            // Passing subjectDN as both issuer and subject makes the certificate self-signed.
            val builder = X509v3CertificateBuilder(
                subjectDN,
                randomSerial,
                validityBeginDate,
                validityEndDate,
                subjectDN,
                SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
            )

            val signer = builder.build(JcaContentSignerBuilder("SHA1withRSA").build(keyPair.private))
            val certificateFactory = CertificateFactory.getInstance("X509")
            // Re-parsing the encoded bytes yields a java.security X509Certificate for the key
            // entry's chain.
            val certificate = certificateFactory.generateCertificate(ByteArrayInputStream(signer.encoded)) as X509Certificate
            val privateKey = keyPair.private
            val provider: BouncyCastleProvider = u2bcu1d35.u2c6_2.ʾ
            val passwordChars = keyPassword.element.value.toCharArray()
            val keyStore = u2bcu1d35.u2bf_2()

            // A null stream starts an empty store, which has to be loaded before setKeyEntry.
            keyStore.load(null, passwordChars)
            keyStore.setKeyEntry(alias.element.value, privateKey, keyPassword.element.value.toCharArray(), arrayOf<Certificate>(certificate))
            u2bcu1d35.u2c6_2.ʿ(keyStore, keystoreFile.absolutePath, keystorePassword.element.value.toCharArray())
            cn.valretra.sckit.dialog.kit.u2bf_2.ˆ(u2bcu1d4e.u2c8_2.ᵎ(), null, u2bcu1d62.u2c8_2.ʿ().ʽﹶ(), false) {
                dialog.dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            cn.valretra.sckit.dialog.kit.u2bf_2.ʿ(u2bcu1d4e.u2c8_2.ᵎ(), null, e.message.toString(), true)
        }
    }
}
