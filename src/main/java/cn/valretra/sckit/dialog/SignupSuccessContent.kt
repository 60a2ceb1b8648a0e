/*
 * Shows a success icon, a localized success title, the given message in bold and a full-width
 * confirm button, stacked in a 300dp column. The column aligns its children to the start, so each
 * text and image opts into horizontal centring with its own align modifier, while the button spans
 * the full width instead.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loading.DialogState
import app.locale.StringResources
import cn.valretra.sckit.view.painterResource

/**
 * message is displayed as given, and an empty string still produces the bold line and its spacing.
 */
class SignupSuccessContent(
    val message: String
) : ComposableDialogContent {

    @Composable
    override fun invoke(scope: BoxScope, dialogState: DialogState) {
        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val iconModifier = Modifier
                .size(80.dp)
                .align(Alignment.CenterHorizontally)
            // A null contentDescription leaves the icon undescribed for accessibility services.
            Image(
                painter = painterResource("icon/ic_finish_success.png"),
                contentDescription = null,
                modifier = iconModifier
            )
            Spacer(Modifier.height(10.dp))
            val titleModifier = Modifier.align(Alignment.CenterHorizontally)
            // The title is read during composition rather than stored, so it reflects the locale
            // that is current at that time.
            Text(
                text = StringResources.current().signupSucceeded(),
                modifier = titleModifier,
                color = Color.Black,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(10.dp))
            val accountModifier = Modifier.align(Alignment.CenterHorizontally)
            Text(
                text = message,
                modifier = accountModifier,
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            androidx.core.os.b_2.t(20, Modifier, currentComposer, 6)
            // Remembering by dialogState reuses one click listener across recompositions, and
            // because onClick takes it directly, ClickListenerFactory must itself be a () -> Unit.
            val confirmLambda = remember(dialogState) {
                ClickListenerFactory(dialogState, 13)
            }
            Button(
                onClick = confirmLambda,
                modifier = Modifier.fillMaxWidth(),
                content = ButtonLabelProvider2.buttonLabel
            )
        }
    }
}
