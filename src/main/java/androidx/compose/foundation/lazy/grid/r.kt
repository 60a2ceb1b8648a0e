/*
 * Captures six values and, when invoked with a prefetch result scope, forwards them with that
 * scope to `LazyGridState$prefetchScope$1`.a and returns its result.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import kotlin.jvm.internal.Ref

class r(
    list: ArrayList<*>,
    @JvmField val b: Ref.IntRef,
    @JvmField val c: List<*>,
    @JvmField val d: (Any?) -> Any?,
    @JvmField val e: Int,
    @JvmField val f: LazyGridMeasureResult,
) : (Any?) -> Any? {
    @JvmField val a: List<*> = list

    override operator fun invoke(p1: Any?): Any? {
        // Any other argument type fails this cast with ClassCastException.
        val request = p1 as LazyLayoutPrefetchState.PrefetchResultScope
        return `LazyGridState$prefetchScope$1`.a(
            a, b, c, d,
            e, f, request)
    }
}
