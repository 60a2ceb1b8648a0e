/*
 * Builds the APK signing dialog and starts the signing job it confirms. KeystoreSelectorView and
 * KeystoreSpinner keep no choices of their own: they read and write the MutableState objects they
 * are given. showPackApkDialog creates those states from PackApkConfigCache and KeystoreManager
 * and hands them to PackApkDialogContent inside a DialogLauncher dialog. runPackTask shows a
 * loading dialog, starts a stopwatch and bundles every argument into an ApkBuildTask that
 * PackApkTask runs. readZipEntries feeds an existing archive into an ApkWriter.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activity.CommonUtils
import app.loading.DialogState
import app.loading.DialogStyle
import app.locale.StringResources
import cn.valretra.apkforge.output.ApkWriter
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.cache.PackApkConfigCache
import cn.valretra.sckit.manager.KeystoreManager
import cn.valretra.sckit.view.CommonSpinner
import org.apache.commons.lang3.time.StopWatch
import java.io.File
import java.util.Collections
import java.util.zip.ZipFile

/**
 * Lays out two label-and-control rows in a 400dp column, keystore first and then schemes. Every
 * control writes back into the caller's states, so the caller still holds the chosen key and
 * schemes after this view leaves composition.
 */
@Composable
fun KeystoreSelectorView(
    selectedKeystore: MutableState<KeystoreBean?>,
    v1SignChecked: MutableState<Boolean>,
    v2SignChecked: MutableState<Boolean>,
    v3SignChecked: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.width(400.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 0.3/0.7 weight split matches the second row, so both labels and both controls
            // line up in the same columns.
            Text(
                text = StringResources.current().signingKey(), modifier = Modifier
                    .weight(0.3f)
                    .align(Alignment.CenterVertically), fontSize = 12.sp
            )
            Row(
                modifier = Modifier
                    .weight(0.7f)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                KeystoreSpinner(selectedKeystore)
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = StringResources.current().signingMode(), modifier = Modifier
                    .weight(0.3f)
                    .align(Alignment.CenterVertically), fontSize = 12.sp
            )
            Row(
                modifier = Modifier
                    .weight(0.7f)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each checkbox writes its scheme state directly. Nothing here stops all three
                // from being cleared, so callers get whatever mix the user picks.
                Checkbox(
                    checked = v1SignChecked.value,
                    onCheckedChange = {
                        v1SignChecked.value = it
                    },
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp, 20.dp)
                )
                Text(
                    text = "v1",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 5.dp),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                Checkbox(
                    checked = v2SignChecked.value,
                    onCheckedChange = {
                        v2SignChecked.value = it
                    },
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp, 20.dp)
                )
                Text(
                    text = "v2",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 5.dp),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.width(10.dp))
                Checkbox(
                    checked = v3SignChecked.value,
                    onCheckedChange = {
                        v3SignChecked.value = it
                    },
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(20.dp, 20.dp)
                )
                Text(
                    text = "v3",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 5.dp),
                    fontSize = 12.sp
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp)
        )
    }
}

/**
 * The open or closed state of the menu is remembered here, so it survives recomposition but is
 * never shared with the caller. Only the selection is written back through selectedKeystore.
 */
@Composable
fun KeystoreSpinner(
    selectedKeystore: MutableState<KeystoreBean?>
) {
    val density = LocalDensity.current
    val state1 = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.width(100.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonSpinner(
            modifier = Modifier,
            expanded = state1,
            items = KeystoreManager.instance.keystores.toTypedArray(),
            selected = selectedKeystore.value,
            onGetItemLabel = { DialogActionHandler2(0)(it) as String },
            onSelectedItem = {
                selectedKeystore.value = it as KeystoreBean?
            }
        )
    }
}

/**
 * Opens the pack dialog for a task's downloaded output: the keystore in use and the schemes kept
 * in PackApkConfigCache, confirmed into runPackTask.
 */
fun showPackApkDialog(task: Task, apkFile: File) {
    val settings = PackApkConfigCache.instance
    // The state is nullable, so the dialog can open with no keystore selected when the stored id
    // gives no match.
    val keystore = mutableStateOf(KeystoreManager.instance.getById(settings.selectedKeyId))
    // These states are new on each call. Edits made in the dialog live only here, and this
    // function writes nothing back to the cache.
    val v1 = mutableStateOf(settings.getBoolean("isV1Selected"))
    val v2 = mutableStateOf(settings.getBoolean("isV2Selected"))
    val v3 = mutableStateOf(settings.getBoolean("isV3Selected"))
    DialogLauncher.show(StringResources.current().signApk(), false, DialogActionHandler2(10), false) {
        // The dialog's receiver and argument are passed on unchanged to the content built from the
        // shared states.
        PackApkDialogContent(keystore, v1, v2, v3, task, apkFile)(this, it)
    }
}

fun runPackTask(
    parentState: DialogState,
    currentTask: Task,
    apkFile: File,
    keyStoreAlias: String,
    keyStorePassword: String,
    keyPassword: String,
    keyStoreData: ByteArray,
    v1Sign: Boolean,
    v2Sign: Boolean,
    v3Sign: Boolean
) {
    // first() throws NoSuchElementException on an empty steps list, so the task must have at least
    // one step.
    val currentStep = currentTask.steps.first()
    val activity = CommonUtils.getCurrentActivity()
    // The loading dialog is shown and queued before any work begins. The same dialogState reaches
    // the task along with parentState, so the task can reach both dialogs.
    val dialogState = DialogState(activity, DialogStyle.LOADING)
    dialogState.setVisible(true)
    activity.enqueue(dialogState)
    // The watch starts before the task is built and is passed in, so any timing it reports
    // includes setup as well as the build.
    val watch = StopWatch().apply { start() }
    val task = ApkBuildTask(
        keyStoreAlias,
        keyStorePassword,
        keyPassword,
        keyStoreData,
        v1Sign,
        v2Sign,
        v3Sign,
        currentTask,
        apkFile,
        watch,
        currentStep,
        parentState,
        dialogState
    )
    PackApkTask(task, 2).start()
}


// Copies every entry of the zip file into the writer.
fun readZipEntries(apkWriter: ApkWriter, file: File) {
    // If the ZipFile constructor throws, zipFile stays null and the finally block skips close.
    var zipFile: ZipFile? = null
    try {
        zipFile = ZipFile(file)
        // Collections.list copies the enumeration into a list before any entry is read.
        val entries = Collections.list(zipFile.entries())
        entries.forEach {
            val entryName = it.name
            // Every stream comes from this ZipFile, which is closed in finally once the loop ends.
            // addEntry therefore has to read each stream before it returns.
            val inputStream = zipFile.getInputStream(it)
            apkWriter.addEntry(entryName, inputStream)
        }
    } catch (e: java.lang.Exception) {
        // Any failure is rethrown unchecked with the original as its cause. Entries already added
        // stay in the writer.
        throw java.lang.RuntimeException(e)
    } finally {
        try {
            // A failure to close is only printed. It does not replace an exception already thrown
            // or turn a success into a failure.
            zipFile?.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
