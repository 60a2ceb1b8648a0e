/*
 * Forwards each call to one of two outside bodies chosen by [a].
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda; [a] selects which body runs.
 */
class s_2(@JvmField val b: Any?, @JvmField val a: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Function2<Any?, Any?, Any?> {
  /**
   * Branch 0 expects node, long ref and tracker with a change and offset; any other value expects
   * float ref, scrolling logic and scope with two floats, and a mismatch fails at the cast.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    return when (a) {
      0 -> `DragGestureNode$initializePointerInputNode$1`.c(
        b as DragGestureNode?, c as Ref.LongRef?, d as VelocityTracker?, p1 as PointerInputChange?, p2 as Offset?
      )
      else -> `ScrollableKt$semanticsScrollBy$2`.d(
        b as Ref.FloatRef?, c as ScrollingLogic?, d as NestedScrollScope?, p1 as Float?, p2 as Float?
      )
    }
  }
}
