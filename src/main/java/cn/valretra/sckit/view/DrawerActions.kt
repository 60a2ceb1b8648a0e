package cn.valretra.sckit.view

import android.content.Intent
import app.activity.CommonUtils

// The drawer's menu handlers: the app's own handlers in StartupActionSupplier, or the screen.

fun onVipClick() { StartupActionSupplier(4).invoke() }

fun onIDSClick() { startScreen("VipHistoryActivity") }

fun onKeystoreClick() { startScreen("KeystoreMgmtActivity") }

fun onSavedClassClick() { StartupActionSupplier(0).invoke() }

fun onSignedApkClick() { StartupActionSupplier(1).invoke() }

fun onAboutClick() { StartupActionSupplier(7).invoke() }

fun onLogoutClick() { StartupActionSupplier(3).invoke() }

fun onLoginClick() { StartupActionSupplier(2).invoke() }

fun onSettingsClick() { StartupActionSupplier(5).invoke() }

fun onChangeQQGroupClick() { StartupActionSupplier(6).invoke() }

// By name, so the menu is joined while a screen is still out of the build.
private fun startScreen(screen: String) {
    val activity = CommonUtils.getCurrentActivity()
    activity.startActivity(Intent().setClassName(activity, "cn.valretra.sckit.activity.$screen"))
}
