/*
 * Signs an APK with a key held in an in-memory keystore when invoked. It parses the keystore bytes
 * with the given passwords and alias, wraps the key and certificate in an apksig signer config,
 * and writes a signed copy of inputApk to outputApk using the chosen v1, v2 and v3 schemes.
 * Success is reported through doneState. A failure is printed and shown in an error dialog. The
 * progress dialog is dismissed after either outcome.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState

import java.io.File
import java.security.PrivateKey
import java.security.cert.X509Certificate

import app.activity.CommonUtils
import cn.valretra.sckit.module.KeystoreParser
import app.loading.DialogState
import app.locale.StringResources
import report.ErrorReportDialog
import com.android.apksig.ApkSigner

class ForgeApkAction(
    private val keyAlias: String,
    private val password: String,
    private val aliasPassword: String,
    private val keyBytes: ByteArray,
    private val v1Signing: Boolean,
    private val v2Signing: Boolean,
    private val v3Signing: Boolean,
    private val inputApk: File,
    private val outputApk: File,
    private val doneState: MutableState<Boolean>,
    private val onFinished: DialogState,
) : () -> Unit {

    override fun invoke() {
        try {
            val parser = KeystoreParser(password, keyAlias, aliasPassword, keyBytes)
            val sigData = parser.buildConfig()

            // A single signer named CERT with a one-certificate chain. If the parser returns other
            // types, the casts throw ClassCastException, which ends up in the catch below.
            val signerConfig = ApkSigner.SignerConfig.Builder(
                "CERT",
                sigData.privateKey as PrivateKey,
                listOf(sigData.certificate as X509Certificate)
            ).build()

            ApkSigner.Builder(listOf(signerConfig))
                .setInputApk(inputApk)
                .setOutputApk(outputApk)
                .setV1SigningEnabled(v1Signing)
                .setV2SigningEnabled(v2Signing)
                .setV3SigningEnabled(v3Signing)
                .build()
                .sign()
            // Set only when signing returned without throwing.
            doneState.value = true
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorReportDialog.show(
                CommonUtils.getCurrentActivity(),
                StringResources.current().error(),
                e.stackTraceToString(),
                true,
                {}
            )
        }
        onFinished.dismiss()
    }
}
