/*
 * Forwards a one-argument call to either the mouse-wheel body or the companion body, passing five
 * captures cast to that branch's types.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument lambda; [a] selects which body runs.
 */
class x_2(
  @JvmField val b: Any?,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val e: Any?,
  @JvmField val f: Any?,
  @JvmField val a: Int
) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
    return when (a) {
      // Here p1 is cast to Float; the other branch passes it uncast, and any selector besides 0
      // goes there.
      0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.d(
        b as MouseWheelScrollingLogic?, c as Ref.ObjectRef<*>?, d as Ref.FloatRef?, e as ScrollingLogic?, f as Ref.BooleanRef?, p1 as Float?
      )
      else -> AnchoredDraggableState.Companion.h(
        b as Function1<*, *>?, c as f4.a_2?, d as AnimationSpec<*>?, e as DecayAnimationSpec<*>?, f as Function1<*, *>?, p1
      )
    }
  }
}
