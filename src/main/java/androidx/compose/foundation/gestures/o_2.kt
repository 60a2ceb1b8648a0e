/*
 * Forwards a pointer change and float delta to the horizontal or vertical drag body, with both
 * sharing one captured float ref.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/**
 * Shared drag lambda; [a] selects horizontal (0) or vertical (otherwise) handling.
 */
class o_2(@JvmField val b: Ref.FloatRef, @JvmField val a: Int) : Function2<Any?, Any?, Any?> {
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    // The change may be null, but p2 is cast to non-null Float, so a null delta fails.
    val change = p1 as PointerInputChange?
    val floatValue = p2 as Float
    return when (a) {
      0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.d(b, change, floatValue)
      else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.d(b, change, floatValue)
    }
  }
}
