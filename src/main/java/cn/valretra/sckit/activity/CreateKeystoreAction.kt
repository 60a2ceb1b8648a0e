/*
 * Builds a new RSA keystore from the form values held by CreateKeystoreActivity, or runs one of
 * two simpler screen actions picked by an integer code. The constructor fixes the code, and
 * invoking the object dispatches on it: 0 closes the screen, 1 opens a file selector for the save
 * location, and any other value runs creation. Creation reads the activity's path, name fields,
 * passwords, alias and validity years. It writes a self-signed certificate and its private key
 * into a keystore file, then registers that file with KeystoreManager.
 */
package cn.valretra.sckit.activity

import android.content.Intent
import app.activity.CommonUtils
import app.locale.StringResources
import util.FilePathUtils
import cn.valretra.sckit.helper.PermissionHelper
import cn.valretra.sckit.helper.WindowPermission
import cn.valretra.sckit.manager.KeystoreManager
import signing.KeyStoreUtil
import signing.KeyStoreWrapper
import org.greenrobot.eventbus.EventBus
import report.ErrorReportDialog
import java.io.ByteArrayInputStream
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Date
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x500.X500NameBuilder
import org.spongycastle.asn1.x500.style.BCStyle
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo
import org.spongycastle.cert.X509v3CertificateBuilder
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Used as a plain no-argument function, so one instance can serve as a click handler; action picks
 * the behaviour each time it is invoked.
 */
class CreateKeystoreAction(val activity: CreateKeystoreActivity, private val action: Int) :
    () -> Unit {

    override fun invoke() {
        when (this.action) {
            0 -> activity.finish()
            1 -> {
                // Receive the chosen save file location
                val callback = SelectorCallback(activity, 1)
                val handler = FileChosenListener { callback(it) }
                // The listener is posted sticky before the selector starts, so a subscriber that
                // registers later still receives it and can hand the chosen path to
                // SelectorCallback.
                EventBus.getDefault().postSticky(handler)
                // Start selector activity
                val context = CommonUtils.getCurrentActivity()
                val intent = Intent(context, FileSelectComposeActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("initiallyName","mykey")
                intent.putExtra("savingSuffix","jks")
                context.startActivity(intent)
            }
            else -> createKeystore()
        }
    }

    /**
     * Checks run in order and the method stops at the first one that fails: a path must be set,
     * storage permission must be held, and the target file must not exist yet, so an existing file
     * is never overwritten.
     */
    private fun createKeystore() {
        val keyPassword = activity.keyPassword
        val filePath = activity.filePath
        try {
            if(filePath.value.isEmpty()) {
                // Path is empty
                FilePathUtils.showToast(StringResources.current().pleaseSelectSavingPath())
                return
            }
            // Check permissions
            val permission = WindowPermission.STORAGE
            if(!PermissionHelper.checkPermission(permission)) {
                // No permission, need authorization
                PermissionHelper.requestPermission(permission) { }
                return
            }
            // Check if file exists
            val file = File(filePath.value)
            if(file.exists()) {
                // File exists
                FilePathUtils.showToast(StringResources.current().fileAlreadyExists())
                return
            }
            // Build the certificate subject/issuer name
            val nameBuilder = X500NameBuilder(X500Name.getDefaultStyle())
            nameBuilder.addRDN(BCStyle.CN, activity.commonName.value)
            nameBuilder.addRDN(BCStyle.O, activity.organization.value)
            nameBuilder.addRDN(BCStyle.OU, activity.organizationalUnit.value)
            nameBuilder.addRDN(BCStyle.L, activity.city.value)
            nameBuilder.addRDN(BCStyle.ST, activity.state.value)
            nameBuilder.addRDN(BCStyle.C, activity.countryCode.value)
            // Generate key pair
            val keyGen = KeyPairGenerator.getInstance("RSA")
            keyGen.initialize(2048)
            val keyPair = keyGen.generateKeyPair()
            // The same name is later passed as both issuer and subject, and the certificate is
            // signed with the pair's own private key, so it is self-signed.
            val issuer = nameBuilder.build()
            // Generate a non-negative random serial number
            var serialNumber = BigInteger.valueOf(SecureRandom().nextInt().toLong())
            // nextInt can return a negative value, so draws repeat until the result is zero or
            // more.
            while (serialNumber < BigInteger.ZERO) {
                serialNumber = BigInteger.valueOf(SecureRandom().nextInt().toLong())
            }
            // Certificate validity period: from 30 days ago, for the given number of 366-day years
            val notBefore = Date(System.currentTimeMillis() - 2592000000L)
            val validityYears = activity.validityYears.value.toInt()
            // Int times Long gives a Long, so the product does not overflow Int; for example 25
            // years gives 25 * 31622400000 = 790560000000 ms added to now.
            val validity = validityYears * 31622400000L
            val notAfter = Date(System.currentTimeMillis() + validity)
            // Generate public key parameters
            val publicKeyInfo = SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
            val builder = X509v3CertificateBuilder(issuer, serialNumber, notBefore, notAfter, issuer, publicKeyInfo)
            val sigGen = JcaContentSignerBuilder("SHA1withRSA").build(keyPair.private)
            val holder = builder.build(sigGen)
            // Re-parsing the encoded bytes turns the library's certificate holder into a
            // java.security X509Certificate for the Certificate chain.
            val factory = CertificateFactory.getInstance("X509")
            val cert = factory.generateCertificate(ByteArrayInputStream(holder.encoded)) as X509Certificate
            val privateKey: PrivateKey = keyPair.private
            val provider: BouncyCastleProvider = KeyStoreUtil.provider
            val chain = arrayOf<Certificate>(cert)
            val keystore = KeyStoreWrapper()
            keystore.load(null, keyPassword.value.toCharArray())
            // The entry is protected by the key password, while the file is saved with the
            // separate keystore password; both are recorded in KeystoreManager with the path and
            // alias.
            keystore.setKeyEntry(activity.alias.value, privateKey, keyPassword.value.toCharArray(), chain)
            // Write to file
            KeyStoreUtil.save(
                keystore,
                file.absolutePath,
                activity.keystorePassword.value.toCharArray()
            )
            // The new keystore joins the managed list
            KeystoreManager.instance.add(file.absolutePath, activity.keystorePassword.value, activity.alias.value, keyPassword.value)
            // Show success dialog; closing it leaves the screen
            ErrorReportDialog.show(
                CommonUtils.getCurrentActivity(), null,
                StringResources.current().createdSuccessfully(),
                false
            ) { activity.finish() }
        } catch (e: Throwable) {
            // Every Throwable lands here, including a NumberFormatException from a non-numeric
            // validity field; when the exception has no message, toString on the null message
            // yields the text null.
            e.printStackTrace()
            val message = e.message.toString()
            // Show error log
            ErrorReportDialog.show(
                CommonUtils.getCurrentActivity(), null, message, true
            )
        }
    }

}
