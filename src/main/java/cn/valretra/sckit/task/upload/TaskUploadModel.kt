/*
 * Runs the task upload flow as a chain of callbacks, where each step starts only after the
 * previous one reports success. prepareTask gets a task key from the server and uploads the picked
 * file. parseFunction packs the task key, caller fields, the backup archive's entry names and,
 * when needed, a chosen class list into an xdata blob. uploadTaskConfig sends that blob and
 * returns a bucket and url, and showUploadDialog then creates the task, saves an UploadConfig and
 * starts UploadTask. The shared TaskListModel receives each task as it is added or replaced.
 */
package cn.valretra.sckit.task.upload

import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.bean.taskFileInfo.ApkFileInfo
import cn.valretra.sckit.dialog.YesCancelDialog
import cn.valretra.sckit.manager.TaskStatusManager
import cn.valretra.sckit.platform.pickApkFile
import cn.valretra.sckit.view.TaskListModel
import cn.valretra.sckit.window.ClassesSelectorDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.io.File
import java.io.StringWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.ZipFile
import common.kit.app.classes.ClassesSelectorModel
import shared.core.kit.server.ServerManager
import app.locale.StringResources
import common.kit.app.remote.TaskConfigUploader
import common.kit.app.request.ApiRequest
import common.kit.app.task.create.TaskCreator
import common.kit.app.task.file.TaskFileManager
import app.activity.CommonUtils
import cn.valretra.sckit.dialog.kit.showLoadingDialog
import util.FilePathUtils
import app.loading.DialogState
import common.kit.app.upload.FileUploader
import common.kit.http.HttpCallback
import common.kit.http.HttpClient
import common.kit.http.HttpRequest
import common.kit.xdata.XData
import common.kit.xdata.XDataManager

class TaskUploadModel(val taskListModel: TaskListModel) {

    /**
     * 把配置按字段写入 xdata：String 与 ByteArray 分别写入，其他类型忽略
     */
    private fun putXdataEntry(xdata: XData, key: String, data: Any) {
        when (data) {
            is String -> xdata.putString(key, data)
            is ByteArray -> xdata.putBytes(key, data)
        }
    }

    /**
     * 创建服务端任务，成功后保存上传配置并开始上传
     * @param backupFile 备份文件
     * @param function 功能配置
     * @param taskKey 任务key
     * @param bucket 上传任务配置后返回的 bucket
     * @param url 上传任务配置后返回的 url
     * @param dialogScope 任务创建成功后关闭的弹窗
     */
    fun showUploadDialog(
        backupFile: File,
        function: TaskFunction,
        taskKey: String,
        bucket: String,
        url: String,
        dialogScope: DialogState
    ) {
        // onFailure does nothing here, so dialogScope stays open and no UploadConfig is saved.
        TaskCreator(backupFile, function, taskKey, bucket, url, object : TaskCreator.Callback {
            override fun onFailure() {

            }

            override fun onTaskAdded(task: Task) {
                taskListModel.addTask(task)
            }

            override fun onSuccess(data: JSONObject) {
                // The response carries the task as a JSON string under "task", which is parsed a
                // second time. The key must be non-null and fileInfo must be an ApkFileInfo, or
                // these lines throw.
                val addedJsonTask = JSON.parseObject(
                    data.getString("task"),
                    Task::class.java
                )
                val taskKey = addedJsonTask.key!!
                val fileInfo = addedJsonTask.fileInfo as ApkFileInfo
                val srcPath = fileInfo.uploadPath
                val fullUpload = fileInfo.isFullApk
                val srcMd5 = fileInfo.srcMD5
                val fileName = data.getString("fileName")
                val uploadConfig = UploadConfig()
                uploadConfig.srcPath = srcPath
                uploadConfig.fullUpload = fullUpload
                uploadConfig.taskKey = taskKey
                uploadConfig.bucket = bucket
                uploadConfig.fileName = fileName
                uploadConfig.srcMd5 = srcMd5
                uploadConfig.function = function
                // The config is stored with TaskStatusManager before the dialog closes and before
                // the upload starts.
                TaskStatusManager.getInstance().saveUploadConfig(uploadConfig)

                dialogScope.dismiss()

                // The bucket comes from the earlier config upload, not from this response.
                startUploadTask(uploadConfig)
            }
        })
    }

    /**
     * 选择备份文件
     */
    fun chooseBackupFile(valueChange: (File) -> Unit) {
        pickApkFile(valueChange)
    }


    /**
     * 解析功能：写入 xdata，需要时先选择类，再上传任务配置
     */
    fun parseFunction(
        functionSelectorDialog: DialogState,
        backupFile: File,
        function: TaskFunction,
        taskKey: String,
        classesSelectorModel: ClassesSelectorModel,
        xdataMap: Map<String, Any>
    ): TaskUploadModel {
        // "taskKey" is written before the caller's map entries.
        val xdata = XDataManager.create(taskKey)

        xdata.putString("taskKey", taskKey)
        xdataMap.forEach { key, value ->
            putXdataEntry(xdata, key, value)
        }
        // Deferred so it can run at once or after class selection. xdata.toBytes() is evaluated
        // only when the lambda runs, so a classList written in the selector callback is included.
        val addTaskEvent: () -> Unit = {
            uploadTaskConfig(
                functionSelectorDialog,
                function,
                backupFile,
                taskKey,
                xdata.toBytes()!!
            ) { bucket, url ->
                showUploadDialog(backupFile, function, taskKey, bucket, url, functionSelectorDialog)
            }
        }

        // Names are joined with newlines, e.g. entries a.dex and b.so give "a.dex\nb.so".
        val zipEntriesString = StringBuilder()
        ZipFile(backupFile).let { backupZipFile ->
            backupZipFile.entries().toList().forEach { entry ->
                zipEntriesString.append(entry.name).append("\n")
            }
            // Removes the trailing newline. This needs at least one entry, because with none the
            // index would be -1.
            zipEntriesString.deleteCharAt(zipEntriesString.length - 1)
            backupZipFile.close()
        }
        xdata.putBytes("zipEntries", zipEntriesString.toString().toByteArray(StandardCharsets.UTF_8))
        if (function.isNeedClasses) {
            classesSelectorModel.load(backupFile)
            ClassesSelectorDialog(classesSelectorModel,
                valueChange = onClassesSelected@{ classDialogState, typeList ->
                    if (function.maxClasses != -1 && typeList.size > function.maxClasses) {
                        FilePathUtils.showToast(String.format(StringResources.current().maxClassesSelectable(), function.maxClasses))
                        return@onClassesSelected
                    }
                    classDialogState.dismiss()
                    var selectClassBytes: ByteArray? = null
                    try {
                        val writer = StringWriter()
                        // Each selected type has its first and last characters removed and slashes
                        // turned into dots, e.g. "Lcom/example/Main;" becomes "com.example.Main".
                        // Every name, including the last, ends with a newline.
                        typeList.forEach { clazz ->
                            writer.append(clazz.substring(1, clazz.length - 1).replace("/", "."))
                                .append("\n")
                        }
                        writer.flush()
                        writer.close()
                        selectClassBytes = writer.toString().toByteArray(Charset.forName("UTF-8"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The value is null only when building the list threw.
                    if (selectClassBytes == null) {
                        FilePathUtils.showToast(StringResources.current().classListFailed())
                        return@onClassesSelected
                    }
                    xdata.putBytes("classList", selectClassBytes)

                    addTaskEvent()
                }
            )
        } else {
            addTaskEvent()
        }
        // Returns this so callers can chain on the model.
        return this
    }

    /**
     * 准备任务：获取任务key，并上传所选文件
     */
    fun prepareTask(choosedFile: File, onSuccess: (String, File) -> Unit) {
        // The loading dialog is closed in the prepare request's onFinish, not when the file upload
        // ends.
        val dialogScope = CommonUtils.getCurrentActivity().showLoadingDialog(true)
        val request: HttpRequest = ApiRequest()
        request.setUrl(ServerManager.baseUrl() + "api/task/prepare")
        HttpClient.enqueue(request, object : HttpCallback {
            override fun onSuccess(result: String) {
                try {
                    val jsonObject = JSON.parseObject(result)
                    // A result of 1 means success. Any other value shows the server's "msg" text
                    // as a toast.
                    if (jsonObject.getIntValue("result") == 1) {
                        val jsonObjectData = jsonObject.getJSONObject("data")
                        val taskKey = jsonObjectData.getString("taskKey")
                        FileUploader.upload(taskKey, choosedFile, object : FileUploader.Callback {
                            override fun onFailure() {
                                FilePathUtils.showToast(StringResources.current().uploadFailed())
                            }

                            override fun onSuccess() {
                                // The caller gets the task's srcFile from TaskFileManager, not the
                                // originally chosen file.
                                val srcFile = TaskFileManager.forTask(taskKey).srcFile
                                onSuccess?.invoke(taskKey, srcFile)
                            }

                            override fun onFinish() {
                            }
                        })
                    } else {
                        FilePathUtils.showToast(jsonObject.getString("msg"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FilePathUtils.showToast(StringResources.current().parseFailed())
                }
            }

            override fun onError(throwable: Throwable) {
                FilePathUtils.showToast(StringResources.current().networkFailed())
            }

            override fun onFinish() {
                dialogScope.dismiss()
            }
        })
    }

    fun startUploadTask(uploadConfig: UploadConfig) {
        // replaceTask returning false means the task was not in the list yet, so it is added
        // instead.
        UploadTask(uploadConfig, object : UploadTask.UploadResultListener{
            override fun onUploadSuccess(task: Task) {
                if (!taskListModel.replaceTask(task)) {
                    taskListModel.addTask(task)
                }
            }
        })
    }


    /**
     * 上传任务配置文件到server
     */
    fun uploadTaskConfig(
        functionSelectorDialog: DialogState,
        function: TaskFunction,
        file: File,
        taskKey: String,
        data: ByteArray,
        onSuccess: (bucket: String, url: String) -> Unit
    ) {
        // The bucket and url from a successful upload go straight to the caller, which passes them
        // to showUploadDialog.
        TaskConfigUploader().upload(taskKey, data, object : TaskConfigUploader.Callback {
            override fun onSuccess(bucket: String, url: String) {
                onSuccess.invoke(bucket, url)
            }

            override fun onFailure(e: Exception) {
                // The yes action only dismisses. The no action dismisses and calls
                // uploadTaskConfig again with the same arguments, so failures can be retried until
                // one succeeds or the user picks the yes action.
                YesCancelDialog(StringResources.current().uploadFailed(),
                    StringResources.current().configError(),
                    StringResources.current().confirm(),
                    yesAction = {
                        dismiss()
                    },
                    noAction = {
                        dismiss()
                        uploadTaskConfig(
                            functionSelectorDialog,
                            function,
                            file,
                            taskKey,
                            data,
                            onSuccess
                        )
                    }
                )
            }
        })
    }
}
