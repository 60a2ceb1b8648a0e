/*
 * Supplies a static helper that calls LazyGridItemScope.animateItem inside the given scope,
 * swapping in a fixed spring for each spec that a bitmask selects.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

abstract class k {
    companion object {
        /**
         * Calls [LazyGridItemScope.animateItem] on [modifier], replacing each spec whose bit is
         * set in [mask] with a medium-low stiffness spring.
         */
        @JvmStatic
        fun a(
            scope: LazyGridItemScope,
            modifier: Modifier,
            fadeInSpec: FiniteAnimationSpec<Float>?,
            placementSpec: FiniteAnimationSpec<IntOffset>?,
            fadeOutSpec: FiniteAnimationSpec<Float>?,
            mask: Int,
            marker: Any?,
        ): Modifier {
            // A non-null marker always throws, so callers must pass null here, and no animation is
            // applied in that case.
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateItem")
            }
            return with(scope) {
                // Bit 1 picks the fade-in spec, bit 2 the placement spec and bit 4 the fade-out
                // spec. With mask 5, both fades become springs and placementSpec passes through
                // unchanged. The placement spring also carries the IntOffset visibility threshold.
                modifier.animateItem(
                    if ((mask and 1) != 0) spring<Float>(stiffness = Spring.StiffnessMediumLow) else fadeInSpec,
                    if ((mask and 2) != 0) spring<IntOffset>(stiffness = Spring.StiffnessMediumLow,
                        visibilityThreshold = IntOffset.VisibilityThreshold) else placementSpec,
                    if ((mask and 4) != 0) spring<Float>(stiffness = Spring.StiffnessMediumLow) else fadeOutSpec
                )
            }
        }
    }
}
