package cn.valretra.sckit.base

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat

import app.activity.CommonUtils
import cn.valretra.sckit.dialog.DismissAndUninstallListener
import cn.valretra.sckit.dialog.PreInstallCallback
import cn.valretra.sckit.platform.BackPressedDetector
import cn.valretra.sckit.viewModel.ViewModelHolder
import app.loading.DialogState

open class BaseActivity : ComponentActivity() {
    val ready = mutableStateOf(false)
    val items = mutableStateListOf<DialogState>()
    val pendingCount = mutableStateOf(0)
    val viewModels = arrayListOf<ViewModelHolder>()

    // The screen that was current when this one was created: the one the user returns to.
    private var below: BaseActivity? = null

    // Always marks the activity ready, whatever the argument.
    fun setReady(ready: Boolean) {
        this.ready.value = true
    }

    @Composable
    open fun drawContent() {
    }

    final override fun finish() {
        super.finish()
        // From here on, what this screen hands on (dialogs, started screens) goes to the screen the
        // user returns to, not to this closing one.
        if (CommonUtils.currentActivity === this) {
            generateSequence(below) { it.below }.firstOrNull { !it.isFinishing && !it.isDestroyed }?.let { CommonUtils.setCurrentActivity(it) }
        }
        // Keyboard errors are caught and printed, never rethrown, so finish() always returns after
        // super.finish().
        try {
            val inputManager =
                getSystemService("input_method") as InputMethodManager
            if (inputManager.isActive && currentFocus != null) {
                if (currentFocus!!.windowToken != null) {
                    inputManager.hideSoftInputFromWindow(
                        currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun enqueue(dialogState: DialogState) {
        items.add(dialogState)
        pendingCount.value -= 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        // Layout-fullscreen plus stable lets content draw behind the transparent status bar; OR
        // keeps the decor view's existing flags.
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = decorView.systemUiVisibility or option
        window.setStatusBarColor(Color.TRANSPARENT)
        below = CommonUtils.currentActivity
        CommonUtils.setCurrentActivity(this)
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE
            ), 1001
        );
        // Runs after the window setup, so subclass drawContent() output is laid out under the
        // transparent status bar. The queued dialogs are drawn over it; dismiss() takes one out
        // of items.
        setContent {
            drawContent()
            for (dialog in items.toList()) {
                key(dialog) {
                    dialog.content(dialog)
                    // A back press dismisses a cancelable dialog.
                    DisposableEffect(dialog) {
                        val listener = BackPressedDetector.addListener {
                            dialog.cancelable.value.also { if (it) dialog.dismiss() }
                        }
                        onDispose { BackPressedDetector.removeListener(listener) }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (viewModel in viewModels) {
            val state = viewModel.state
        }
        viewModels.clear()
    }


    // Back from the uninstall screen that DismissAndUninstallListener opened: the packed APK is
    // installed if the old app is gone.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DismissAndUninstallListener.REQUEST_UNINSTALL) PreInstallCallback().onPreInstall()
    }

    final override fun onResume() {
        super.onResume()
        // Re-registering on start and resume makes CommonUtils point back at this activity when it
        // returns to the foreground.
        CommonUtils.setCurrentActivity(this)
    }

    final override fun onStart() {
        super.onStart()
        CommonUtils.setCurrentActivity(this)
    }
}
