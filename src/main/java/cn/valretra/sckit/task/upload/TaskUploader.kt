/*
 * Prepares task files and uploads them to storage granted per task by TaskApi. One helper deflates
 * a list of lines, and another copies the needed entries of an APK into upload.zip. Two upload
 * flows run in GlobalScope coroutines on the IO dispatcher. uploadMinimizedAPK builds that zip,
 * enforces a size cap, gets a passport, uploads and reports through step setters. uploadTaskConfig
 * uploads an existing config file and hands the resulting link to its callback, and exceptions in
 * either flow reach the failure callback and a request error dialog.
 */
package cn.valretra.sckit.task.upload

import app.activity.CommonUtils
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.dialog.StepStatusSetter
import cn.valretra.sckit.dialog.showRequestErrorDialog
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.TaskApi
import cn.valretra.sckit.platform.uploadFile
import cn.valretra.sckit.MyApp
import util.FilePathUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringWriter
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.locale.StringResources
import report.ErrorReportDialog

object TaskUploader {

    /**
     * Appends a newline after every line, so ["a","b"] becomes the 4-byte UTF-8 text "a\nb\n",
     * then compresses it with a default Deflater, giving zlib-format output.
     */
    fun compressToBytes(data: List<String>): ByteArray {
        val writer = StringWriter()
        for (line in data) writer.append(line).append("\n")
        writer.flush(); writer.close()
        val input = writer.toString()

        val deflater = Deflater()
        deflater.setInput(input.toByteArray(Charsets.UTF_8))
        deflater.finish()
        val buf = ByteArray(1024)
        val out = ByteArrayOutputStream()
        // Because finish() was called first, deflate keeps draining output in 1024-byte chunks
        // until the whole stream, trailer included, is written.
        while (!deflater.finished()) {
            val count = deflater.deflate(buf)
            out.write(buf, 0, count)
        }
        // Releases the Deflater's native resources; it cannot be used again afterwards.
        deflater.end()
        return out.toByteArray()
    }

    /**
     * Copies every entry of originFile, read as a zip, whose full name matches function.needFiles
     * into task/<taskKey>/upload.zip under the app files dir. It creates the directory if absent,
     * overwrites any earlier upload.zip and returns that file.
     */
    @Throws(IOException::class)
    fun buildUploadZip(taskKey: String, function: TaskFunction, originFile: File): File {
        val taskDir = File(File(MyApp.appContext.filesDir, "task"), taskKey)
        taskDir.mkdirs()
        File(taskDir, "backup.apk")
        File(taskDir, "config.xdata")
        File(taskDir, "download.zip")
        val uploadFile = File(taskDir, "upload.zip")
        File(taskDir, "outApkPart.zip")
        // Regex.matches requires the whole entry name to match, so a pattern like classes\d*\.dex
        // accepts classes2.dex but not a name with any extra prefix.
        val regex = Regex(function.needFiles)
        val zipOut = ZipOutputStream(FileOutputStream(uploadFile))
        val entryNames = ArrayList<String>()
        val zipFile = ZipFile(originFile)
        try {
        val entries = zipFile.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement()
            val name = entry.name
            entryNames.add(name)
            // Only the entries the task function needs go into upload.zip
            if (regex.matches(name)) {
                // Reads the entry whole into memory, 4 KB at a time, then writes it under the same
                // name with the output stream's default deflate method.
                val input = zipFile.getInputStream(zipFile.getEntry(name))
                val buffer = ByteArrayOutputStream()
                val chunk = ByteArray(4096)
                while (true) {
                    val read = input.read(chunk)
                    if (read == -1) break
                    buffer.write(chunk, 0, read)
                }
                input.close()
                zipOut.putNextEntry(ZipEntry(entry.name))
                zipOut.write(buffer.toByteArray())
                zipOut.closeEntry()
            }
        }
        } finally {
            // The source zip is closed whether or not reading an entry throws.
            zipFile.close()
        }
        // Closing writes the zip's central directory; until then the file is not a complete
        // archive.
        zipOut.close()
        return uploadFile
    }

    /**
     * The source check runs on the caller's thread and, if the file is missing, shows a dialog
     * without calling either setter. Everything else runs in the coroutine, so this returns before
     * the upload ends.
     */
    fun uploadMinimizedAPK(
        taskKey: String,
        function: TaskFunction,
        srcFile: File,
        onSuccess: StepStatusSetter,
        onFailure: StepStatusSetter
    ) {
        if (!srcFile.exists()) {
            ErrorReportDialog.show(
                CommonUtils.getCurrentActivity(),
                StringResources.current().error(),
                errorInfo = String.format(StringResources.current().originalFileMissing(), srcFile.absolutePath),
            )
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val fileReady = buildUploadZip(taskKey, function, srcFile)
                // 200 MB upload limit
                if (fileReady.length() > 200L * 1024 * 1024) {
                    // Above 200 MiB (209,715,200 bytes) the upload is dropped with a warning
                    // dialog, and neither setter is called.
                    ErrorReportDialog.show(
                        CommonUtils.getCurrentActivity(),
                        StringResources.current().error(),
                        errorInfo = StringResources.current().fileSizeLimitWarning()
                    )
                    return@launch
                }

                // A null passport becomes an exception, which the catch turns into onFailure plus
                // an error dialog.
                val (config, filePath) = TaskApi.getPassport(taskKey, TypeEnum.UPLOAD_TYPE_MINIMIZED_APK)
                    ?: throw Exception("failed to get bucket config")

                // Success means uploadFile returned non-null; the progress callback does nothing.
                val ok = uploadFile(fileReady, config) { } != null

                if (ok) onSuccess() else onFailure()
            } catch (e: Exception) {
                // Covers exceptions from building the zip, getting the passport or uploading;
                // onFailure runs before the dialog appears.
                onFailure()
                showRequestErrorDialog(e, StringResources.current().error())
            }
        }
    }


    /**
     * All work, including the existence check, runs in the IO coroutine, and results go to
     * callbacks rather than step setters.
     */
    fun uploadTaskConfig(
        taskKey: String,
        xDataFile: File,
        onSuccess: (String) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (!xDataFile.exists()) {
                    // A missing file shows a toast on the UI thread and returns without calling
                    // onSuccess or onFailure.
                    CommonUtils.getCurrentActivity().runOnUiThread {
                        FilePathUtils.showToast(StringResources.current().configError())
                    }
                    return@launch
                }
                val (config, filePath) = TaskApi.getPassport(
                    taskKey,
                    TypeEnum.UPLOAD_TYPE_SET_TASK_CONFIG
                ) ?: throw RuntimeException("bucket config is null")

                val ok = uploadFile(xDataFile, config, null) != null
                // The link is the passport's linkPrefix followed by its filePath, and it reaches
                // onSuccess only when the upload returned non-null.
                val link = config.linkPrefix + filePath

                if (ok) {
                    onSuccess(link)
                } else {
                    // A null upload result is reported as an Exception carrying the localized
                    // config error text.
                    onFailure(Exception(StringResources.current().configError()))
                }
            } catch (e: Exception) {
                // The caught exception goes to onFailure as is and is also shown in a request
                // error dialog.
                onFailure(e)
                showRequestErrorDialog(e, StringResources.current().error())
            }
        }
    }
}
