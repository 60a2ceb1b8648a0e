/*
 * Wraps four captured values as a no-argument function whose invoke branches on an integer
 * selector. Selectors 0 to 4 forward the values to other functions and return their results.
 * Selectors 5 to 10, and every other value, run UI actions here and return Unit. These actions
 * cover login input checks, sending email codes, reading a file once the required files are
 * selected, a select-then-hide callback, and task taps.
 */
package androidx.compose.foundation.lazy

import app.activity.CommonUtils
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.dialog.LicenseDialogAction
import cn.valretra.sckit.dialog.LoginCallback
import cn.valretra.sckit.dialog.RequestParamsFiller
import cn.valretra.sckit.dialog.UploadingStepModel
import cn.valretra.sckit.dialog.showSettingsDialog
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.EmailCodeHelper
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.task.upload.TaskConfigStatus
import cn.valretra.sckit.viewModel.TaskConfigSaveLambda
import cn.valretra.sckit.viewModel.TaskListActions
import cn.valretra.sckit.viewModel.TaskListCallbacks
import cn.valretra.sckit.viewModel.TaskListViewModel
import java.io.File
import java.util.Timer
import kotlin.jvm.internal.Ref
import app.loading.DialogState
import app.loading.DialogStyle
import app.locale.StringResources

// Each value of the selector runs a different lambda body over the captured values.
class i(
    first: Any?,
    second: Int,
    third: Any?,
    fourth: Any?,
) : () -> Any? {
    /**
     * The selector comes from the second constructor argument, while b, c and d hold the first,
     * third and fourth arguments in that order.
     */
    @JvmField val a: Int = second
    @JvmField val b: Any? = first
    @JvmField val c: Any? = third
    @JvmField val d: Any? = fourth

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        // Each branch casts b, c and d to the types it expects, so a selector paired with the
        // wrong captured values throws ClassCastException.
        when (a) {
            0 -> return androidx.compose.foundation.lazy.b(
                b as State<*>, c as LazyListState, d as LazyItemScopeImpl)
            1 -> return androidx.compose.foundation.pager.c(
                b as State<*>, c as State<*>, d as () -> Any?)
            2 -> return BringIntoViewResponderNode.a(
                b as BringIntoViewResponderNode, c as LayoutCoordinates, d as () -> Any?)
            3 -> return androidx.compose.runtime.changelist.a(
                b as Anchor, c as SlotWriter, d as OperationErrorContext)
            4 -> return androidx.lifecycle.compose.a(
                b as LifecycleOwner, c as Lifecycle.State, d as () -> Any?)
            5 -> {
                val state = b as DialogState
                val email = c as MutableState<*>
                val password = d as MutableState<*>

                val emailText = email.value as String
                val passwordText = password.value as String

                // When q.P returns false for the email and "@", a message from StringResources is
                // shown and nothing is sent. When it passes but the password is empty, the branch
                // does nothing.
                if (!kotlin.text.q.P(emailText, "@", false)) {
                    val s = StringResources.getInstance().readJson()
                    androidx.core.os.b_2.w(CommonUtils.getCurrentActivity(), s)
                } else if (passwordText.length != 0) {
                    val currentActivity: BaseActivity = CommonUtils.getCurrentActivity()
                    // The loading dialog is made visible and queued on the current activity before
                    // the request is sent, and it is also handed to LicenseDialogAction.
                    val requestParams = DialogState(currentActivity, DialogStyle.LOADING)
                    requestParams.setVisible(true)
                    currentActivity.enqueue(requestParams)

                    // Sends the email and password through RequestParamsFiller, with LoginCallback
                    // bound to the original dialog state and the email.
                    HttpManager.post(
                        "https://api.example/api/user/login",
                        RequestParamsFiller(emailText, passwordText, 0),
                        LoginCallback(state, emailText, 0),
                        androidx.compose.ui.text.e(28),
                        LicenseDialogAction(requestParams, 5)
                    )
                }
                return Unit
            }
            6 -> {
                (b as (DialogState, Any?) -> Any?).invoke(c as DialogState, (d as MutableState<*>).value)
                return Unit
            }
            7 -> {
                val emailState = b as MutableState<*>
                val timer = c as Timer
                val countdownState = d as MutableState<*>
                // Follows the same flow as selector 8 but uses the change-password code type. The
                // timer and countdown state go into the object built by b_2.
                EmailCodeHelper.sendEmailCode(
                    emailState.value as String,
                    TypeEnum.EMAIL_CODE_TYPE_CHANGE_PASSWORD.code,
                    androidx.compose.animation.core.b_2(8, timer, countdownState)
                )
                return Unit
            }
            8 -> {
                val emailState = b as MutableState<*>
                val timer = c as Timer
                val countdownRef = d as Ref.ObjectRef<*>
                // Uses the signup code type and passes a Ref.ObjectRef instead of a MutableState
                // as the countdown holder.
                EmailCodeHelper.sendEmailCode(
                    emailState.value as String,
                    TypeEnum.EMAIL_CODE_TYPE_SIGNUP.code,
                    androidx.compose.animation.core.b_2(9, timer, countdownRef)
                )
                return Unit
            }
            9 -> {
                val tag = b as TaskConfigStatus
                val fileBytes = c as TaskConfigSaveLambda
                val file = d as org.commonmark.internal.l

                val needClasses = if (tag.needClasses) 1 else 0
                val needKeystore = if (tag.needKeystore) 1 else 0
                // A file counts as selected only when it is also required, so the two counts match
                // only when every required file is selected. If classes are required and selected
                // and the keystore is not required, both counts are 1 and the read goes ahead. If
                // the keystore is also required but not selected, the counts are 2 against 1 and
                // the read is skipped.
                val totalFiles = needClasses + needKeystore

                var selectedFiles = 0
                if (needClasses != 0 && tag.classesSelected) selectedFiles += 1
                if (needKeystore != 0 && tag.keystoreSelected) selectedFiles += 1

                if (totalFiles == selectedFiles) {
                    var firstBytes: ByteArray? = null
                    try {
                        firstBytes = (file.a as File).readBytes()
                    } catch (e: Exception) {
                        // a failed read leaves the bytes null
                    }
                    // The save lambda is called only with bytes that were actually read.
                    if (firstBytes != null) fileBytes.invoke(firstBytes)
                }
                return Unit
            }
            10 -> {
                val onSelect = b as (Any?) -> Any?
                val visible = d as MutableState<Any?>
                // The selection callback runs before the visibility state is set to false.
                onSelect.invoke(c)
                visible.value = false
                return Unit
            }
            else -> {
                val viewModel = b as TaskListViewModel
                val task = c as Task
                val position = d as () -> Any?
                val selectedTaskIds = viewModel.selectedTaskIds

                // A non-empty selection means selection mode, where a tap toggles the task id in
                // or out of the set instead of opening anything.
                if (!selectedTaskIds.isEmpty()) {
                    val taskId = task.id
                    if (selectedTaskIds.contains(taskId)) {
                        selectedTaskIds.remove(taskId)
                    } else {
                        selectedTaskIds.add(taskId)
                    }
                } else if (task.unabridgedUpload) {
                    // Tasks flagged unabridgedUpload skip the step model and call the position
                    // function directly.
                    position.invoke()
                } else {
                    val dialogModel = UploadingStepModel(task, TaskListCallbacks(viewModel, 3))
                    val existingSteps = dialogModel.steps
                    // The settings dialog is only shown while some step is not ready yet.
                    if (!existingSteps.all { it.isReady() }) {
                        showSettingsDialog(dialogModel)
                        dialogModel.start(TaskListActions(viewModel, 7))
                        return Unit
                    }
                    // Reached when every step is ready, including when the step list is empty,
                    // since all on an empty collection returns true.
                    position.invoke()
                }
                return Unit
            }
        }
    }
}
