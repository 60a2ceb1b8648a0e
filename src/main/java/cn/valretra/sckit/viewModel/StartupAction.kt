/*
 * Runs one of two startup actions chosen by kind. Kind 0 makes sure filesDir, filesDir/xData and
 * filesDir/clean exist, publishes the xData directory in the companion, and hands the clean
 * directory to CleanDirectory. It then waits two seconds and runs a silent update check. Any other
 * kind shows a login dialog whose username starts from the cached account.
 */
package cn.valretra.sckit.viewModel

import app.cleaner.CleanDirectory
import app.locale.StringResources
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.dialog.DialogLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.dialog.LoginDialogContent
import cn.valretra.sckit.dialog.LoginEvent
import cn.valretra.sckit.event.CheckUpdateEvent
import java.io.File

class StartupAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only 0 selects setup; every other value, such as the 1 passed by MainAppViewModel, falls
        // through to the login dialog.
        when (kind) {
            0 -> {
                // Prepare the app's working directories
                val filesDir = MyApp.appContext.filesDir
                if (!filesDir.exists()) {
                    filesDir.mkdirs()
                }
                // Creates filesDir/xData when it is absent and keeps it in xDataDir.
                val xDataDir = File(filesDir, "xData").apply {
                    if (!exists()) mkdirs()
                }
                if (!xDataDir.exists()) {
                    xDataDir.mkdirs()
                }
                // Stays null until a kind 0 action has run, so readers must handle null.
                StartupAction.xDataDir = xDataDir

                // A failure here is only printed, so the delay and the update check still run.
                try {
                    val cleanFilesDir = MyApp.appContext.filesDir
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

                // Blocks whichever thread invokes this action for two seconds before the check.
                Thread.sleep(2000)

                // Posts the version request to api/appVersion/latestVersion silently.
                CheckUpdateEvent().check(false)
            }
            else -> {
                val message = StringResources.current().loginToContinue()
                DialogLauncher.show(message, true, { it.dismiss() }, false) { dialogState ->
                    val username = remember { mutableStateOf(UserCache.instance.account) }
                    val password = remember { mutableStateOf("") }
                    // LoginEvent is keyed on the dialog state and shares the same username and
                    // password state objects as LoginDialogContent.
                    LoginDialogContent(username, password, remember(dialogState) { LoginEvent(dialogState, username, password) })()
                }
            }
        }
    }

    companion object {
        /** filesDir/xData, set by kind 0. */
        @JvmStatic
        var xDataDir: File? = null
    }
}
