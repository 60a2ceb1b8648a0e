/*
 * Headless fragment that turns permission and activity results back into callbacks. request stores
 * a handler under a fresh request code before asking, and the result removes it again, so each
 * handler fires at most once and an unknown code is ignored. Callers fill the public callbacks map
 * for activity results.
 */
package permission

import android.app.Fragment
import android.content.Intent
import callbacks.ResultCallback
import cn.valretra.sckit.helper.PermissionResultHandler

/**
 * Headless fragment that receives permission and activity results for PermissionHelper.
 */
@Suppress("DEPRECATION")
class PermissionFragment : Fragment() {
    val callbacks = HashMap<Int, ResultCallback>()
    private val permissionHandlers = HashMap<Int, PermissionResultHandler>()
    private var requestCode = 0

    /**
     * Pre-increment, so the first code is 1 and each later one is higher.
     */
    fun nextRequestCode(): Int = ++requestCode

    fun request(permissions: Array<String>, callback: (Boolean) -> Unit) {
        val code = nextRequestCode()
        permissionHandlers[code] = PermissionResultHandler(callback, 0)
        requestPermissions(permissions, code)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The handler is removed before it is called, so a repeated result for the same code does
        // nothing.
        permissionHandlers.remove(requestCode)?.onRequestPermissionsResult(permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbacks.remove(requestCode)?.onResult()
    }
}
