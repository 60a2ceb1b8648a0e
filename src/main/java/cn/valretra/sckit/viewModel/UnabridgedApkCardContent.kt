/*
 * Draws the card body for an APK still being parsed: a 60 dp launcher icon, fixed "Unknown" and
 * "Parsing" labels, and the creation time on the right. The middle column takes the row's leftover
 * width through weight, which pushes the time to the end of the row. The time comes from
 * formatLocalDateTime, using the device's default zone.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.bean.UnabridgedApk
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import cn.valretra.sckit.view.painterResource
import java.time.LocalDateTime

/**
 * Card content for an APK that is still being parsed.
 */
class UnabridgedApkCardContent(val apk: UnabridgedApk) {
    /**
     * Composable entry point; the whole card body is one Row inside a top-start Box, with 5 dp of
     * padding on every side.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp), verticalAlignment = Alignment.Top
            ){
                // The same launcher image is shown for every parsing APK. The 1 dp padding is
                // applied after sizing, which leaves 58 dp for the image inside the 60 dp box.
                Image(painter = painterResource("ic_launcher.png"), contentDescription= null, modifier = Modifier.height(60.dp).width(60.dp).padding(1.dp, 1.dp, 1.dp, 1.dp))
                    Column (modifier = Modifier.fillMaxWidth().weight(1.0f).align(Alignment.CenterVertically).padding(start = 5.dp)) { // 设置这个Column填充宽度并占据剩余空间
                    Spacer(modifier = Modifier.height(2.dp))
                    // includeFontPadding set to false drops Android's extra top and bottom font
                    // padding, which keeps the two labels tight against each other.
                    Text(
                        "Unknown",
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    Text(
                        "Parsing",
                        color = Color.Magenta,
                        modifier = Modifier.padding(top = 2.dp),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
                val formattedTime = formatLocalDateTime(apk.createTime)
                // This text is centred vertically within the row, even though the row aligns its
                // children to the top.
                Text(
                    formattedTime,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Black,
                    fontSize = 10.sp,
                    style = MaterialTheme.typography.bodySmall
                )

            }
        }
    }

    // Falls back to an empty string when the time cannot be converted or formatted.
    private fun formatLocalDateTime(createTime: LocalDateTime): String {
        return try {
            val date = Date.from(createTime.atZone(ZoneId.systemDefault()).toInstant())
            // The LocalDateTime is read in the system zone. A time of 14:07:59 shows as 14:07
            // after the date, with seconds dropped and hours in 24-hour form.
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}
