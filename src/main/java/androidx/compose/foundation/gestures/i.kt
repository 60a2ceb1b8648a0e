/*
 * Forwards a one-argument call to one of three outside bodies chosen by [a], handing each the four
 * captured values and the argument, all cast to that branch's types.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.f1_2

/**
 * Shared one-argument lambda; [a] selects which body runs.
 */
class i(
  @JvmField val b: Any?,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val e: Any?,
  @JvmField val a: Int
) : Function1<Any?, Any?> {
  /**
   * Takes d after e, yet stores them in primary order; selector 2 reaches the else branch, which
   * passes e before d.
   */
  constructor(b: Ref.FloatRef, c: MouseWheelScrollingLogic, e: NestedScrollScope, d: Function1<*, *>) : this(b, c, d, e, 2)

  override operator fun invoke(p1: Any?): Any? {
    return when (a) {
      0 -> `ContentInViewNode$launchAnimation$2$1`.e(
        b as ContentInViewNode?, c as UpdatableAnimationState?, d as f1_2?, e as NestedScrollScope?, p1 as Float?
      )
      1 -> `DefaultFlingBehavior$performFling$2`.d(
        b as Ref.FloatRef?, c as ScrollScope?, d as Ref.FloatRef?, e as DefaultFlingBehavior?, p1 as AnimationScope<*, *>?
      )
      else -> MouseWheelScrollingLogic.b(
        b as Ref.FloatRef?, c as MouseWheelScrollingLogic?, e as NestedScrollScope?, d as Function1<*, *>?, p1 as AnimationScope<*, *>?
      )
    }
  }
}
