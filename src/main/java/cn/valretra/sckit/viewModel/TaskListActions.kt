/*
 * Dispatches task-list actions by a numeric type. Types 3, 4 and any unlisted value reload the
 * list. Type 0 forwards to 5, which posts a silent update check and opens the upload-method
 * dialog. Type 1 clears the selection, 2 packs every task key, and 6 asks for confirmation before
 * deleting the selected tasks.
 */
package cn.valretra.sckit.viewModel

import cn.valretra.sckit.dialog.DialogActionHandler2
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.PackApkTask
import cn.valretra.sckit.dialog.showConfirmDialog
import cn.valretra.sckit.dialog.uploadMethodSelectorContent
import cn.valretra.sckit.event.CheckUpdateEvent
import app.locale.StringResources
import java.util.ArrayList

class TaskListActions(val viewModel: TaskListViewModel, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Type 0 has no behaviour of its own; whatever a type-5 instance returns is
                // returned here.
                return TaskListActions(viewModel, 5).invoke()
            }

            1 -> {
                viewModel.selectedTaskIds.clear()
                return Unit
            }

            2 -> {
                // With no tasks nothing is started. Otherwise the task keys are copied in list
                // order into a list presized to the task count, and that list is passed to
                // PackApkTask together with 1.
                if (!viewModel.tasks.isEmpty()) {
                    val list =
                        ArrayList<String>(viewModel.tasks.size)
                    for (task in viewModel.tasks) {
                        list.add(task.key)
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
                // The silent update check is posted, and then the upload-method dialog is opened in
                // this same call. The dialog does not depend on the check's result here.
                CheckUpdateEvent().check(false)
                val handler = DialogDismissHandler(viewModel)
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
                // The selection is copied now, so ids selected while the dialog is open do not
                // change which tasks the confirm button deletes.
                val ids: MutableSet<Int> = viewModel.selectedTaskIds.toMutableSet()
                val message = StringResources.current().confirmDeleteTask()
                showConfirmDialog(message, { it() }) {
                    it()
                    TaskActionRunnable(viewModel, ids).invoke()
                }
                return Unit
            }
            else ->{
                viewModel.loadTaskList()
                return Unit
            }
        }

    }
}
