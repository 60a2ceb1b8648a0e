/*
 * Forwards each two-argument call to one of four outside bodies picked by [a], casting the
 * captured [b] and [c] and both arguments to that branch's types when the call runs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda; [a] selects which body runs.
 */
class a0_2(@JvmField val b: Serializable?, @JvmField val c: Any?, @JvmField val a: Int) : Function2<Any?, Any?, Any?> {
  /**
   * Stores the scope in c and the ref in b with selector 3, which reaches the else branch, the
   * only branch that passes c before b.
   */
  constructor(c: AnchoredDragScope, b: Ref.FloatRef) : this(b, c, 3)

  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    return when (a) {
      0 -> `ScrollExtensionsKt$animateScrollBy$2`.d(b as Ref.FloatRef?, c as ScrollScope?, p1 as Float?, p2 as Float?)
      1 -> `ScrollExtensionsKt$animateScrollBy$4`.d(b as Ref.LongRef?, c as Scroll2DScope?, p1 as Offset?, p2 as Offset?)
      2 -> `Scrollable2DKt$semanticsScrollBy$2`.d(b as Ref.LongRef?, c as NestedScrollScope?, p1 as Offset?, p2 as Offset?)
      else -> AnchoredDraggableKt.f(c as AnchoredDragScope?, b as Ref.FloatRef?, p1 as Float?, p2 as Float?)
    }
  }
}
