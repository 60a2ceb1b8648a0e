/*
 * A no-argument function that casts its two fields by kind and forwards them to BackgroundNode,
 * MarqueeModifierNode or FocusableNode.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import kotlin.jvm.internal.Ref

// Lambda shared by several call sites; kind selects which body runs.
public class g(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> BackgroundNode.a(first as BackgroundNode, second as ContentDrawScope)
    // MarqueeSpacing comes first here and the node second, the reverse of the other branches.
    1 -> MarqueeModifierNode.c(first as MarqueeSpacing, second as MarqueeModifierNode)
    else -> FocusableNode.a(first as Ref.ObjectRef<FocusableNode>, second as FocusableNode)
  }
}
