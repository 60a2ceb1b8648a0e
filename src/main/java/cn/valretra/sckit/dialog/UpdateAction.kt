/*
 * Carries out the update choice for one update configuration as a plain no-argument function, so
 * it can be passed wherever a callback is expected. Mode 0 gives the download URL to any activity
 * that handles a view intent. Every other mode makes sure storage permission is held, asking for
 * it if needed, and then opens the in-app download dialog.
 */
package cn.valretra.sckit.dialog

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import cn.valretra.sckit.bean.UpdateConfig
import cn.valretra.sckit.helper.PermissionHelper
import cn.valretra.sckit.helper.WindowPermission
import app.activity.CommonUtils

class UpdateAction(
    private val updateConfig: UpdateConfig,
    private val actionType: Int,
) : () -> Unit {
    /**
     * An actionType of 0 opens the download URL in an external viewer; any other value requests
     * storage access and, once granted, downloads in the app.
     */
    override fun invoke() {
        when (actionType) {
            0 -> {
                // A null URL is not rejected here. It becomes an empty string, and whatever the
                // start attempt then throws is handled by the catch below.
                val url = updateConfig.downloadUrl ?: "";
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    CommonUtils.getCurrentActivity().startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // The toast is wrapped as well, so a failure while showing the message is also
                    // swallowed instead of escaping the click.
                    runCatching {
                        Toast.makeText(CommonUtils.getCurrentActivity(), "Unable to open the download link", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                if (PermissionHelper.checkPermission(WindowPermission.STORAGE)) {
                    showUpdateAppDialog(updateConfig)
                } else {
                    // When permission is refused, the callback does nothing and no dialog opens.
                    PermissionHelper.requestPermission(WindowPermission.STORAGE) { granted ->
                        if (granted) showUpdateAppDialog(updateConfig)
                    }
                }
            }
        }
    }

}
