/*
 * Turns a local source file into a processed copy, uploads it, then registers the upload with the
 * server. Creating an UploadTask starts all of this from init, so nothing else needs to be called.
 * Init checks that the source file exists and shows a progress dialog. A background thread then
 * processes the file, checks its size, fetches an upload key for the bucket and uploads. If the
 * upload succeeds it calls updateTask, which posts the task key and file name. Only a server reply
 * with result 1 marks the task uploaded and gives the parsed Task to the listener.
 */
package cn.valretra.sckit.task.upload

import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.isDebugMode
import cn.valretra.sckit.manager.TaskStatusManager
import cn.valretra.sckit.platform.uploadFile
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.io.File
import common.lang.text.util.StringUtils
import sdk.core.http.HttpCallback
import sdk.core.http.HttpClient
import sdk.core.http.RequestParams
import sdk.core.app.upload.UploadKeyService
import sdk.core.app.file.process.FileProcessor
import shared.core.kit.server.ServerManager
import sdk.core.app.util.ExceptionFormatter
import sdk.core.app.net.RequestParamsImpl
import app.activity.CommonUtils
import cn.valretra.sckit.dialog.kit.showLoadingDialog
import cn.valretra.sckit.dialog.kit.showMessageDialog
import report.ErrorReportDialog
import util.FilePathUtils
import app.loading.DialogState
import app.loading.ProgressDialogState
import app.locale.StringResources

class UploadTask(
    val uploadConfig: UploadConfig,
    val uploadResultListener: UploadResultListener
) {

    /**
     * Called only from updateTask, after the server confirms the update. It receives the Task
     * parsed from the reply's "data" field.
     */
    interface UploadResultListener {
        fun onUploadSuccess(task: Task?)
    }

    init {
        val srcFile = File(uploadConfig.srcPath)
        if (!srcFile.exists()) {
            CommonUtils.getCurrentActivity().showMessageDialog(String.format(StringResources.current().originalFileMissing(), srcFile.absolutePath));
            // Returning here leaves a built object that shows no progress dialog and starts no
            // thread.
            return
        }

        val progressDialog: DialogState = if (isDebugMode){
            DialogHelper.showProgress(true)
        } else {
            DialogHelper.showProgress(StringResources.current().uploading())
        }

        object : Thread() {
            override fun run() {
                super.run()
                try {
                    // The !! checks on function, taskKey, bucket and fileName throw inside the
                    // try. A missing config value therefore ends in the upload-failed report, not
                    // in a crash.
                    val function: TaskFunction = uploadConfig.function!!
                    val dst: File = FileProcessor(
                        uploadConfig.taskKey!!,
                        function, srcFile
                    )
                        .process()

                    // 检测新处理后的文件大小，不可以超过200MB
                    if (dst.length() > 1024 * 1024 * 200) {
                        // The limit is 1024 * 1024 * 200 = 209,715,200 bytes. The check uses a
                        // strict greater-than, so a file of exactly that size is still uploaded.
                        FilePathUtils.showToast("你只能上传200MB以内的文件，不听话小心给你个封号豪华大礼包！！！")
                        progressDialog.dismiss()
                        return
                    }
                    val uploadKey = UploadKeyService()
                        .fetchKey(uploadConfig.bucket!!)
                    // A null or empty key is turned into an exception, so it is reported by the
                    // same catch block as a failed upload.
                    if (StringUtils.isEmpty(uploadKey)) {
                        throw Exception("failed to get upload key")
                    }

                    // Progress is scaled and truncated, so 0.375 becomes 37; only a
                    // ProgressDialogState can show it.
                    val isSuccess = uploadFile(dst, uploadConfig.fileName!!, uploadKey!!) { progress ->
                        if (progressDialog is ProgressDialogState) {
                            progressDialog.setProgress((progress * 100).toInt())
                        }
                    }
                    // When uploadFile returns false, the dialog is dismissed and no message is
                    // shown.
                    if (isSuccess) {
                        updateTask(uploadConfig.taskKey!!, uploadConfig.fileName!!)
                    }
                    progressDialog.dismiss()
                } catch (e: Exception) {
                    // Dismissing first means the progress dialog is closed before the error report
                    // opens.
                    progressDialog.dismiss()
                    ErrorReportDialog.show(
                        CommonUtils.getCurrentActivity(),
                        StringResources.current().uploadFailed(),
                        ExceptionFormatter.format(e)
                    )
                }
            }
        }.start()
    }

    fun updateTask(taskKey: String?, fileName: String?) {
        // This loading dialog is separate from the progress dialog. Only onFinish closes it.
        val waitingDialog = CommonUtils.getCurrentActivity().showLoadingDialog(false)
        waitingDialog.setVisible(true);
        val params: RequestParams = RequestParamsImpl()
        params.setUrl(ServerManager.baseUrl() + "api/task/update")
        params.addParam("taskKey", taskKey)
        params.addParam("fileName", fileName)
        HttpClient.post(
            params,
            object : HttpCallback {
                override fun onFinish() {
                    waitingDialog.dismiss()
                }

                override fun onSuccess(result: String) {
                    try {
                        val jsonObject: JSONObject = JSON.parseObject(result)
                        // fastjson's getIntValue returns 0 when "result" is missing, so a reply
                        // without it counts as a failure and shows "msg".
                        if (jsonObject.getIntValue("result") == 1) {
                            FilePathUtils.showToast(StringResources.current().uploadSucceeded());
                            TaskStatusManager.getInstance().markUploaded(taskKey)
                            // The task is already marked uploaded here. If parsing "data" then
                            // throws, the success toast is followed by the parse-failed toast and
                            // the listener is never called.
                            val task =
                                JSON.parseObject(jsonObject.getString("data"), Task::class.java)
                            uploadResultListener.onUploadSuccess(task)
                        } else {
                            val message = jsonObject.getString("msg")
                            FilePathUtils.showToast(message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FilePathUtils.showToast(StringResources.current().parseFailed());
                    }
                }

                // A network error leaves the task unmarked and the listener uncalled.
                override fun onError(throwable: Throwable) {
                    FilePathUtils.showToast(StringResources.current().networkFailed())
                }
            })
    }
}
