/*
 * Draws one upload option as a padded row holding a black semibold 14sp title over a grey 12sp
 * description. Both texts are fixed at construction, and the object itself serves as the
 * composable lambda that callers invoke.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class UploadMethodItem(val title: String, val description: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(5.dp),
        ) {
            // weight(1f) lets this column fill the row's remaining width, and CenterVertically
            // centres it within the row's height.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1.0f).align(Alignment.CenterVertically),
            ) {
                Text(
                    text = title,
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )

                Text(
                    text = description,
                    color = Color.Gray,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
