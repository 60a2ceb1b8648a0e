package cn.valretra.sckit.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.activity.CommonUtils

class DismissAndUninstallListener(private val dialog: AlertDialog, private val packageName: String) :
    View.OnClickListener {
    /**
     * Dismissing first removes the dialog before the system's uninstall screen opens.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
        // REQUEST_DELETE_PACKAGES (manifest) is granted at install, so no runtime request is needed.
        // Started for a result, so BaseActivity installs the packed APK when the user returns.
        CommonUtils.getCurrentActivity().startActivityForResult(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")), REQUEST_UNINSTALL)
    }

    companion object {
        const val REQUEST_UNINSTALL = 1002
    }

}
