/*
 * Asks the server for the latest app version and, when its version code is higher than the
 * installed one, builds an UpdateConfig and opens the update dialog. The showMessage flag decides
 * whether the user sees anything besides that dialog: a loading dialog while waiting, and toasts
 * for an up-to-date app, a server error, a parse failure or a network failure. The loading dialog
 * is created before the request is sent and dismissed in the last callback.
 */
package cn.valretra.sckit.event

import cn.valretra.sckit.bean.AppVersion
import cn.valretra.sckit.bean.UpdateConfig
import cn.valretra.sckit.dialog.showUpdateDialog
import com.alibaba.fastjson.JSON
import java.io.File
import android.os.Environment
import androidx.core.content.pm.PackageInfoCompat
import app.activity.CommonUtils
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.manager.HttpManager
import shared.core.kit.server.ServerManager
import app.loading.DialogState
import app.loading.DialogStyle
import util.FilePathUtils
import app.locale.StringResources

class CheckUpdateEvent {


    fun check(showMessage: Boolean) {
        var loadingDialog: DialogState? = null
        if (showMessage) {
            loadingDialog = DialogState(CommonUtils.getCurrentActivity(), DialogStyle.LOADING).apply {
                setVisible(true)
                CommonUtils.getCurrentActivity().enqueue(this)
            }
        }
        HttpManager.post(ServerManager.baseUrl() + "api/appVersion/latestVersion", {},
            { jsonObject ->
                try {
                    if (jsonObject.getIntValue("result") == 1) {
                        val data = jsonObject.getJSONObject("data")
                        // The "latest" field is read as JSON text and parsed a second time into
                        // AppVersion.
                        val appVersion = JSON.parseObject(data.getString("latest"), AppVersion::class.java)
                        val config = UpdateConfig()
                        config.title = StringResources.current().newVersionFound()
                        config.content = appVersion.content
                        config.versionCode = appVersion.versionCode
                        config.versionName = appVersion.versionName
                        config.isForceUpdate = appVersion.isForce
                        config.downloadUrl = appVersion.apkUrl
                        val apkFileName = "ScKit_" + appVersion.versionName + ".apk"
                        // A version name holding a path separator, such as 1.0/x, gives a file
                        // name that differs from its File name, so require throws and the catch
                        // below reports requestFailed when showMessage is set.
                        require(File(apkFileName).name == apkFileName) { "Invalid version name" }
                        config.saveFilePath =
                            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkFileName)
                        config.isTip = showMessage
                        // Example: a server versionCode of 12 against an installed long version
                        // code of 11 opens the dialog, while 11 or lower reports already latest
                        // only on a user-triggered check.
                        if (config.versionCode > PackageInfoCompat.getLongVersionCode(MyApp.appContext.packageManager.getPackageInfo(MyApp.appContext.packageName, 0))) {
                            showUpdateDialog(config)
                        } else if (config.isTip) {
                            FilePathUtils.showToast(StringResources.current().alreadyLatestVersion())
                        }
                    } else {
                        // A result other than 1 carries the server's msg, which is shown only on a
                        // user-triggered check.
                        if (showMessage) {
                            val errMsg = jsonObject.getString("msg")
                            FilePathUtils.showToast(errMsg)
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    if (showMessage) {
                        FilePathUtils.showToast(StringResources.current().requestFailed())
                    }
                }
            },
            {
                if (showMessage) {
                    FilePathUtils.showToast(StringResources.current().networkFailed())
                }
            },
            {
                // This runs after success or failure, so the dialog is always closed; it is
                // null when showMessage was false.
                loadingDialog?.dismiss()
            })
    }

}
