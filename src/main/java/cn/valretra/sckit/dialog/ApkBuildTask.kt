package cn.valretra.sckit.dialog

import app.activity.CommonUtils
import cn.valretra.apkforge.output.ApkWriter
import cn.valretra.apkforge.output.RenamedEntry
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskStep
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.module.KeystoreParser
import cn.valretra.apkforge.output.ExportZip
import cn.valretra.sckit.MyApp
import com.android.apksig.ApkSigner
import app.loading.DialogState
import org.apache.commons.lang3.time.StopWatch
import report.ErrorReportDialog
import app.locale.StringResources
import com.alibaba.fastjson.JSON
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.TreeMap

class ApkBuildTask(
    private val keyStoreAlias: String,
    private val keyStorePassword: String,
    private val keyPassword: String,
    private val keyStoreData: ByteArray,
    private val signV1: Boolean,
    private val signV2: Boolean,
    private val signV3: Boolean,
    private val task: Task,
    private val apkFile: File,
    private val stopWatch: StopWatch,
    private val step: TaskStep,
    private val onSuccess: DialogState?,
    private val onFinish: DialogState,
) : () -> Unit {
    /**
     * The catch below takes Throwable, so Errors such as a failed !! or cast also end in the error
     * dialog and never reach the caller.
     */
    override fun invoke() {
        try {
            val keystoreParser = KeystoreParser(
                keyStorePassword,
                keyStoreAlias,
                keyPassword,
                keyStoreData
            )
            val config = keystoreParser.buildConfig()
            // If the keystore config does not hold these types, the cast throws
            // ClassCastException, which the catch block reports.
            val privateKey = config.privateKey as PrivateKey
            val certificate = config.certificate as X509Certificate
            val input = ApkSigner.SignerConfig.Builder("CERT", privateKey, listOf(certificate)).build()
            val transferObjects = listOf(input)
            // The builder is handed to ApkWriter without build() being called here, so the signing
            // flags travel with it unbuilt.
            val signerConfig = ApkSigner.Builder(transferObjects)
                .setV1SigningEnabled(signV1)
                .setV2SigningEnabled(signV2)
                .setV3SigningEnabled(signV3)
            val taskKey = task.key
            val appFiles = MyApp.appContext.filesDir
            if (!appFiles.exists()) appFiles.mkdirs()
            val taskDir = File(appFiles, "task")
            if (!taskDir.exists()) taskDir.mkdirs()
            // The working directory is keyed by task.key, while the output file below is named
            // after task.id.
            val taskIdDir = File(taskDir, taskKey).apply { mkdirs() }
            val backupApk = File(taskIdDir, "backup.apk")
            val configXData = File(taskIdDir, "config.xdata")
            val downloadZip = File(taskIdDir, "download.zip")
            val uploadZip = File(taskIdDir, "upload.zip")
            val outApkPart = File(taskIdDir, "outApkPart.zip")
            val apkName = task.id
            val scKitDir = File(ErrorReportDialog.storagePath(), "ScKit")
            if (!scKitDir.exists()) scKitDir.mkdirs()

            val outDir = File(scKitDir, "out")
            if (!outDir.exists()) outDir.mkdirs()
            val outApk = File(outDir, "$apkName.apk")
            // Output goes to a .tmp sibling and is renamed onto the final name only after writeApk
            // returns.
            val tmpApk = File("${outApk.absolutePath}.tmp")
            val apkWriter = ApkWriter(backupApk, tmpApk, signerConfig)
            val exportZip = ExportZip(apkFile)
            stopWatch.split()
            apkWriter.initTmpApkDir()
            "init time:%d".format(stopWatch.splitTime)
            exportZip.writeTo(FileOutputStream(outApkPart))
            stopWatch.split()
            "writeTo time:%d".format(stopWatch.splitTime)
            // filesToRemove is comma-separated: "a.txt,b/c.png" calls removeEntries("a.txt") and
            // then removeEntries("b/c.png"). An empty value still gives one empty name, because
            // split returns [""].
            exportZip.getBytes("filesToRemove")?.let {
                val filesToRemove = String(it, StandardCharsets.UTF_8)
                val arr = filesToRemove.split(",")
                for (rm in arr) {
                    apkWriter.removeEntries(rm)
                }
            }
            // Removal is done before readZipEntries adds the entries of outApkPart.
            readZipEntries(apkWriter, outApkPart)
            stopWatch.split()
            "mergerZip time:%d".format(stopWatch.splitTime)
            if (step.functionType == TypeEnum.TASK_TYPE_RESOURCES_OBFUSCATION.code) {
                /*记录资源混淆 oldName>>>newName*/
                val resourcesRenameMap = String(exportZip.getBytes("resourcesRenameMap")!!, StandardCharsets.UTF_8)
                val resourcesRenameJson = JSON.parseObject(resourcesRenameMap)!!
                // TreeMap sorts the renames by old name, so they are applied in a fixed order
                // whatever the JSON key order is.
                val treeMap = TreeMap(resourcesRenameJson)
                treeMap.forEach { (oldName, newName) ->
                    val newEntryName = newName.toString()
                    val totalEntryMap = apkWriter.totalEntryMap
                    // If an old name is missing from the entry map, the !! throws and the whole
                    // build goes to the error dialog. The entry is removed under its old key and
                    // stored again wrapped under its new name.
                    val variableEntry = totalEntryMap[oldName]!!
                    val renamedEntry = RenamedEntry(variableEntry, newEntryName)
                    apkWriter.removeEntries(oldName)
                    totalEntryMap[newEntryName] = renamedEntry
                }
            }
            apkWriter.writeApk()
            stopWatch.split()
            "save time:%d".format(stopWatch.splitTime)
            tmpApk.renameTo(outApk)
            "signing time:%d".format(stopWatch.splitTime)
            tmpApk.delete()
            onSuccess?.dismiss()
            FileShare.showFileDialog(outApk)
        } catch (e: Throwable) {
            e.printStackTrace()
            val content = StringResources.current().processingFailed()
            // The stack trace is printed into a string so the error dialog can show it beside the
            // localized failure message.
            val stringWriter = java.io.StringWriter()
            val printWriter = java.io.PrintWriter(stringWriter, true)
            e.printStackTrace(printWriter)
            printWriter.flush()
            stringWriter.flush()
            val stackTrace = stringWriter.toString()
            ErrorReportDialog.show(CommonUtils.getCurrentActivity(), content, stackTrace, true)
        }
        // This is reached after the success path and after the catch block.
        onFinish.dismiss()
    }
}
