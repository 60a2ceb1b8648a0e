/*
 * Draws a dialog body with a keystore selector and two buttons. The confirm action is built from
 * the same MutableStates that the selector receives, plus the task and apkFile, so whatever the
 * selector writes into those states reaches that action.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loading.DialogState
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.bean.Task
import java.io.File

class PackApkDialogContent(
    val nameState: MutableState<KeystoreBean>,
    val progressState: MutableState<Boolean>,
    val statusState: MutableState<Boolean>,
    val showState: MutableState<Boolean>,
    val task: Task,
    val apkFile: File
) {

    @Composable
    operator fun invoke(scope: BoxScope, dialogState: DialogState) {
        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
            keystoreSelectorView(nameState, progressState, statusState, showState)
            // The Column and the Row share the caller's Box, so this gap keeps the column tall
            // enough that the bottom-end row sits below the selector instead of over it.
            Spacer(modifier = Modifier.fillMaxWidth().height(100.dp))
        }
        // align is only available inside BoxScope, so the passed-in scope is needed to pin the Row
        // to the Box's bottom-end corner.
        val rowModifier = with(scope) { Modifier.align(Alignment.BottomEnd) }
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Keyed on dialogState, the same action instance survives recompositions and is
            // rebuilt only when the dialog state object changes.
            val cancelLambda = remember(dialogState) {
                LicenseDialogAction(dialogState, 6)
            }
            Button(onClick = { cancelLambda() }, modifier = Modifier, content = KeystoreFirstButtonLabelLambda.content)
            Spacer(modifier = Modifier.width(10.dp))
            // Every constructor argument is a key, so a new state, task or file yields a fresh
            // action instead of one that still holds the old references.
            val confirmLambda = remember(nameState, progressState, statusState, dialogState, task, apkFile) {
                UpdateDialogAction(nameState, progressState, statusState, dialogState, task, apkFile)
            }
            Button(onClick = { confirmLambda() }, modifier = Modifier, content = KeystoreSecondButtonLabelLambda.content)
        }
    }
}
