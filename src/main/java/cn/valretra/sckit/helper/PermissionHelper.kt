/*
 * Checks and requests storage and internet permissions for the app. The check reads the current
 * state for the running Android version. Requests work through one headless PermissionFragment,
 * which is found or added under the tag "AvoidOnResult" on the current activity's fragment manager
 * and then reused. On Android 11 and later, storage is requested by opening the all-files-access
 * settings screen through startIntentForResult. That method registers the caller's callback under
 * a fresh request code before starting the screen. Older versions use the runtime permission
 * request.
 */
package cn.valretra.sckit.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import cn.valretra.sckit.MyApp
import app.activity.CommonUtils
import permission.PermissionFragment

object PermissionHelper {

    //判断是否有某项权限
    fun checkPermission(windowPermission: WindowPermission): Boolean {
        when (windowPermission) {
            WindowPermission.STORAGE -> {
                // Android 11+ counts storage as granted only when the app is the external storage
                // manager. Android 6–10 needs both read and write not to be denied. Before Android
                // 6 these permissions are granted at install, so the answer is true.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //判断是否为所有文件访问权限 android 11及以上需要此权限
                    Environment.isExternalStorageManager()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    (MyApp.application.checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_DENIED) && (MyApp.application.checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_DENIED)
                } else {
                    true
                }
            }

            WindowPermission.INTERNET -> {
                // On Android 6 and later the INTERNET grant is read at runtime; earlier versions
                // simply report true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return MyApp.application
                        .checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_DENIED
                }
                return true
            }
            else -> {
                // Any other WindowPermission reports false here, while requestPermission throws
                // for the same value.
                return false
            }
        }
    }

    //申请权限
    fun requestPermission(windowPermission: WindowPermission, callback: (Boolean) -> Unit) {
        when (windowPermission) {
            WindowPermission.STORAGE -> {
                // The package-specific settings screen is tried first; if starting it throws, the
                // general all-files-access list is opened instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //判断是否为所有文件访问权限 android 11
                    try {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:${MyApp.application.packageName}")
                        )
                        startIntentForResult(callback, intent)
                    } catch (e: Exception) {
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        startIntentForResult(callback, intent)
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //申请读写存储权限
                    val activity: Activity = CommonUtils.getCurrentActivity()
                    val tag = "AvoidOnResult"
                    val fragmentManager = activity.fragmentManager
                    // Reusing the tagged fragment keeps a single fragment per activity;
                    // executePendingTransactions attaches a new one at once, so request can be
                    // called on it straight away.
                    var fragment = fragmentManager.findFragmentByTag(tag) as PermissionFragment?
                    if (fragment == null) {
                        fragment = PermissionFragment()
                        fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
                        fragmentManager.executePendingTransactions()
                    }
                    fragment.request(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) { granted ->
                        callback(granted)
                    }
                } else {
                    // Before Android 6 the callback fires synchronously with true, without any UI.
                    callback(true)
                }
            }
            WindowPermission.INTERNET -> {
                val activity: Activity = CommonUtils.getCurrentActivity()
                val tag = "AvoidOnResult"
                val fragmentManager = activity.fragmentManager
                var fragment = fragmentManager.findFragmentByTag(tag) as PermissionFragment?
                if (fragment == null) {
                    fragment = PermissionFragment()
                    fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
                    fragmentManager.executePendingTransactions()
                }
                fragment.request(
                    arrayOf(
                        Manifest.permission.INTERNET
                    )
                ) { granted ->
                    callback(granted)
                }
            }
            else -> {
                // Unlike checkPermission, an unsupported permission here fails loudly instead of
                // reporting false.
                throw RuntimeException("unknown permission->$windowPermission")
            }
        }
    }

    //获取activityForResult结果的方法
    fun startIntentForResult(
        callback: (Boolean) -> Unit,
        intent: Intent
    ) {
        val activity = CommonUtils.getCurrentActivity()
        val tag = "AvoidOnResult"
        val fragmentManager = activity.fragmentManager
        var fragment = fragmentManager.findFragmentByTag(tag) as PermissionFragment?
        if (fragment == null) {
            fragment = PermissionFragment()
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        // The callback is stored under a fresh request code before the activity starts, so the
        // fragment can match the returned result to this caller.
        val resultCallback = StorageAccessCallback(callback)
        val requestCode = fragment.nextRequestCode()
        fragment.callbacks[requestCode] = resultCallback
        fragment.startActivityForResult(intent, requestCode)
    }
}
