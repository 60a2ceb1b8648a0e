package cn.valretra.sckit.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources
import cn.valretra.sckit.bean.SavedClassesInfo
import cn.valretra.sckit.view.clickableCard
import cn.valretra.sckit.view.keystoreMenuItem
import cn.valretra.sckit.view.painterResource

/**
 * This card shows one saved classes entry. Codes 0, 1 and 2 tell SavedClassesClickAction which
 * action was picked.
 */
class SavedClassesInfoCard(val activity: SavedClassesActivity,val info:SavedClassesInfo):ColumnScopeContent{
    @Composable
    override fun ColumnScope.Content() {
        // Tapping anywhere on the card runs action 0. Padding is applied after clickable, so the
        // padded area also responds to taps.
        Box(
            modifier = Modifier
                .clickable(onClick = SavedClassesClickAction(activity, info, 0))
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The column and the row share one Box without measuring each other, so a long name
            // can run under the trailing control.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = info.name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Two spaces separate the label from the count.
                Text(
                    text = StringResources.current().classCount() + "  " + info.classCount,
                    fontSize = 10.sp,
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // An initialized activity shows a round toggle using action 1. Otherwise a delete
                // entry using action 2 is shown.
                if (activity.initialized) {
                    clickableCard(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        shape = CircleShape,
                        onClick = SavedClassesClickAction(activity, info, 1),
                        content = SavedClassesCheckIcon(activity, info)
                    )

                } else {
                    keystoreMenuItem(
                        text = StringResources.current().delete(),
                        icon = painterResource("icon/ic_delete.png"),
                        clickableAction = SavedClassesClickAction(
                            activity, info,
                            2
                        )
                    )
                }
            }
        }
    }
}
