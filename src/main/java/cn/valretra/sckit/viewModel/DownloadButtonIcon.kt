/*
 * This holds the Android icon from assets, drawn at 25 dp, as a reusable composable lambda for the
 * task detail's download button.
 */
package cn.valretra.sckit.viewModel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.valretra.sckit.view.painterResource

internal object DownloadButtonIcon {
    val content: @Composable () -> Unit = {
        Image(
            painter = painterResource(
                "icon/ic_android.png"
            ),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
    }

}
