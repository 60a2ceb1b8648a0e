/*
 * Forwards a one-argument call to one of seven outside bodies chosen by [a], casting the two
 * captures and the argument to that branch's types.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.Ref

/**
 * Shared one-argument lambda; [a] selects which body runs.
 */
class u_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function1<Any?, Any?> {
  /**
   * Values outside 0 to 5 all reach the last branch.
   */
  override operator fun invoke(p1: Any?): Any? {
    // Branches 0 to 2 take a drag delta, 3 and 4 an animation scope, 5 a throwable and the rest a
    // Long.
    return when (a) {
      0 -> `Draggable2DNode$drag$2`.d(b as Drag2DScope?, c as Draggable2DNode?, p1 as DragEvent.DragDelta?)
      1 -> `DraggableNode$drag$2`.d(b as DragScope?, c as DraggableNode?, p1 as DragEvent.DragDelta?)
      2 -> `ScrollableNode$drag$2$1`.d(b as NestedScrollScope?, c as ScrollingLogic?, p1 as DragEvent.DragDelta?)
      3 -> `TransformableStateKt$animateBy$3`.d(b as Ref.ObjectRef<*>?, c as TransformScope?, p1 as AnimationScope<*, *>?)
      4 -> `TransformableStateKt$animatePanBy$2`.d(b as Ref.LongRef?, c as TransformScope?, p1 as AnimationScope<*, *>?)
      5 -> BringIntoViewRequestPriorityQueue.a(
        b as BringIntoViewRequestPriorityQueue?, c as ContentInViewNode.Request?, p1 as Throwable?
      )
      else -> UpdatableAnimationState.a(b as UpdatableAnimationState?, c as Function1<*, *>?, p1 as Long?)
    }
  }
}
