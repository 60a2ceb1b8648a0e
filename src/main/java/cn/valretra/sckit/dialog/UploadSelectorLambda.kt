/*
 * Provides one callable class whose variant field picks among three behaviours, and every call
 * returns Unit. Variant 0 either runs a captured confirm callback with the dialog state or
 * dismisses the dialog, depending on flag. Variant 1 opens the given APK file and clears its
 * cache, showing an error report if that throws. Otherwise it shows a loading dialog and posts to
 * the task-prepare endpoint, then passes the returned task key and function list to a
 * TaskSelectionHandler. Variant 2 percent-encodes one byte into a StringBuilder.
 */
package cn.valretra.sckit.dialog

import cn.valretra.apkarchive.ApkArchive
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.event.ActionInvoker
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.viewModel.TaskListViewModel
import cn.valretra.sckit.viewModel.TaskSelectionHandler
import app.activity.CommonUtils
import app.loading.DialogState
import app.loading.DialogStyle
import report.ErrorReportDialog
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import json.JsonMapper

/** Callback shared by several call sites; [variant] selects the behaviour. */
class UploadSelectorLambda(
    val variant: Int,
    val captured: Any,
    val flag: Boolean,
) : (Any?) -> Any {

    /**
     * Fixes variant to 2, the byte-encoding branch.
     */
    constructor(builder: StringBuilder, flag: Boolean) : this(2, builder, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any {
        when (variant) {
            0 -> {
                // These casts are unchecked, so a captured value or parameter of the wrong type
                // fails only when invoke runs.
                val onConfirm = captured as (DialogState) -> Any?
                val dialogState = param as DialogState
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
                    // Any exception from opening the archive or clearing its cache ends this
                    // variant before a loading dialog or request is created.
                    ApkArchive(file).clearCache()
                } catch (exception: Exception) {
                    // The stack trace is rendered into a string so the error report dialog can
                    // display it.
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
                val activity: BaseActivity = CommonUtils.getCurrentActivity()
                val loadingDialog = DialogState(activity, DialogStyle.LOADING)
                loadingDialog.setCancelable(true)
                loadingDialog.setVisible(true)
                // The loading dialog is enqueued before the post, and the last lambda of the call
                // hands it to ActionInvoker.
                activity.enqueue(loadingDialog)
                HttpManager.post(
                    shared.core.kit.server.ServerManager.baseUrl() + "api/task/prepare",
                    { params["unabridgedUpload"] = flag },
                    { response ->
                        // The task's key and the functions it may be given.
                        val data = response.getJSONObject("data")
                        // The functions field is itself a JSON string, so it is parsed a second
                        // time into TaskFunction objects.
                        val functions = JsonMapper.getMapper().readValue(data.getString("functions"), Array<TaskFunction>::class.java)
                        completionHandler(data.getString("taskKey"), functions.toList(), file)
                    },
                    { DialogActionHandler2(20)(it) },
                    { ActionInvoker(loadingDialog, 4)() },
                )
            }
            else -> {
                val builder = captured as StringBuilder
                val byteValue = param as Byte
                // Masking with 0xff maps negative bytes to 128–255. For example, byte -61 becomes
                // 195, which later encodes as "%C3".
                val char = (byteValue.toInt() and 0xff).toChar()
                // Only ASCII letters, ASCII digits and "-._~" are copied unchanged.
                if (!(char < '\u0080' && char.isLetterOrDigit()) && char !in "-._~") {
                    // When flag is set, a space becomes '+'; otherwise it becomes "%20".
                    if (flag && byteValue == 32.toByte()) {
                        builder.append('+')
                    } else {
                        // The format writes a literal '%' and then two uppercase hex digits, so
                        // 0x2F gives "%2F".
                        builder.append("%%%02X".format(byteValue.toInt() and 0xff))
                    }
                } else {
                    // Here the byte is below 0x80, so converting it directly to a char gives the
                    // same character.
                    builder.append(byteValue.toInt().toChar())
                }
            }
        }
        return Unit
    }
}
