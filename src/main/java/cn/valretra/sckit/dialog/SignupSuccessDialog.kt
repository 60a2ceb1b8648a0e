/*
 * Shows a one-off confirmation dialog after signup through DialogLauncher.show, with a localized
 * title, a success icon, the same message and the given email in bold. Both the launcher's
 * onDismiss callback and the Ok button close it through the dialog handle the launcher passes in.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.StringResources
import cn.valretra.sckit.view.painterResource


fun SignupSuccessDialog(email: String) {
    // The title and body text both come from StringResources.current(), so they follow whichever
    // locale is active when the dialog opens.
    DialogLauncher.show(
        StringResources.current().signupSucceeded(),
        onDismiss = { it.dismiss() }
    ) {
        // The column aligns children to the start, so each child sets CenterHorizontally itself to
        // sit in the middle of the fixed 300dp width.
        Column(modifier = Modifier.width(300.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A null contentDescription makes accessibility services skip the icon, leaving the
            // texts below to carry the message.
            Image(painter = painterResource("icon/ic_finish_success.png"), contentDescription = null, modifier = Modifier.size(80.dp).align(Alignment.CenterHorizontally))
            Spacer(Modifier.height(10.dp))
            Text(text = StringResources.current().signupSucceeded(), modifier = Modifier.align(Alignment.CenterHorizontally), color = Color.Black, fontSize = 12.sp)
            Spacer(Modifier.height(10.dp))
            Text(text = email, modifier = Modifier.align(Alignment.CenterHorizontally), color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(20.dp))
            // `it` is the dialog handle passed to the content lambda
            Button(onClick = { it.dismiss() }, modifier = Modifier.fillMaxWidth()) {
                // The label is a literal rather than a StringResources entry.
                Text(
                    text = "Ok",
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

}
