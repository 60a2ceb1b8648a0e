/*
 * Composable card body for one activation-code history entry, built from the code and its
 * activation record. It stacks text lines in a full-width column: the code in black, then its type
 * in grey. Red lock notice and reason lines follow when the code is locked. Last come either the
 * activation and expiration times, when the record is activated, or a waiting notice. Labels come
 * from StringResources.current() and are joined to their values with a colon.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.valretra.sckit.entity.ActivateRecord
import cn.valretra.sckit.entity.ActivationCode
import cn.valretra.sckit.entity.getCodeTypeString
import app.locale.StringResources

class VipHistoryItemCardContent(
    private val activationCode: ActivationCode,
    private val activateRecord: ActivateRecord
) {

    @Composable
    operator fun invoke() {
        // Padding comes before fillMaxWidth, so the column spans the full width while its text
        // sits 10 dp in from each side.
        val padding = Modifier.padding(horizontal = 10.dp)
        val fillMaxWidth = padding.fillMaxWidth()
        Column(fillMaxWidth, Arrangement.Top, Alignment.Start) {

            Text(
                text = activationCode.code,
                color = Color.Black,
                fontSize = 12.sp
            )

            Text(
                text = "${StringResources.current().getType()}:${activationCode.getCodeTypeString()}",
                color = Color.Gray,
                fontSize = 10.sp
            )

            // The lock lines are independent of activation, so a locked code can also show the
            // in-effect lines below.
            if (activationCode.locked) {
                Text(
                    text = StringResources.current().locked(),
                    color = Color.Red,
                    fontSize = 10.sp
                )
                Text(
                    text = "${StringResources.current().lockReason()}:${activationCode.lockReason}",
                    color = Color.Red,
                    fontSize = 10.sp
                )
            }

            // The activated flag alone picks the branch; the times themselves are not compared
            // with the current time.
            if (activateRecord.activated) {
                Text(
                    text = StringResources.current().inEffect(),
                    color = Color.Gray,
                    fontSize = 10.sp
                )
                // A null time prints the literal text null. Otherwise the 24-hour pattern applies,
                // so five past two in the afternoon shows its time part as 14:05:00.
                Text(
                    text = "${StringResources.current().activationDate()}:${
                        activateRecord.activationTime?.let { it.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) } ?: "null"
                    }",
                    color = Color.Gray,
                    fontSize = 10.sp
                )
                Text(
                    text = "${StringResources.current().expirationDate()}:${
                        activateRecord.expirationTime?.let { it.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) } ?: "null"
                    }",
                    color = Color.Gray,
                    fontSize = 10.sp
                )
            } else {
                // Shown for any record not yet activated, with no dates at all.
                Text(
                    text = StringResources.current().waitingForEffect(),
                    color = Color.Gray,
                    fontSize = 10.sp
                )
            }

        }
    }
}
