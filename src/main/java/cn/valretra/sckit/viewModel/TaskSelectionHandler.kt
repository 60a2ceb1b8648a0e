/*
 * Handles a task chosen by key together with its function list. It first replaces the contents of
 * EventRegistry.listeners with that list, then either uploads or hands off to a function picker.
 * In upload mode it shows a progress dialog through the current activity and runs
 * clickToUploadTask on the IO dispatcher in GlobalScope. Otherwise it posts the list and an
 * ApkTaskRunner as a sticky pair on EventBus and starts FunctionSelectorActivity in single-select
 * mode.
 */
package cn.valretra.sckit.viewModel

import android.content.Intent
import app.activity.CommonUtils
import app.loading.DialogStyle
import app.loading.ProgressDialogState
import app.locale.StringResources
import cn.valretra.sckit.activity.FunctionSelectorActivity
import cn.valretra.sckit.event.EventRegistry
import java.io.File
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TaskSelectionHandler(
    private val upload: Boolean,
    private val targetFile: File,
    private val dialogs: TaskListViewModel
) : (String, List<Any>, File?) -> Unit {
    @OptIn(DelicateCoroutinesApi::class)
    override fun invoke(taskKey: String, functionList: List<Any>, selectedFile: File?) {
        val registry = EventRegistry.listeners
        // Clearing before adding leaves only this call's functions in the registry.
        registry.clear()
        registry.addAll(functionList)
        if (upload) {
            val message = StringResources.current().uploading()
            val activity = CommonUtils.getCurrentActivity()
            val state = ProgressDialogState(activity, DialogStyle.DEFAULT).apply {
                this.message.value = message
                setVisible(true)
            }
            activity.enqueue(state)
            GlobalScope.launch(
                Dispatchers.IO,
                block = clickToUploadTask(targetFile, taskKey, dialogs, state)
            )
        } else {
            val launchContext = CommonUtils.getCurrentActivity()
            // selectedFile is used only on this branch; the upload branch passes targetFile alone.
            val callback = ApkTaskRunner(selectedFile, taskKey, targetFile, dialogs)
            // The pair is posted sticky so the activity can still receive it when it subscribes
            // after starting.
            EventBus.getDefault().postSticky(Pair(functionList, callback))
            val intent = Intent(launchContext, FunctionSelectorActivity::class.java)
            intent.putExtra("isMultiSelect", false)
            launchContext.startActivity(intent)
        }
    }
}
