/*
 * Runs the main screen, whose UI comes entirely from MainAppViewModel. On creation it requests
 * storage permissions, hands the view model's dialogs to DialogHost, starts a PackApkTask and
 * empties the apkouter cache directory off the main thread. Unless acceptance is recorded, it then
 * shows a license dialog that cannot be dismissed. The back key goes to registered handlers first
 * and otherwise ends the process.
 */
package cn.valretra.sckit.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.LicenseDialogContent
import cn.valretra.sckit.dialog.PackApkTask
import cn.valretra.sckit.platform.BackPressedDetector
import cn.valretra.sckit.viewModel.MainAppViewModel
import cn.valretra.sckit.viewModel.StartupAction
import cn.valretra.sckit.cache.AppCache
import cn.valretra.sckit.cache.UserCache
import host.DialogHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.StringResources
import org.apache.commons.io.FileUtils
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {
    @Composable
    override fun drawContent() {
        super.drawContent()
        viewModel.view()
    }

    /**
     * Built while the activity is constructed, before onCreate, and given the activity itself.
     */
    val viewModel: MainAppViewModel =
        MainAppViewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setReady(true)
        // The request is asynchronous, so the steps below run without waiting for the user's
        // answer.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            1000
        )
        val dialogs = viewModel.dialogs
        if (UserCache.instance.isLogined) {
            // Login state is applied to the dialogs before they are published to DialogHost and
            // marked attached.
            dialogs.onLoggedIn()
        }
        DialogHost.dialogs = dialogs
        DialogHost.attached = true
        PackApkTask(StartupAction(0), 2).start()
        // Clear leftover files from the output cache directory
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                runCatching {
                    // mkdirs makes sure the directory exists. listFiles gives null on failure,
                    // which the safe call skips, and deleteQuietly removes files and
                    // subdirectories without throwing.
                    MyApp.instance.cacheDir.resolve("apkouter").apply { mkdirs() }.listFiles()?.forEach {
                        FileUtils.deleteQuietly(it)
                    }
                }.getOrElse { it.printStackTrace() }
            }
        }
        // The flag key carries the locale suffix, so acceptance is stored per suffix, and a
        // different suffix shows the dialog again.
        if (AppCache.instance.getBoolean("acceptedLicense-" + StringResources.licenseKeySuffix())) return
        DialogLauncher.show(
            title = StringResources.current().userLicense(),
            closeable = false,
            onDismiss = { },
            dismissible = false,
            content = { LicenseDialogContent(this, it) },
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Registered back handlers get the key first
                if (BackPressedDetector.dispatchBackPressed()) return false
                finish()
                // A consumed back press returns false before reaching here. Otherwise the activity
                // finishes and the whole process exits, so only other keys reach the base handler.
                exitProcess(0)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
