/*
 * Draws a vertical scrollbar for a lazy list through a draw scope after calling ʾ on it. The bar's
 * offset scales with the index of the first visible element, and its length with the number of
 * visible elements. alphaDelegate controls both whether it draws and the alpha value passed on.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.lazy.u1427u1427_2
import androidx.compose.foundation.lazy.u2071_2
import androidx.compose.runtime.State
import androidx.compose.ui.node.u2cbu2cb_2

import kotlin.collections.ufe76_2
import kotlin.jvm.internal.u1d35_2

import kotlinx.coroutines.u2beu2be_2

internal class SimpleVerticalScrollbarDraw(
    private val state: u1427u1427_2,
    private val width: Float,
    private val alphaDelegate: State<Float>,
) : (u1427u1427.u2c9_2) -> Unit {
    override fun invoke(drawWithContent: u1427u1427.u2c9_2) {
        val `$this$drawWithContent` = drawWithContent as u2cbu2cb_2
        `$this$drawWithContent`.ʾ()
        val firstVisibleElement = ufe76_2.ʼˏ(state.ˊ().ʾ()) as u2071_2?
        val firstVisibleElementIndex = firstVisibleElement?.ʾ
        // Nothing is drawn when ˆ() is false and alpha is not above zero. Nothing is drawn either
        // when no element is visible, since the index is then null.
        if (!state.ˆ() && !(alphaDelegate.value > 0)) return
        if (firstVisibleElementIndex == null) return
        // The span from ˉ() is divided evenly by ʿ(). For example, a span of 800 with ʿ() giving
        // 40 gives 20 per element. A first visible index of 10 then puts the bar at 200, and 8
        // visible elements make it 160 long.
        val elementHeight = uff9euff9e.u2ca_2.ʿ(`$this$drawWithContent`.ˉ()) / state.ˊ().ʿ()
        val scrollbarOffsetY = firstVisibleElementIndex * elementHeight
        val scrollbarHeight = state.ˊ().ʾ().size * elementHeight
        // The x position is the value taken from ˉ() minus width after ᴵᴵ converts it, so the bar
        // ends at that value. The bar's size pairs the converted width with scrollbarHeight.
        u1427u1427.u2ca_2.ˑ(`$this$drawWithContent`, androidx.compose.ui.graphics.ufe76_2.ˉ, u2beu2be_2.ˆ(uff9euff9e.u2ca_2.ˈ(`$this$drawWithContent`.ˉ()) - `$this$drawWithContent`.ᴵᴵ(width), scrollbarOffsetY), u1d35_2.ﾞﾞ(`$this$drawWithContent`.ᴵᴵ(width), scrollbarHeight), alphaDelegate.value, 112)
    }
}
