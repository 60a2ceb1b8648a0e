/*
 * Two composables for a task detail screen: one fills the available space with a centered
 * empty-state icon and message, and the other wraps the content for one TaskStep in an elevated
 * card with rounded corners.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.valretra.sckit.bean.TaskStep
import app.locale.StringResources
import cn.valretra.sckit.view.painterResource

@Composable
fun TaskDetailEmptyView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier.align(Alignment.Center) overrides the Box's TopStart content alignment, so the
        // icon and message sit in the middle of the area rather than in its top-left corner.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image is centered by its own modifier, because the Column's horizontal alignment
            // is Start.
            Image(
                painter = painterResource("icon/ic_empty.png"),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(80.dp, 80.dp)
            )

            val title = StringResources.current().noRelevantContent()
            // The message is drawn in the surrounding content color at 0.6 alpha, which mutes it.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(14.dp),
                color = LocalContentColor.current.copy(0.6f),
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun TaskStepView(step: TaskStep){
    // The card leaves 10dp of space above itself, and its body is whatever invoking
    // TaskStepItemContent(step) draws.
    Card(
        modifier = Modifier
            .padding(top = 10.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        content = {
            with(TaskStepItemContent(step)) { invoke() }
        }
    )
}
