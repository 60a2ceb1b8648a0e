package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState

import java.io.File
import java.security.PrivateKey
import java.security.cert.X509Certificate

import app.activity.CommonUtils
import cn.valretra.apkforge.output.ApkWriter
import cn.valretra.sckit.module.KeystoreParser
import app.loading.DialogState
import app.locale.StringResources
import report.ErrorReportDialog
import signing.SignerEntry
import signing.SigningOptions

/**
 * Used as a plain function, for example a click handler. All keystore parsing and APK writing
 * happen synchronously inside invoke.
 */
class ForgeApkAction(
    private val keystorePath: String,
    private val password: String,
    private val keyAlias: String,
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
            val parser = KeystoreParser(keystorePath, password, keyAlias, keyBytes)
            val sigData = parser.buildConfig()

            val opts = SigningOptions().apply {
                this.v1_signing = v1Signing
                this.v2_signing = v2Signing
                this.v3_signing = v3Signing
            }

            // The casts throw ClassCastException if the parsed values have other types. That
            // failure is reported through the catch like any other.
            val coed = SignerEntry().apply {
                name = "CERT"
                this.key = sigData.c as PrivateKey
                certificates = listOf(sigData.d as X509Certificate)
            }
            val coed2 = listOf(coed)

            val writer = ApkWriter(inputApk, outputApk, opts, coed2)
            writer.prepare()
            writer.write()
            // Set only when both prepare and write returned without throwing.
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
        // Runs after success and failure alike, so the dialog is always dismissed.
        onFinished.dismiss()
    }
}
