/*
 * Renders one task step as a full-width row, with the step's function name in 12sp text at the
 * start and a 20dp status indicator at the center-end. The class only holds the step. Its invoke
 * is an extension on ColumnScope, so it can be called only inside a Column's content.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.bean.TaskStep
import cn.valretra.sckit.bean.TaskStepStatus
import cn.valretra.sckit.view.painterResource

class TaskStepItemContent(private val step: TaskStep) {

    @Composable
    operator fun ColumnScope.invoke() {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp), contentAlignment = Alignment.TopStart) {
            // The name text and the status slot share one Box rather than a Row, so a very long
            // name can run underneath the indicator instead of pushing it aside.
            Text(text = step.function.name, fontSize = 12.sp)
            // The indicator is picked by status: Pending shows a gray pending icon, Processing a
            // spinner, Success the untinted checked icon, and Failure the about icon tinted red. A
            // status outside these four leaves the slot empty.
            Box(modifier = Modifier.size(20.dp).align(Alignment.CenterEnd), contentAlignment = Alignment.TopStart) {
                if (step.status == TaskStepStatus.Pending) {
                    Image(
                        painter = painterResource("icon/ic_pending.png"),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(Color.Gray)
                    )
                } else if (step.status == TaskStepStatus.Processing) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp))
                } else if (step.status == TaskStepStatus.Success) {
                    Image(
                        painter = painterResource("icon/ic_checked.png"),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                } else if (step.status == TaskStepStatus.Failure) {
                    Image(
                        painter = painterResource("icon/ic_about.png"),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(Color.Red)
                    )
                }
            }
        }
    }

}
