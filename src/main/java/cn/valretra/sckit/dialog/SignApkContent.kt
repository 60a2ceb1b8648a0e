/*
 * Renders an APK-signing dialog body in Compose from shared state holders for the keystore,
 * v1/v2/v3 flags and a signed flag, plus input and output files. invoke draws into a
 * caller-supplied BoxScope: a column with the keystore selector and, once signed, the output path,
 * plus a bottom-end row with cancel and confirm. Cancel dismisses the DialogState; confirm runs a
 * KeystoreImportAction built from the same holders and files. Because the selector, the path line
 * and the action all share these holders, a change to any of them recomposes whatever reads it.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loading.DialogState
import app.locale.StringResources
import cn.valretra.sckit.bean.KeystoreBean
import java.io.File

class SignApkContent(
    private val keystoreState: MutableState<KeystoreBean>,
    private val v1State: MutableState<Boolean>,
    private val v2State: MutableState<Boolean>,
    private val v3State: MutableState<Boolean>,
    private val signedState: MutableState<Boolean>,
    private val signedApk: File,
    private val inputApk: File
) {
    @Composable
    operator fun invoke(boxScope: BoxScope, dialogState: DialogState) {

        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
            // The selector is handed the same MutableState objects the confirm action gets, so the
            // action sees the selector's current values.
            keystoreSelectorView(
                keystoreState,
                v1State,
                v2State,
                v3State
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
            // The same signedState is also handed to the confirm action.
            if (signedState.value) {
                // Reading signedState.value here subscribes this composition to it, so the path
                // row appears as soon as the flag turns true.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text("${StringResources.current().filePathLabel()}: ${signedApk.absolutePath}", fontSize = 14.sp)
                }
            }
            // This blank height leaves room under the content for the bottom-aligned button row.
            Spacer(modifier = Modifier.fillMaxWidth().height(100.dp))
        }
        // Align only exists in BoxScope, which is why the caller's scope is passed in.
        Row(
            modifier = with(boxScope) { Modifier.align(Alignment.BottomEnd) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Button(
                content = { Text(StringResources.current().cancel()) },
                onClick = { dialogState.dismiss() }
            )
            Spacer(modifier = Modifier.width(10.dp))
            Button(
                content = { Text(StringResources.current().confirm()) },
                onClick = remember(
                    keystoreState,
                    inputApk,
                    signedApk,
                    v1State,
                    v2State,
                    v3State,
                    signedState
                ) {
                    KeystoreImportAction(
                        keystoreState,
                        v1State,
                        v2State,
                        v3State,
                        signedState,
                        inputApk,
                        signedApk
                    )
                }
            )
        }

    }
}
