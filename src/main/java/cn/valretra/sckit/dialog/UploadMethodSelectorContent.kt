/*
 * Builds the body of a dialog as a composable lambda with a BoxScope receiver that takes the
 * DialogState. The body is a 300dp-wide column holding two UploadMethodItem entries separated by a
 * 10dp spacer. Each entry's click is a ViewModelToggleAction bound to the same view model and
 * dialog state, with 0 for the first entry and 1 for the second.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.viewModel.DialogDismissHandler
import app.loading.DialogState
import app.locale.StringResources

/**
 * The label and description strings come from StringResources.current() each time the lambda
 * composes.
 */
fun uploadMethodSelectorContent(
    viewModel: DialogDismissHandler
): @Composable BoxScope.(DialogState) -> Unit = { dialogState ->
    Column(
        modifier = Modifier.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UploadMethodItem(
            label = StringResources.current().minimizedUpload(),
            description = StringResources.current().singleFunctionLimit(),
            onClick = remember(viewModel, dialogState) { ViewModelToggleAction(viewModel, dialogState, 0) },
        )
        Spacer(Modifier.height(10.dp))
        UploadMethodItem(
            label = StringResources.current().fullUpload(),
            description = StringResources.current().fullUploadNotice(),
            onClick = remember(viewModel, dialogState) { ViewModelToggleAction(viewModel, dialogState, 1) },
        )
    }
}
