/*
 * Shows the dialog reached after an APK is packed and runs its share and install flows. Install
 * runs on a worker thread that reads the APK's package name and compares its version with any
 * installed copy. A match, or no installed package, goes straight to the system installer. A
 * mismatch stores the file in preInstall and asks on the UI thread whether to uninstall.
 * Confirming requests the delete-packages permission and launches the system uninstall for a
 * result, and onUninstallResult then installs preInstall if the package is gone.
 */
package cn.valretra.sckit.dialog

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import java.io.File
import core.app.util.tools.ApkUtils
import util.FilePathUtils
import core.app.util.ProviderConfig
import core.app.ui.widget.dialog.LoadingDialog
import app.locale.StringResources
import app.activity.CommonUtils
import launcher.result.helper.impl.ActivityLauncher
import permission.request.impl.PermissionRequester

/**
 * Holds the APK waiting to be installed while the old package is removed. It is assigned only in
 * installPackageAsync, just before the uninstall dialog appears, and onUninstallResult reads it,
 * so that callback must not run before the assignment.
 */
lateinit var preInstall: File

/**
 * 显示打包 APK 完成对话框
 *
 * @param outFile 打包结果 APK 文件
 */
@ExperimentalComposeUiApi
fun PackApkFinishedDialog(outFile: File) {
    val rs = StringResources.current()
    ValretraDialog(
        rs.packedSuccessfully(),
        onDismiss = { dismiss() },
        darkMode = false
    ) {
        Column(
            modifier = Modifier.width(300.dp).height(200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
            // The platform line separator puts the absolute output path on its own line under the
            // prefix text.
            Text(text = StringResources.current().outputPathPrefix() + System.getProperty("line.separator") + outFile.absolutePath, fontSize = 14.sp)
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        }
        Row(
            modifier = Modifier.align(Alignment.BottomEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Errors from sharing or starting the install are caught and only printed, so a failed
            // tap changes nothing on screen.
            Button(
                onClick = {
                    try { shareApkFile(outFile) } catch (e: Throwable) { e.printStackTrace() }
                },
                modifier = Modifier,
                content = { Text(text = StringResources.current().share()) }
            )
            Spacer(Modifier.width(10.dp))
            Button(
                onClick = {
                    try { installPackageAsync(outFile) } catch (e: Throwable) { e.printStackTrace() }
                },
                modifier = Modifier,
                content = { Text(text = StringResources.current().install()) }
            )
        }
    }
}

/**
 * 卸载包名
 *
 * @param pkg 包名
 */
fun uninstallPackage(pkg: String) {
    requestUninstall(pkg)
}

/**
 * 显示卸载对话框
 *
 * @param pkg 包名
 */
fun showUninstallDialog(pkg: String) {
    showUninstallDialogOnUiThread(pkg)
}

/**
 * 获取文件的 MIME 类型
 */
fun getMimeType(filePath: String?): String? {
    // Falls back to text/plain when the path is null or setDataSource throws. If the retriever
    // opens the file but reports no MIME type, extractMetadata's null is returned instead.
    var type: String? = "text/plain"
    val retriever = MediaMetadataRetriever()
    if (filePath != null) {
        try {
            retriever.setDataSource(filePath)
            type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        } catch (_: RuntimeException) {
        }
    }
    // Release runs on every path, including when no data source was set, and any failure from it
    // is ignored.
    try { retriever.release() } catch (_: Exception) { }
    return type
}

/**
 * 异步安装 APK 文件
 */
fun installPackageAsync(apkFile: File) {
    // The package and version checks run off the calling thread. The loading dialog is dismissed
    // after the try, so it also closes when an Exception is turned into a toast.
    val t = object : Thread() {
        override fun run() {
            val loadingDialog = LoadingDialog.show(true)
            try {
                val pkg = ApkUtils.getPackageName(CommonUtils.getCurrentActivity(), apkFile.absolutePath)
                // Package name and installed state are both looked up against the current
                // activity. The same APK path is read twice, once here and once for its version.
                if (ApkUtils.isInstalled(CommonUtils.getCurrentActivity(), pkg)) {
                    // Any version mismatch, higher or lower, asks to uninstall first. When
                    // versions match, or the package is absent, the APK file is installed.
                    if (ApkUtils.getApkVersion(CommonUtils.getCurrentActivity(), apkFile.absolutePath) != ApkUtils.getInstalledVersion(CommonUtils.getCurrentActivity(), pkg)) {
                        preInstall = apkFile
                        showUninstallDialog(pkg)
                    } else {
                        installApkFile(apkFile)
                    }
                } else {
                    installApkFile(apkFile)
                }
            } catch (e: Exception) {
                // Any Exception from parsing the APK or from the lookups is shown raw as a toast,
                // and no install is attempted.
                FilePathUtils.showToast(e.toString())
            }
            loadingDialog.dismiss()
        }
    }
    t.start()
}

/**
 * 分享 APK 文件
 */
fun shareApkFile(file: File) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    // From API 24 on, a file URI passed to another app is refused, so a FileProvider content URI
    // is used. Older versions take Uri.fromFile directly.
    if (Build.VERSION.SDK_INT >= 24) {
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(
                CommonUtils.getCurrentActivity(),
                ProviderConfig.authority(),
                file
            )
        )
    } else {
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
    }
    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // The read grant lets whichever app the user picks open the content URI.
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The type comes from getMimeType, so it may be text/plain or null rather than an APK type.
    shareIntent.type = getMimeType(file.absolutePath)
    CommonUtils.getCurrentActivity().startActivity(Intent.createChooser(shareIntent, StringResources.current().shareTo()))
}

/**
 * 请求卸载
 */
fun requestUninstall(pkg: String) {
    // The package: scheme names the target package for ACTION_DELETE.
    val packageURI = Uri.parse("package:$pkg")
    val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
    val launcher = ActivityLauncher(CommonUtils.getCurrentActivity())
    // The launcher routes the uninstall activity's result to onUninstallResult, which decides
    // whether the stored APK is installed.
    launcher.startActivityForResult(uninstallIntent) { resultCode, data ->
        onUninstallResult(resultCode, data)
    }
}

fun onUninstallResult(resultCode: Int, data: Intent?) {
    // resultCode is ignored. The APK is installed only if the package is really gone, so a cancelled
    // uninstall starts no install.
    if (!ApkUtils.isInstalled(CommonUtils.getCurrentActivity(), ApkUtils.getPackageName(CommonUtils.getCurrentActivity(), preInstall.absolutePath))) {
        installApkFile(preInstall)
    }
}

private fun installApkFile(file: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    // Uses the same URI choice as shareApkFile, with the APK MIME type so the system package
    // installer handles the intent.
    val uri = if (Build.VERSION.SDK_INT >= 24) {
        FileProvider.getUriForFile(CommonUtils.getCurrentActivity(), ProviderConfig.authority(), file)
    } else {
        Uri.fromFile(file)
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    CommonUtils.getCurrentActivity().startActivity(intent)
}

/**
 * 在 UI 线程显示卸载对话框
 */
fun showUninstallDialogOnUiThread(pkg: String) {
    // This is reached from the install worker thread, and the AlertDialog must be built and shown
    // on the UI thread.
    CommonUtils.getCurrentActivity().runOnUiThread {
        showUninstallConfirmDialog(pkg)
    }
}

fun showUninstallConfirmDialog(pkg: String) {
    // The dialog cannot be cancelled by back or outside taps, so only its buttons close it.
    val dialog = AlertDialog.Builder(CommonUtils.getCurrentActivity())
        .setTitle(StringResources.current().tip())
        .setMessage(StringResources.current().signatureMismatch())
        .setCancelable(false)
        .setPositiveButton(StringResources.current().confirm(), null)
        .setNeutralButton(StringResources.current().cancel(), null)
        .create()
    dialog.show()
    // Listeners are attached after show(), replacing the builder's null handlers, so confirm
    // dismisses first and then starts the permission step.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        dialog.dismiss()
        val requester = PermissionRequester(CommonUtils.getCurrentActivity())
            .permission("android.permission.REQUEST_DELETE_PACKAGES")
        // The uninstall starts only from the requester's callback, after REQUEST_DELETE_PACKAGES
        // has been requested.
        requester.request { uninstallPackage(pkg) }
    }
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
        dialog.dismiss()
    }
}
