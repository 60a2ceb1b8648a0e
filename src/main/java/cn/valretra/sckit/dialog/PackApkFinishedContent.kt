/*
 * Lays out the dialog shown after packing. A fixed 300 by 200 dp column shows a localized
 * output-path label, a line break and the packed APK's absolute path. A row of Share and Install
 * buttons is pinned to the box's bottom-end corner, and each button calls a FileCleanupTask built
 * for the same file, with 0 for Share and 1 for Install.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources
import app.loading.DialogState
import java.io.File

/**
 * Dialog body. invoke receives the box scope as a parameter, so box-only modifiers need
 * with(scope); content is the same body as the lambda DialogLauncher.show takes.
 */
class PackApkFinishedContent(private val apkFile: File) {
    /**
     * Adapts invoke to the BoxScope-receiver lambda shape: inside the lambda this is the BoxScope,
     * which is passed on explicitly together with the dialog state.
     */
    val content: @Composable BoxScope.(DialogState) -> Unit = { invoke(this, it) }

    @Composable
    operator fun invoke(scope: BoxScope, state: DialogState) {
        Column(
            modifier = Modifier
                .width(300.dp)
                .height(200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
            )
            // The system line separator puts the path on its own line under the prefix, and
            // absolutePath gives the full location even when apkFile was built from a relative
            // path.
            Text(
                text = StringResources.current().outputPathPrefix() + System.getProperty(
                    "line.separator"
                ) + apkFile.absolutePath, fontSize = 14.sp
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
            )
        }
        // The row is a sibling of the column inside the dialog's box, so BottomEnd places the
        // buttons in the box's corner rather than below the column.
        Row(
            modifier = with(scope) { Modifier.align(Alignment.BottomEnd) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Keying remember on apkFile keeps one task object across recompositions and makes a
            // new one only when the file changes; the click just calls it.
            val onShare = remember(apkFile) { FileCleanupTask(apkFile, 0) }
            Button(
                onClick = { onShare() },
                modifier = Modifier,
            ) { Text(StringResources.current().share()) }
            Spacer(modifier = Modifier.width(10.dp))
            val onInstall = remember(apkFile) { FileCleanupTask(apkFile, 1) }
            Button(
                onClick = { onInstall() },
                modifier = Modifier,
            ) { Text(StringResources.current().install()) }
        }
    }
}
