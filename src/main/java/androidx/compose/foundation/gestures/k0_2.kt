/*
 * Forwards each call to one of two outside bodies; the constructor used fixes [a], so an instance
 * always takes the same branch.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument lambda; [a] selects which body runs.
 */
class k0_2 : Function1<Any?, Any?> {
  /**
   * Set to 1 by the lazy-layout constructor and 0 by the animation-state one; no other value is
   * produced.
   */
  @JvmField val a: Int
  @JvmField val b: Float
  @JvmField val c: Any?
  @JvmField val d: Any?

  constructor(b: Float, c: Ref.FloatRef, d: LazyLayoutScrollScope) {
    a = 1
    this.b = b
    this.c = c
    this.d = d
  }

  constructor(c: UpdatableAnimationState, b: Float, d: Function1<*, *>) {
    a = 0
    this.c = c
    this.b = b
    this.d = d
  }

  override operator fun invoke(p1: Any?): Any? {
    return when (a) {
      // p1 is cast to non-null Long, so a null argument fails here.
      0 -> UpdatableAnimationState.b(c as UpdatableAnimationState?, b, d as Function1<*, *>?, p1 as Long)
      else -> LazyLayoutScrollScopeKt.b(b, c as Ref.FloatRef?, d as LazyLayoutScrollScope?, p1 as AnimationScope<*, *>?)
    }
  }
}
