package cn.valretra.sckit.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.loading.DialogState
import cn.valretra.sckit.activity.ActivityUtils
import cn.valretra.sckit.platform.PlatformHolder
import cn.valretra.sckit.view.ComposableLambda2

/**
 * Renders the dialog as a full-screen dimmed backdrop holding a rounded card, drawn as a
 * composable extension on DialogState.
 */
class ValretraDialogContent2(
    val cancelable: Boolean,
    val onDismiss: ActionCallback2?,
    val title: String?,
    val closeable: Boolean,
    val content: ComposableDialogContent
) : @Composable DialogState.() -> Unit {

    @Composable
    override fun invoke(p1: DialogState) {
        val dialogState = p1

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x80000000))
                .padding(horizontal = 10.dp)
                .composed(factory = NoRippleClickable(cancelable, onDismiss, dialogState)),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                modifier = Modifier
                    .padding(
                        top = with(LocalDensity.current) { ActivityUtils.topInsetPx().toDp() },
                        bottom = 10.dp
                    )
                    .align(Alignment.Center)
                    .composed(factory = ComposableLambda2.noRippleClickableLambda),
                shape = RoundedCornerShape(5.dp)
            ) {
                DialogCardContent(title, closeable, onDismiss, dialogState, content)
            }
        }

        // Registered once when first composed; removed again when the dialog leaves the composition.
        val actionHandler = remember {
            val handler = androidx.compose.foundation.contextmenu.g(3, dialogState, cancelable)
            PlatformHolder.lazyValue.value.add(handler)
            handler
        }

        // The Unit key keeps this effect from restarting on recomposition.
        DisposableEffect(Unit) {
            onDispose {
                PlatformHolder.lazyValue.value.remove(actionHandler)
            }
        }
    }
}
