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
import cn.valretra.sckit.view.DialogButton
import app.loading.DialogState

/**
 * Composable content for the update dialog, receiving the enclosing BoxScope and the dialog state.
 * The config and actions are fixed when the object is built.
 */
class UpdateDialogContent(val config: UpdateConfig, val actions: DownloadActions) : @Composable BoxScope.(DialogState) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, dialog: DialogState) {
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
                    DialogButton(
                        shape = RoundedCornerShape(3.dp),
                        onClick = remember(config) { UpdateAction(config, 0) },
                        content = DataFooter.firstButtonContent,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    DialogButton(
                        shape = RoundedCornerShape(3.dp),
                        onClick = remember(config) { UpdateAction(config, 1) },
                        content = DataFooter.secondButtonContent,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Disabled when the update is forced
                    DialogButton(
                        shape = RoundedCornerShape(3.dp),
                        onClick = remember(actions, dialog) { androidx.compose.animation.core.b_2(10, actions, dialog) },
                        enabled = !config.isForceUpdate,
                        content = UpdateButtonContent(config),
                    )
                }
            }
            
            // Adds a gap under the buttons so the column does not end flush with them.
            Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        }
    }
}
