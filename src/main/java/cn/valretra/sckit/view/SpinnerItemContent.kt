package cn.valretra.sckit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the row's inputs so the row can be drawn by calling the object. sizeState is shared with
 * the caller, which receives the row's measured size.
 */
class SpinnerItemContent(val sizeState: MutableState<Size>, val icon: Painter, val labelProvider: (Any?) -> String, val item: Any?) {
	@Composable
	operator fun invoke() {
		Row(
							Modifier.onGloballyPositioned {
								sizeState.value = Size(
									it.size.width.toFloat(),
									it.size.height.toFloat(),
								)
							}.padding(0.dp, 10.dp),
							Arrangement.Start,
							Alignment.Top,
						) {
							// The Row aligns to Top, but the icon and text each align themselves
							// to the vertical center.
							Icon(
								icon,
								null,
								Modifier.size(20.dp).align(Alignment.CenterVertically),
							)
							// fillMaxWidth makes the label take the space left after the icon.
							// maxLines = 1 cuts long labels to a single line.
							Text(
								labelProvider(item),
								Modifier.align(Alignment.CenterVertically).fillMaxWidth(),
								fontSize = 12.sp,
								maxLines = 1,
							)
						}
		return
	}
}
