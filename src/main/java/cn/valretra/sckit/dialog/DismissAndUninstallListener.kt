package cn.valretra.sckit.dialog

import android.Manifest
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.valretra.sckit.activity.AppStorage
import cn.valretra.sckit.helper.PermissionUtil

class DismissAndUninstallListener(private val dialog: AlertDialog, private val packageName: String) :
    View.OnClickListener {
    /**
     * Dismissing first removes the dialog before the permission request begins.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
        // The package name travels with the request in AppStorage, tagged 2.
        PermissionUtil.requestPermission(
            Manifest.permission.REQUEST_DELETE_PACKAGES,
            AppStorage(packageName, 2)
        )
    }

}
