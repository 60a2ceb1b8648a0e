/*
 * Runs one of three actions on a stored keystore, chosen by the integer mode given at
 * construction. Mode 0 checks or requests storage permission and then runs a second instance built
 * with mode 2. Mode 1 asks for confirmation, deletes the keystore's database row and refreshes the
 * keystore list. Any other mode decrypts the keystore bytes and writes them to a new file in an
 * export folder.
 */
package cn.valretra.sckit.view

import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.dialog.ConfirmDialog
import cn.valretra.sckit.helper.PermissionHelper
import cn.valretra.sckit.helper.WindowPermission
import cn.valretra.sckit.manager.DaoHolder
import cn.valretra.sckit.manager.KeystoreManager
import app.activity.CommonUtils
import security.AppDatabase
import org.apache.commons.io.FileUtils
import app.locale.StringResources
import report.ErrorReportDialog

import java.io.File

/**
 * Invoking the instance runs the action for its mode, so it can be passed wherever a no-argument
 * callback is expected.
 */
class KeystoreAction(val keystore: KeystoreBean, val mode: Int) : () -> Any? {
    // An export that fails, at once or after the permission request, shows the error dialog.
    private fun showError(e: Throwable) {
        val title = StringResources.current().error()
        val content = e.stackTraceToString()
        ErrorReportDialog.show(CommonUtils.getCurrentActivity(), title, content, true)
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                try {
                    // Mode 2 does the actual write; mode 0 only adds the permission step around
                    // it.
                    val export = KeystoreAction(keystore, 2)
                    val permission = WindowPermission.STORAGE
                    if (PermissionHelper.checkPermission(permission)) {
                        export.invoke()
                    } else {
                        // The callback runs after the user answers, outside the outer try, so it
                        // needs its own catch; a denied request does nothing.
                        PermissionHelper.requestPermission(permission) {
                            if (it) {
                                try {
                                    export.invoke()
                                } catch (e: Throwable) {
                                    showError(e)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    showError(e)
                }
                Unit
            }

            1 -> {
                // The id is read now, so the later delete targets this keystore's row.
                val id = keystore.id
                ConfirmDialog.show(StringResources.current().confirmDeleteKeystore()) {
                    DaoHolder.keystoreDao.deleteBuilder().apply { where().eq("id", id) }.delete()
                    KeystoreManager.instance.refresh()
                }
                Unit
            }

            else -> {
                // Every mode other than 0 and 1 lands here; errors are not caught in this branch
                // and reach the caller.
                val storagePath = ErrorReportDialog.storagePath()
                val appDir = File(storagePath, "ScKit")
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }
                val exportDir = File(appDir, "export")
                if (!exportDir.exists()) {
                    exportDir.mkdirs()
                }
                // The nanosecond suffix keeps repeated exports of one alias from overwriting each
                // other, e.g. "release_123456789.jks".
                val keystoreExportFile = File(exportDir, keystore.alias + "_" + System.nanoTime() + ".jks")
                // getBytes() returning null throws here; under mode 0 that exception goes to the
                // error dialog.
                FileUtils.writeByteArrayToFile(keystoreExportFile, AppDatabase.decryptBytes(keystore.alias, keystore.getBytes()!!))
                val title = StringResources.current().exportSucceeded()
                val content = StringResources.current().savingPath() + "：" + keystoreExportFile.absolutePath
                ErrorReportDialog.show(CommonUtils.getCurrentActivity(), title, content, true)
            }
        }
    }

}
