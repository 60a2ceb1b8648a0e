/*
 * Bold 16 sp label for the import card of the keystore dialog. It fills the width inside 10 dp of
 * padding, and its text is read from the current locale's strings each time it is composed.
 */
package cn.valretra.sckit.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources

object KeystoreSubtitleText {
    val content: @Composable () -> Unit = {
        Text(
            text = StringResources.current().importExisting(),
            modifier = Modifier.padding(10.dp).fillMaxWidth(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
