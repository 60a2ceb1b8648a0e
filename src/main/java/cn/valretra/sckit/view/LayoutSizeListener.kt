/*
 * Layout callback that writes a measured size into a shared state. With kind 0 it stores a float
 * Size, and with any other kind it stores only the integer pixel width.
 */
package cn.valretra.sckit.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

class LayoutSizeListener(
	val sizeState: MutableState<Any>,
	val kind: Int,
) : (LayoutCoordinates) -> Unit {
	override fun invoke(it: LayoutCoordinates) {
		when (kind) {
			0 -> {
				// Example: a 300x120 px layout stores Size(300f, 120f) here, while the else branch
				// would store 300.
				sizeState.value = Size(it.size.toSize().width, it.size.toSize().height)
			}

			else -> {
				sizeState.value = it.size.width
			}
		}
	}
}
