/*
 * Requests read and write external storage permissions through PermissionHelper, handing the
 * result to a PermissionCallback built with the view model and the value 2.
 */
package cn.valretra.sckit.viewModel

import cn.valretra.sckit.dialog.PermissionCallback
import u2bcu1d4e.PermissionHelper

internal class RequestStoragePermissionAction(
    private val viewModel: TaskDetailViewModel
) : Function0<Unit> {

    override fun invoke() {
        PermissionHelper.requestPermissions(
            arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
            PermissionCallback(viewModel, 2)
        )
    }
}
