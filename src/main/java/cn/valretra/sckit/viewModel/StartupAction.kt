package cn.valretra.sckit.viewModel

import app.cleaner.CleanDirectory
import app.compat.CompatHelper
import app.locale.StringResources
import cn.valretra.sckit.dialog.DialogActionHandler2
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.PayForVipComposables
import cn.valretra.sckit.event.UpdateCheckHandler
import cn.valretra.sckit.manager.HttpManager
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * kind 0 prepares the working directories and then checks for updates; any other kind shows the
 * not-logged-in dialog.
 */
class StartupAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Prepare the app's working directories
                val filesDir = CompatHelper.getAppContext().filesDir
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                // Creates filesDir/xData when it is absent and stores it in a_2.b_3.
                val xDataDir = File(filesDir, "xData").apply {
                    if (!exists()) mkdirs()
                }
                if (!xDataDir.exists()) {
                    xDataDir.mkdirs()
                }
                kotlin.reflect.full.a_2.b_3 = xDataDir

                // A failure while setting up the clean directory is only logged, so the update
                // request below still runs.
                try {
                    val cleanFilesDir = CompatHelper.getAppContext().filesDir
                    if (!cleanFilesDir.exists()) {
                        cleanFilesDir.mkdirs()
                    }
                    val cleanDir = File(cleanFilesDir, "clean").apply {
                        if (!exists()) mkdirs()
                    }
                    CleanDirectory.setup(cleanDir)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                Thread.sleep(2000)

                val requestUrl = shared.core.kit.server.ServerManager.baseUrl() + "api/appVersion/latestVersion"
                val ref = Ref.ObjectRef<Any?>()
                val updateHandler = DialogActionHandler2(17)
                val exceptionHandler = UpdateCheckHandler(false, 0)
                val timeoutHandler = UpdateCheckHandler(false, 1)
                val dnsCheckHandler = androidx.compose.foundation.text.modifiers.d_2(ref, 6)
                // Posts the version request with one success handler and two UpdateCheckHandler
                // variants, kinds 0 and 1.
                HttpManager.post(
                    requestUrl,
                    updateHandler,
                    exceptionHandler,
                    timeoutHandler,
                    dnsCheckHandler
                )
            }
            else -> {
                // The message text comes from the current locale's string table.
                val message = StringResources.current().loginToContinue()
                val okAction = androidx.compose.ui.text.e(27)
                val cancelAction = PayForVipComposables.cancelAction
                DialogLauncher.show(message, false, okAction, false, cancelAction)
            }
        }
    }
}
