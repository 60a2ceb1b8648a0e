/*
 * A one-argument function with two bodies, where the private kind is fixed by whichever public
 * constructor runs. The Rect and ColorFilter constructor gives kind 0, which forwards to
 * BorderModifierNode with a ContentDrawScope. The FloatArray constructor gives kind 1, which
 * forwards to MultiParagraph with a ParagraphInfo.
 */
package androidx.compose.foundation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import java.io.Serializable

import kotlin.jvm.internal.Ref

// Lambda shared by several call sites; kind selects which body runs.
public class s_2 private constructor(
    @JvmField val kind: Int,
    @JvmField val packed: Long,
    @JvmField val values: Any,
    @JvmField val counter: Serializable,
    @JvmField val ref: Any
) : (Any?) -> Any? {
  public constructor(packed: Long, values: FloatArray, counter: Ref.IntRef, ref: Ref.FloatRef) :
      this(1, packed, values, counter, ref)

  /**
   * counter holds an ObjectRef here and an IntRef for kind 1, which is why its declared type is
   * the shared Serializable.
   */
  public constructor(values: Rect, counter: Ref.ObjectRef<*>, packed: Long, ref: ColorFilter) :
      this(0, packed, values, counter, ref)

  public override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> BorderModifierNode.e(values as Rect, counter as Ref.ObjectRef<*>, packed,
        ref as ColorFilter, p1 as ContentDrawScope)
    else -> MultiParagraph.a(packed, values as FloatArray, counter as Ref.IntRef,
        ref as Ref.FloatRef, p1 as ParagraphInfo)
  }
}
