/*
 * A one-argument function holding a single target, with six bodies selected by kind. Each body
 * casts the target and the call argument to its branch's types and forwards them to ClickableNode,
 * MarqueeModifierNode, BasicTooltipKt, BorderModifierNode, ClickableKt or ScrollState.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode

import kotlin.jvm.internal.Ref

// Lambda shared by several call sites; kind selects which body runs.
public class u_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {
  public override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(target as ClickableNode,
        p1 as Offset)
    // The stored target is the outer ContentDrawScope, while the argument is the DrawScope
    // supplied at call time.
    1 -> MarqueeModifierNode.a(target as ContentDrawScope, p1 as DrawScope)
    2 -> BasicTooltipKt.f(target as BasicTooltipState, p1 as DisposableEffectScope)
    3 -> BorderModifierNode.c(target as BorderModifierNode, p1 as CacheDrawScope)
    4 -> ClickableKt.a(target as Ref.BooleanRef, p1 as TraversableNode)
    else -> ScrollState.a(target as ScrollState, p1 as Float)
  }
}
