package cn.valretra.sckit.viewModel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import u2bfu2c6.assetPainter

internal object TaskDetailViewModelLambda1 {
    val content: @Composable () -> Unit = {
        Image(
            painter = assetPainter(
                currentComposer,
                "icon/ic_android.png"
            ),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
    }

}
