/*
 * Renders rows of a task list as flat cards whose background switches to CardHoverColor while the
 * pointer hovers over them. ApkTaskItemView shows an APK task's icon, label, package name, status
 * and creation time. Selecting the row points the shared taskDetailModel at that task. Android
 * uses tap and long-press handling, while other platforms read raw pointer button events.
 * ErrorItemView draws a taller card with the same hover tint and only a centered message.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.consumeDownChange
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.taskFileInfo.ApkFileInfo
import cn.valretra.sckit.isAndroid

import core.common.ui.action.showTaskActions
import core.common.ui.task.TaskFormatter
import core.common.ui.task.pointerHoverFilter
import core.common.ui.theme.CardHoverColor

/**
 * Kept as a plain string, so renaming or moving TaskListModel does not update this value.
 */
val TASK_LIST_MODEL_CLASS_NAME: String = "cn.valretra.sckit.view.TaskListModel"


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ApkTaskItemView(task: Task, taskListModel: TaskListModel) {
    val item = task
    // The task's fileInfo must be an ApkFileInfo; any other type makes the cast throw
    // ClassCastException before anything is drawn.
    val fileInfo = item.fileInfo as ApkFileInfo
    val statusPair = TaskFormatter.formatStatus(item.status)
    // Remembered across recompositions of this row; only the hover callbacks below change it, and
    // it chooses the card background.
    var cardHover by remember { mutableStateOf(false) }
    val taskDetailModel = taskListModel.taskDetailModel
    val elevation: Dp = 0.dp
    Box {
        // The 70 dp height matches the 70 dp square icon drawn inside the row.
        var cardModifier = Modifier.height(70.dp).align(Alignment.TopCenter).fillMaxWidth()
        // Enter and exit callbacks toggle the card highlight
        cardModifier = cardModifier.pointerHoverFilter(
            {
                cardHover = true
                false
            },
            {
                cardHover = false
                false
            },
            { false }
        )
        Card(
            shape = RectangleShape,
            elevation = elevation,
            backgroundColor = if (cardHover) CardHoverColor else Color.White,
            modifier = cardModifier
        ) {
            val buttonInteractionSource = remember { MutableInteractionSource() }
            // Refreshes only when the detail model shows another task, so selecting the same row
            // twice does no work. For example, with taskId 5, clicking task 5 does nothing, while
            // clicking task 7 sets 7 and then refreshes. The id is assigned before refresh() is
            // called.
            val refreshDetail: () -> Unit = {
                if (taskDetailModel.taskId != item.id) {
                    taskDetailModel.taskId = item.id
                    taskDetailModel.refresh()
                }
            }
            // On Android a tap selects the task for the detail view and a long press opens the
            // task action menu.
            val androidGesture = Modifier.combinedClickable(
                onLongClick = {
                    showTaskActions(taskListModel, item)
                },
                onClick = { refreshDetail() },
            )
            // The pointer block restarts only when one of these keys changes; the interaction
            // source is remembered, the task key follows the shown task and the other keys are
            // constants, so it stays in place until a different task is shown.
            val pcGesture = Modifier.pointerInput(buttonInteractionSource, true, false, true, item) {
                // Each pass through the gesture loop reads a single pointer event and then starts
                // waiting for the next gesture.
                forEachGesture {
                    awaitPointerEventScope {
                        val event = awaitPointerEvent()
                        // Pressing the primary button selects this task in the detail model, just
                        // as a tap does on Android.
                        if (event.buttons.isPrimaryPressed) {
                            refreshDetail()
                        }
                        // A secondary-button press is only consumed, so handlers that skip
                        // consumed changes do not treat it as a press; nothing else happens here.
                        if (event.buttons.isSecondaryPressed) {
                            event.changes.forEach {
                                it.consumeDownChange()
                            }
                        }
                    }
                }
            }
            // Only one gesture modifier is attached, chosen by platform at each composition.
            Box(
                modifier = if (isAndroid()) androidGesture else pcGesture,
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The !! assertions here and on label, pkgName and createTime throw
                    // NullPointerException if the task lacks that field.
                    AsyncImage(
                        item.iconUrl!!,
                        null,
                        modifier = Modifier.height(70.dp).width(70.dp).padding(1.dp, 1.dp, 1.dp, 1.dp)
                    )
                    // weight(1f) gives the text column all width left between the icon and the
                    // time text, pushing the time to the right edge.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.fillMaxWidth().weight(1f)
                            .align(Alignment.CenterVertically)
                            .padding(start = 5.dp),
                    ) {
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = item.label!!,
                            color = Color.Black,
                            fontSize = 12.sp,
                            style = MaterialTheme.typography.body1
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = fileInfo.pkgName!!,
                            color = Color.Black,
                            fontSize = 10.sp,
                            style = MaterialTheme.typography.body1
                        )
                        Spacer(Modifier.height(2.dp))
                        // formatStatus returns a pair whose first part is the text and whose
                        // second part is the color. Both come from the same item.status, so label
                        // and color agree.
                        Text(
                            text = TaskFormatter.formatStatus(item.status).first,
                            color = statusPair.second,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.body2
                        )
                    }
                    // Vertically centered on the right, after the weighted column.
                    Text(
                        text = TaskFormatter.formatCreateTime(item.createTime!!),
                        color = Color.Black,
                        fontSize = 10.sp,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }
    }
}

/**
 * Draws str centered in a 120 dp card tinted on hover, with no click or pointer-button handling.
 */
@Composable
fun ErrorItemView(task: Task, taskListModel: TaskListModel, str: String) {
    val item = task
    // The same cast as in ApkTaskItemView applies here, so a task whose fileInfo is not an
    // ApkFileInfo throws even though only str is shown.
    val fileInfo = item.fileInfo as ApkFileInfo
    val statusPair = TaskFormatter.formatStatus(item.status)
    var cardHover by remember { mutableStateOf(false) }
    val taskDetailModel = taskListModel.taskDetailModel
    val elevation: Dp = 0.dp
    Box {
        var cardModifier = Modifier.height(120.dp).align(Alignment.TopCenter).fillMaxWidth()
        // Enter and exit callbacks toggle the card highlight
        cardModifier = cardModifier.pointerHoverFilter(
            {
                cardHover = true
                false
            },
            {
                cardHover = false
                false
            },
            { false }
        )
        Card(
            shape = RectangleShape,
            elevation = elevation,
            backgroundColor = if (cardHover) CardHoverColor else Color.White,
            modifier = cardModifier
        ) {
            val buttonInteractionSource = remember { MutableInteractionSource() }
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // Alignment.Center centers the message within the Box, which wraps its content and
                // sits at the card's top start.
                Text(
                    str, modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
