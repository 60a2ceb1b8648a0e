/*
 * Renders one APK task as a clickable card row: an icon on the left, a column with the label,
 * package name and colored status, and the formatted creation time on the right. The class takes
 * the task, the view model, the APK file info and a ready-made status pair when it is built, and
 * its invoke operator is called with the enclosing ColumnScope to emit the composables. Clicks go
 * through two remembered actions keyed on the task. A long press always runs the selection action,
 * while a tap checks viewModel.selectedTaskIds to choose between that action and the detail
 * action.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.taskFileInfo.ApkFileInfo
import cn.valretra.sckit.view.AsyncImage
import cn.valretra.sckit.view.painterResource
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date

/**
 * Card body, drawn by invoking it from a column content lambda.
 */
class ApkTaskCardContent(
    private val task: Task,
    private val viewModel: TaskListViewModel,
    private val apkFileInfo: ApkFileInfo,
    private val status: Pair<String, Color>
) {
    /**
     * Rebuilds the card on every recomposition from the constructor values; only the remembered
     * objects below persist between passes.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Keyed on the task, so the same selection toggle is kept across recompositions and rebuilt
        // only when the task changes.
        val taskAction = remember(task) { TaskActionRunnable(viewModel, task) }
        // Also keyed on the task, so the detail action is recreated only when this card shows a
        // different task.
        val detailAction = remember(task) { TaskLongClickAction(task, 2) }
        val interactionSource = remember { MutableInteractionSource() }
        // The clickable Box wraps the whole row, so taps and long presses anywhere on the card
        // reach the same handlers.
        Box(
            modifier = Modifier.combinedClickable(
                onLongClick = { taskAction.invoke() },
                // While tasks are selected a tap toggles this one too; otherwise it opens the task's detail.
                onClick = { if (viewModel.selectedTaskIds.isNotEmpty()) taskAction.invoke() else detailAction.invoke() },
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.size(60.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With no icon URL, the bundled launcher image is shown; otherwise the URL is
                    // loaded asynchronously. Either image fills the 60dp box minus 1dp of padding.
                    if (task.iconUrl == null) {
                        Image(
                            painter = painterResource("ic_launcher.png"),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(1.dp)
                        )
                    } else {
                        AsyncImage(
                            task.iconUrl, modifier = Modifier
                                .fillMaxSize()
                                .padding(1.dp), contentDescription = null
                        )
                    }
                }
                // In a Row, unweighted children are measured first, so the icon keeps its 60dp and
                // the date keeps its natural width. This column gets only the width left over.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(start = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(2.dp))
                    // Turning off includeFontPadding removes Android's extra space above and below
                    // the glyphs, so the explicit 2dp top paddings set the real gaps between the
                    // three lines.
                    Text(
                        text = task.label,
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    Text(
                        text = apkFileInfo.pkgName,
                        modifier = Modifier.padding(top = 2.dp),
                        color = Color.Black,
                        fontSize = 10.sp,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    // The caller supplies both the wording (first) and its color (second).
                    Text(
                        text = status.first,
                        modifier = Modifier.padding(top = 2.dp),
                        color = status.second,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
                // Falls back to an empty text when the creation time cannot be formatted
                val dateText = try {
                    // The creation time is placed in the device's default zone and turned into a
                    // java.util.Date, because SimpleDateFormat formats only Date values.
                    val date = Date.from(task.createTime.atZone(ZoneId.systemDefault()).toInstant())
                    // The pattern uses a 24-hour clock (HH), so an afternoon hour prints as 13 to
                    // 23, and the result is always year-month-day followed by hours:minutes.
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                } catch (e: Exception) {
                    // The trace is only printed to standard error; the user just sees a blank
                    // date.
                    e.printStackTrace()
                    ""
                }
                // Centered vertically even though the Row aligns to Top, so the date sits level
                // with the middle of the 60dp icon; color and fontSize override the bodySmall
                // values.
                Text(
                    text = dateText,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Black,
                    fontSize = 10.sp,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
