/*
 * When run, shows a non-cancelable alert on the current activity that warns of a signature
 * mismatch and offers an uninstall button and a cancel button.
 */
package cn.valretra.sckit.dialog

import app.activity.CommonUtils
import androidx.appcompat.app.AlertDialog
import app.locale.StringResources

class ConfirmDialogTask(@JvmField val packageName: String) : Runnable {
    override fun run() {
        AlertDialog
            // The screens use no AppCompat theme, so the dialog brings its own.
            .Builder(CommonUtils.getCurrentActivity(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(StringResources.current().tip())
            .setMessage(StringResources.current().signatureMismatch())
            .setCancelable(false)
            .setPositiveButton(StringResources.current().uninstall(), null)
            .setNeutralButton(StringResources.current().cancel(), null)
            .create()
            .apply {
                // Listeners are attached after show() because the dialog creates its buttons only
                // then. Setting them on the button views directly also skips the AlertDialog's
                // automatic dismiss, so the listeners decide when the dialog closes.
                show()
                (getButton(AlertDialog.BUTTON_POSITIVE)).setOnClickListener(
                    DismissAndUninstallListener(
                        this,
                        packageName
                    )
                )
                (getButton(AlertDialog.BUTTON_NEGATIVE)).setOnClickListener(
                    DismissClickListener(
                        this
                    )
                )
            }
    }
}
