/*
 * Packs one of three click actions into a single callable that a dialog button can run: starting
 * an app update download, signing and packing an APK task with a chosen keystore, or producing
 * keystore bytes for upload. Each constructor fixes a mode and stores its arguments in the same
 * generic fields, whose meaning depends on the mode. invoke switches on the mode and casts the
 * fields back. A missing keystore selection, no chosen signature mode, or no upload bytes ends in
 * a toast.
 */
package cn.valretra.sckit.dialog

import app.activity.CommonUtils
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.UpdateConfig
import security.AppDatabase
import util.FilePathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.loading.DialogState
import app.locale.StringResources
import cn.valretra.sckit.cache.PackApkConfigCache
import java.io.File

class UpdateDialogAction : () -> Any {

    // 0: start the update download, 1: run the task with the selected keystore,
    // anything else: hand the keystore upload data to the callback
    @JvmField
    val mode: Int

    /**
     * Holds the update state in mode 0 and the selected keystore state in modes 1 and 2. In those
     * modes null means no keystore was chosen.
     */
    @JvmField
    val state: MutableState<*>?

    @JvmField
    val flagState: MutableState<*>

    /**
     * source, handle, subject and target change meaning per mode. Mode 1 keeps the second flag in
     * source while mode 2 keeps it in subject, and invoke reads each one to match.
     */
    @JvmField
    val source: Any?

    @JvmField
    val handle: Any?

    @JvmField
    val subject: Any?

    @JvmField
    val target: Any?

    constructor(
        keystoreState: MutableState<KeystoreBean>?,
        flagState: MutableState<*>,
        secondFlag: MutableState<Boolean>,
        dialogState: DialogState,
        task: Task,
        file: File
    ) {
        mode = 1
        this.state = keystoreState
        this.flagState = flagState
        this.source = secondFlag
        this.handle = dialogState
        this.subject = task
        this.target = file
    }

    constructor(
        keystoreState: MutableState<KeystoreBean>?,
        name: String,
        dialogState: DialogState,
        onUpload: (ByteArray) -> Unit,
        flagState: MutableState<*>,
        secondFlag: MutableState<Boolean>
    ) {
        mode = 2
        this.state = keystoreState
        this.source = name
        this.handle = dialogState
        this.target = onUpload
        this.flagState = flagState
        this.subject = secondFlag
    }

    constructor(
        updateState: MutableState<UpdateState>,
        scope: CoroutineScope,
        config: UpdateConfig,
        file: File,
        progress: MutableFloatState,
        flagState: MutableState<*>
    ) {
        mode = 0
        this.state = updateState
        this.source = scope
        this.handle = config
        this.target = file
        this.subject = progress
        this.flagState = flagState
    }

    /**
     * Returns the launched download Job in mode 0 and Unit otherwise, which is why the result type
     * is Any.
     */
    override operator fun invoke(): Any {
        when (mode) {
            0 -> {
                val scope = source as CoroutineScope
                val config = handle as UpdateConfig
                val file = target as File
                val progress = subject as MutableFloatState
                @Suppress("UNCHECKED_CAST")
                val downloadState = state as MutableState<UpdateState>
                // The state switches to DOWNLOADING before the coroutine is launched, so observers
                // see it at once on the click.
                downloadState.value = UpdateState.DOWNLOADING
                return scope.launch(
                    block = UpdateAppDialogDownloadEvent(
                        config,
                        file,
                        progress,
                        flagState,
                        downloadState
                    )
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val it: MutableState<Boolean> = source as MutableState<Boolean>
                val dialogState = handle as DialogState
                val task = subject as Task
                val file = target as File
                val selectedKs = state
                // Only a null state object counts as no keystore selected.
                if (selectedKs == null) {
                    val message = StringResources.current().pleaseSelectSignatureKeystore()
                    FilePathUtils.showToast(message)
                } else if (flagState.value as Boolean || it.value) {
                    val keystore = selectedKs.value as KeystoreBean
                    val password = keystore.password
                    val alias = keystore.alias
                    val aliasPassword = keystore.aliasPassword
                    val bytes = keystore.getBytes()!!
                    // The stored keystore bytes are decrypted through AppDatabase, given the
                    // alias, before they go to the packing task.
                    val keystoreBytes = AppDatabase.decryptBytes(keystore.alias, bytes)
                    // The v1, v2 and v3 signing-scheme choices come from the pack config cache
                    // under these fixed keys.
                    val settings = PackApkConfigCache.instance
                    runPackTask(
                        dialogState,
                        task,
                        file,
                        alias,
                        password,
                        aliasPassword,
                        keystoreBytes,
                        settings.getBoolean("isV1Selected"),
                        settings.getBoolean("isV2Selected"),
                        settings.getBoolean("isV3Selected")
                    )
                } else {
                    val message = StringResources.current().pleaseSelectSignatureMode()
                    FilePathUtils.showToast(message)
                }
                return Unit
            }
            else -> {
                val name = source as String
                val dialogState = handle as DialogState
                @Suppress("UNCHECKED_CAST")
                val onUpload = target as (ByteArray) -> Unit
                @Suppress("UNCHECKED_CAST")
                val secondFlag = subject as State<Boolean>
                val selectedKeystore = state
                if (selectedKeystore == null) {
                    val message = StringResources.current().pleaseSelectSignatureKeystore()
                    FilePathUtils.showToast(message)
                } else {
                    // getUploadBytes receives the name and both flag values. A null result means
                    // the bytes could not be produced.
                    val uploadBytes: ByteArray? = (selectedKeystore.value as KeystoreBean)
                        .getUploadBytes(
                            name,
                            flagState.value as Boolean,
                            secondFlag.value
                        )


                    if (uploadBytes != null) {
                        // The dialog is dismissed before the callback gets the bytes. On failure
                        // it stays open and a toast is shown.
                        dialogState.dismiss()
                        onUpload.invoke(uploadBytes)
                    } else {
                        val message = StringResources.current().uploadFailed()
                        FilePathUtils.showToast(message)
                    }
                }
                return Unit
            }
        }
    }
}
