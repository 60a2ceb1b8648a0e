package cn.valretra.sckit.dialog

import androidx.compose.foundation.pager.TaskPrepareHandler
import apk.signing.CloseHandler
import cn.valretra.apkarchive.ApkArchive
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.event.ActionInvoker
import cn.valretra.sckit.event.UpdateCheckHandler
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.viewModel.TaskListViewModel
import cn.valretra.sckit.viewModel.TaskSelectionHandler
import codec.UrlEncoder
import app.activity.CommonUtils
import app.loading.DialogState
import app.loading.DialogStyle
import report.ErrorReportDialog
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/** Callback shared by several call sites; [variant] selects the behaviour. */
class UploadSelectorLambda(
    val variant: Int,
    val captured: Any,
    val flag: Boolean,
) : (Any?) -> Any {

    /**
     * Always uses variant 2, so the else branch applies and captured must be a StringBuilder.
     */
    constructor(builder: StringBuilder, flag: Boolean) : this(2, builder, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any {
        // Variant 0 confirms or dismisses a dialog, 1 prepares an APK file, and any other value
        // encodes one byte.
        when (variant) {
            0 -> {
                val onConfirm = captured as (DialogState) -> Any?
                val dialogState = param as DialogState
                // onConfirm runs only when flag is true; otherwise the dialog is just dismissed.
                if (flag) {
                    onConfirm(dialogState)
                } else {
                    dialogState.dismiss()
                }
            }
            1 -> {
                val viewModel = captured as TaskListViewModel
                val file = param as File
                try {
                    // A failure here shows the stack trace as a bad APK and returns before the
                    // loading dialog or request starts.
                    ApkArchive(file).clearCache()
                } catch (exception: Exception) {
                    val writer = StringWriter()
                    val printWriter = PrintWriter(writer, true)
                    exception.printStackTrace(printWriter)
                    printWriter.flush()
                    writer.flush()
                    val stackTrace = writer.toString()
                    ErrorReportDialog.show(CommonUtils.getCurrentActivity(), "Bad Apk File", stackTrace, cancelable = true) {}
                    return Unit
                }

                val completionHandler = TaskSelectionHandler(flag, file, viewModel)
                val callback = CloseHandler(20)
                val activity: BaseActivity = CommonUtils.getCurrentActivity()
                // The dialog is shown before the post so it covers the request. It is also passed
                // to ActionInvoker.
                val loadingDialog = DialogState(activity, DialogStyle.LOADING)
                loadingDialog.setCancelable(true)
                activity.showDialog(loadingDialog)
                HttpManager.post(
                    shared.core.kit.server.ServerManager.baseUrl() + "api/task/prepare",
                    UpdateCheckHandler(flag, 2),
                    TaskPrepareHandler(1, file, flag, completionHandler),
                    LanguageSelectHandler(callback),
                    ActionInvoker(loadingDialog, 4),
                )
            }
            else -> {
                val builder = captured as StringBuilder
                val byteValue = param as Byte
                // Bytes in either safe set are copied as-is and the rest are escaped. When flag is
                // set, a space (32) becomes '+' instead of being percent-encoded.
                if (!UrlEncoder.safeBytes.contains(byteValue) && !UrlEncoder.extraSafeBytes.contains(byteValue)) {
                    if (flag && byteValue == 32.toByte()) {
                        builder.append('+')
                    } else {
                        builder.append(UrlEncoder.percentEncode(byteValue))
                    }
                } else {
                    builder.append(byteValue.toInt().toChar())
                }
            }
        }
        // Every branch returns Unit, so the caller gets no result.
        return Unit
    }
}
