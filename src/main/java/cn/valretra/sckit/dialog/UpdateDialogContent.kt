package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.bean.UpdateConfig
import androidx.compose.ui.draw.alpha
import cn.valretra.sckit.view.clickableCard
import app.loading.DialogState
import app.locale.StringResources

/**
 * Opens the update dialog for a newer version (CheckUpdateEvent's answer). A forced update has no
 * close button and its cancel button is disabled, so it can't be dismissed.
 */
fun showUpdateDialog(config: UpdateConfig, onCloseRequest: DialogState.() -> Unit) {
    DialogLauncher.show(config.title, !config.isForceUpdate, { it.onCloseRequest() }, !config.isForceUpdate) {
        UpdateDialogContent(config, onCloseRequest)(this, it)
    }
}

/**
 * Composable content for the update dialog, receiving the enclosing BoxScope and the dialog state.
 * The config and the close request are fixed when the object is built.
 */
class UpdateDialogContent(val config: UpdateConfig, val onCloseRequest: DialogState.() -> Unit) {
    @Composable
    operator fun invoke(scope: BoxScope, dialog: DialogState) {
        Column(
            modifier = Modifier.width(400.dp),
        ) {
            // Throws if config.content is null, so only build this dialog for a config that
            // carries text.
            Text(
                text = config.content!!,
                modifier = Modifier.padding(10.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            
            Spacer(modifier = Modifier.height(10.dp))
            
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Pinned to the bottom-end of a full-width Box, so the buttons stack against the
                // right edge.
                Column(
                    modifier = Modifier.align(Alignment.BottomEnd),
                ) {
                    // Keyed on config so the handler keeps the same instance across recompositions
                    // until the config changes. The second argument (0 here, 1 below) is the only
                    // difference between the first two handlers.
                    clickableCard(
                        shape = RoundedCornerShape(3.dp),
                        onClick = remember(config) { UpdateAction(config, 0) },
                        content = { UpdateButtonText(StringResources.current().downloadWithBrowser()) },
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    clickableCard(
                        shape = RoundedCornerShape(3.dp),
                        onClick = remember(config) { UpdateAction(config, 1) },
                        content = { UpdateButtonText(StringResources.current().downloadDirectly()) },
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Disabled when the update is forced
                    clickableCard(
                        shape = RoundedCornerShape(3.dp),
                        onClick = remember(onCloseRequest, dialog) { { dialog.onCloseRequest() } },
                        enabled = !config.isForceUpdate,
                        // Dimmed when the update is forced
                        content = { UpdateButtonText(StringResources.current().cancel(), Modifier.alpha(if (config.isForceUpdate) 0.3f else 1.0f)) },
                    )
                }
            }
            
            // Adds a gap under the buttons so the column does not end flush with them.
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        }
    }
}

/** A button label of the update dialogs: 12sp bold in the primary colour, padded by 10dp. */
@Composable
private fun UpdateButtonText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = Modifier.padding(10.dp).then(modifier),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}
