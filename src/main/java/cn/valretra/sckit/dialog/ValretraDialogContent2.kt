/*
 * Draws a dialog body for a DialogState: a dimmed full-screen Box with 10dp side padding that
 * centres a Card with 5dp rounded corners. The constructor options are kept as fields, and invoke
 * reads them on each composition. Taps on both the backdrop and the card go through no-ripple
 * clickable modifiers. The onDismiss callback, wrapped to ignore a null value, is forwarded with
 * the dialog state to both the backdrop modifier and the card body. A back-press listener is
 * registered with BackPressedDetector once and removed when this content is disposed.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.loading.DialogState
import cn.valretra.sckit.platform.BackPressedDetector
import cn.valretra.sckit.view.ComposableLambda2

/**
 * Renders the dialog as a full-screen dimmed backdrop holding a rounded card, drawn as the
 * content of a DialogState.
 */
class ValretraDialogContent2(
    val cancelable: Boolean,
    val onDismiss: ((DialogState) -> Any?)?,
    val title: String?,
    val closeable: Boolean,
    val content: @Composable BoxScope.(DialogState) -> Unit
) {

    @Composable
    operator fun invoke(dialogState: DialogState) {

        // The backdrop receives cancelable, the dismiss callback and the state, so whether a tap
        // outside the card closes the dialog is decided inside noRippleClickable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x80000000))
                .padding(horizontal = 10.dp)
                .composed(factory = noRippleClickable(cancelable, { onDismiss?.invoke(it) }, dialogState)),
            contentAlignment = Alignment.TopStart
        ) {
            // The top padding equals the status bar inset, so a tall centred card stays below the
            // status bar.
            Card(
                modifier = Modifier
                    .padding(
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                        bottom = 10.dp
                    )
                    .align(Alignment.Center)
                    .composed { ComposableLambda2.noRippleClickableLambda(this) as Modifier },
                shape = RoundedCornerShape(5.dp)
            ) {
                // dialogCardContent builds the card body as a lambda, which is then called with
                // the card's ColumnScope as its receiver.
                dialogCardContent(title, closeable, { onDismiss?.invoke(it) }, dialogState, content)(this)
            }
        }

        // Registered once when first composed; removed again when the dialog leaves the composition.
        // A back press is always consumed; it dismisses the dialog only when it is cancelable.
        val actionHandler = remember {
            BackPressedDetector.addListener {
                if (cancelable) dialogState.dismiss()
                true
            }
        }

        DisposableEffect(Unit) {
            onDispose {
                BackPressedDetector.removeListener(actionHandler)
            }
        }
    }
}
