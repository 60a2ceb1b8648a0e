package cn.valretra.sckit.viewModel

import callback.IndexedCallback
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.dialog.DialogActionHandler2
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.PackApkTask
import cn.valretra.sckit.dialog.uploadMethodSelectorContent
import cn.valretra.sckit.event.UpdateCheckHandler
import cn.valretra.sckit.helper.DialogHelper
import cn.valretra.sckit.manager.HttpManager
import app.activity.CommonUtils
import app.locale.StringResources
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * A no-argument action chosen by type. Types 3, 4 and any type not listed all just reload the
 * tasks.
 */
class TaskListActions(val viewModel: TaskListViewModel, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return ClickToUploadOnSelected.clickToUpload(viewModel)
            }

            1 -> {
                // Clears only the selection; the task lists are left untouched.
                viewModel.selectedTaskIds.clear()
                return Unit
            }

            2 -> {
                // Nothing is packed when there are no tasks. Keys keep the order of the task list.
                if (!viewModel.tasks.isEmpty()) {
                    val list =
                        ArrayList<String>(viewModel.tasks.size)
                    for (task in viewModel.tasks) {
                        list.add(task.getKey())
                    }
                    PackApkTask(list, 1).start()
                }
                return Unit
            }

            3 -> {
                viewModel.loadTaskList()
                return Unit
            }

            4 -> {
                viewModel.loadTaskList()
                return Unit
            }

            5 -> {
                val ref = Ref.ObjectRef<Any?>()
                // The update check is posted, and then the upload-method dialog is opened in this
                // same call. The dialog does not depend on the check's result here.
                HttpManager.post(
                    shared.core.kit.server.ServerManager.baseUrl() + "api/appVersion/latestVersion",
                    DialogActionHandler2(
                        17
                    ),
                    UpdateCheckHandler(false, 0),
                    UpdateCheckHandler(false, 1),
                    androidx.compose.foundation.text.modifiers.d_2(ref, 6)
                )
                val handler = ClassSelectorHandler(viewModel)
                (DialogLauncher.show(
                        StringResources.current().selectUploadMethod(),
                        false,
                        DialogActionHandler2(15),
                        false,
                        uploadMethodSelectorContent(handler)
                    ))
                return Unit
            }

            6 -> {
                // Takes a copy so the confirm callback acts on the ids selected at this moment,
                // even if the selection changes while the dialog is open.
                val ids: MutableSet<String> = viewModel.selectedTaskIds.toMutableSet()
                val activity: BaseActivity = CommonUtils.getCurrentActivity()
                val title = StringResources.current().tip()
                val message = StringResources.current().confirmDeleteTask()
                val callback = IndexedCallback(7, viewModel, ids)
                DialogHelper.showAlertDialog(
                    activity,
                    title,
                    message,
                    StringResources.current().confirm(),
                    StringResources.current().cancel(),
                    callback
                )
                return Unit
            }
            else ->{
                viewModel.loadTaskList()
                return Unit
            }
        }

    }
}
