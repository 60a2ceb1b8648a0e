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
import app.loading.DialogState
import app.locale.StringResources

/**
 * Returns the dialog body as a lambda that captures the caller's states. The input fields write
 * straight into these MutableStates, so the caller's holders see every edit.
 */
fun importKeystoreContent(
    alias: String,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    keystorePath: MutableState<String>,
): @Composable BoxScope.(DialogState) -> Unit = { dialogState ->
    Column(
        modifier = Modifier.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Alias — только для чтения, передаётся снаружи
            textItem(StringResources.current().alias(), alias)
            inputItem(StringResources.current().getPassword(), password)
            inputItem(StringResources.current().confirmPassword(), confirmPassword)
            inputItem(StringResources.current().keystorePath(), keystorePath)

            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        }

        Row(
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
        ) {
            // Cancel only dismisses. Whatever was typed stays in the passed states.
            Button(
                onClick = { dialogState.dismiss() },
                modifier = Modifier.fillMaxWidth().weight(1f),
                content = { Text(StringResources.current().cancel()) }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The action is rebuilt only when a key changes. The keys are the state holders, not
            // their values, so typing does not recreate it. OK stays disabled while any of the
            // three fields is empty. The two passwords are not compared here.
            Button(
                onClick = remember(alias, password, confirmPassword, keystorePath, dialogState) {
                    SubmitAccountAction(
                        alias, password, confirmPassword, keystorePath, dialogState
                    )
                },
                modifier = Modifier.fillMaxWidth().weight(1f),
                enabled = password.value.isNotEmpty()
                        && confirmPassword.value.isNotEmpty()
                        && keystorePath.value.isNotEmpty(),
                content = { Text(StringResources.current().ok()) }
            )
        }
    }
}
