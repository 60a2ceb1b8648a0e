/*
 * Renders the detail screen for one task held by a TaskDetailModel. TaskDetailView reads the
 * model's state and shows one of four things under an optional top bar: a failure view that calls
 * retry(), a loading view, the APK detail layout, or an empty placeholder when no task is loaded.
 * ApkTaskDetailView lays out the task and its ApkFileInfo as an icon header followed by labelled
 * info lines. Control goes back to the model only through retry(), submit() and the onCloseRequest
 * callback.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.client.core.currentPlatform
import app.locale.StringResources
import app.client.core.task.TaskDetailModel
import app.client.core.task.TaskFormatter
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.bean.taskFileInfo.ApkFileInfo
import cn.valretra.sckit.enums.StatusEnum
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.isLoggedIn

@Composable
internal fun TaskDetailView(model: TaskDetailModel, onCloseRequest: () -> Unit) {

    Column(
        modifier = Modifier.fillMaxSize().background(Color.White).noRippleClickable(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The top bar appears only for a logged-in user. It gets the task label, which is null
        // while no task is loaded, and a close action that forwards to onCloseRequest.
        if (isLoggedIn()) {
            taskDetailTopAppBarView(model.task?.label) { onCloseRequest() }
        }

        Box(Modifier.fillMaxSize()) {
            // Any state other than the three handled here falls to the else branch and leaves the
            // box empty below the bar.
            when (model.state) {
                TaskDetailState.Failed -> ErrorView { model.retry() }
                TaskDetailState.Loading -> LoadingView()
                TaskDetailState.Normal ->
                    if (model.task != null) {
                        ApkTaskDetailView(model.task!!, model.function)
                        // Action button for successfully finished tasks of the current platform
                        if (StatusEnum.fromValue(model.task!!.status) == StatusEnum.TASK_STATUS_PROCESS_FINISH_SUCCESS) {
                            // Both checks must pass. For example, a successfully finished task
                            // uploaded for a different TypeEnum than currentPlatform() shows no
                            // button.
                            if (TypeEnum.fromValue(model.task!!.uploadPlatform) == currentPlatform()) {
                                // The button is declared after the detail view in the same Box, so
                                // it is drawn over it at the bottom-end corner. Any exception from
                                // submit() is caught and only printed, so the screen stays as it
                                // is.
                                FloatingActionButton(
                                    onClick = {
                                        runCatching { model.submit() }.onFailure { it.printStackTrace() }
                                    },
                                    modifier = Modifier.padding(end = 10.dp, bottom = 10.dp).size(50.dp).align(Alignment.BottomEnd)
                                ) { }
                            }
                        }
                    } else {
                        TaskDetailEmptyView()
                    }

                else -> {}
            }
        }
    }
}

/**
 * Expects task.fileInfo to be an ApkFileInfo and iconUrl, label, pkgName and createTime to be
 * non-null. The cast or the !! operators throw otherwise.
 */
@Composable
internal fun ApkTaskDetailView(task: Task, function: TaskFunction?) {

    Box(Modifier.fillMaxSize(), Alignment.TopStart) {
        val fileInfo = task.fileInfo as ApkFileInfo

        // Remembered keyed on task.status, so this is recomputed whenever the status changes;
        // the status text below calls statusInfo again on every recomposition.
        val decoration = remember(task.status) { TaskFormatter.statusInfo(task.status) }

        // IntrinsicSize.Min sizes this column to its content's minimum intrinsic height instead of
        // letting it fill the surrounding box.
        Column(
            Modifier.fillMaxWidth().height(IntrinsicSize.Min), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth().padding(5.dp), verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    task.iconUrl!!,
                    null,
                    Modifier.height(70.dp).width(70.dp).padding(1.dp, 1.dp, 1.dp, 1.dp)
                )
                // weight(1f) gives this column all the width left after the 70dp icon and the time
                // text, which pushes the time to the right edge of the row.
                Column(
                    modifier = Modifier.fillMaxWidth().weight(1f).align(Alignment.CenterVertically).padding(
                        start = 5.dp
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        task.label!!, color = Color.Black, fontSize = 12.sp, style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        fileInfo.pkgName!!, color = Color.Black, fontSize = 10.sp, style = MaterialTheme.typography.body1
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The shown text is the first element of the status pair, and its colour is
                    // the second element of the remembered pair.
                    Text(
                        TaskFormatter.statusInfo(task.status).first, color = decoration.second, fontSize = 10.sp, style = MaterialTheme.typography.body2, fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    TaskFormatter.formatTime(task.createTime!!), modifier = Modifier.align(Alignment.CenterVertically), color = Color.Black, fontSize = 10.sp, style = MaterialTheme.typography.body1
                )
            }
            // Each info line joins a localized label, a full-width colon and a value. Kotlin
            // string templates print a null value as the word null, so a missing versionName, an
            // unknown platform or a null function shows that word.
            Text(
                StringResources.current().getVersion() + "：${fileInfo.versionName} (${fileInfo.versionCode})", modifier = Modifier.padding(start = 10.dp, top = 10.dp), color = Color.Black, fontSize = 12.sp, style = MaterialTheme.typography.body1
            )
            Text(
                StringResources.current().uploadPlatform() + "：${TypeEnum.fromValue(task.uploadPlatform)?.label}", modifier = Modifier.padding(start = 10.dp, top = 10.dp), color = Color.Black, fontSize = 12.sp, style = MaterialTheme.typography.body1
            )
            Text(
                StringResources.current().functionLabel() + "：${function?.name}", modifier = Modifier.padding(start = 10.dp, top = 10.dp), color = Color.Black, fontSize = 12.sp, style = MaterialTheme.typography.body1
            )
            // The error line is left out when the error is null and also when it is an empty
            // string.
            if (!task.error.isNullOrEmpty()) {
                Text(
                    StringResources.current().error() + "：${task.error}", modifier = Modifier.padding(start = 10.dp, top = 10.dp), color = Color.Black, fontSize = 12.sp, style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

@Composable
internal fun TaskDetailEmptyView() {
    Box(Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource("icon/ic_empty.png"),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally).size(80.dp, 80.dp)
            )
            // The image and the caption are both centred horizontally in a column that is itself
            // centred in the box. The caption uses the ambient content colour at 0.6 alpha.
            Text(
                StringResources.current().noRelevantContent(),
                color = LocalContentColor.current.copy(alpha = 0.6f),
                fontSize = 14.sp,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(14.dp)
            )
        }
    }
}
