/*
 * Forwards an animation-frame callback to the rotation or zoom body, passing the same captured ref
 * and transform scope either way.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.Ref

/**
 * Shared animation frame lambda; [a] selects rotation (0) or zoom (otherwise).
 */
class j0(@JvmField val b: Ref.FloatRef, @JvmField val c: TransformScope, @JvmField val a: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? {
    return when (a) {
      // Any selector other than 0 runs the zoom body.
      0 -> `TransformableStateKt$animateRotateBy$2`.d(b, c, p1 as AnimationScope<*, *>?)
      else -> `TransformableStateKt$animateZoomBy$3`.d(b, c, p1 as AnimationScope<*, *>?)
    }
  }
}
