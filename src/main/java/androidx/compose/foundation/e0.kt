/*
 * Implements a one-argument function whose kind picks one of five bodies. Kinds 0 to 3 cast owner,
 * index and argument to the types their branch expects and forward them along with the call
 * argument, and any other kind updates a ClassnameListActivity. Fields never change after
 * construction, so an instance always runs the same branch, and a field of the wrong type fails
 * with ClassCastException on the first call.
 */
package androidx.compose.foundation

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.buildAnnotatedString

import cn.valretra.sckit.activity.ClassnameListActivity
import cn.valretra.sckit.activity.SearchedString

// Lambda shared by several call sites; kind selects which body runs.
public class e0(
    @JvmField val owner: Any,
    @JvmField val index: Int,
    @JvmField val argument: Any,
    @JvmField val kind: Int
) : (Any?) -> Any? {
  /**
   * Only reorders index and argument for the primary constructor, so both constructors produce the
   * same fields.
   */
  public constructor(owner: Any, argument: Any, index: Int, kind: Int) :
      this(owner, index, argument, kind)

  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> ScrollNode.d(owner as ScrollNode, index, argument as Placeable,
        p1 as Placeable.PlacementScope)
    1 -> `LazyListState$prefetchScope$1`.a(owner as (Any?) -> Any?, index,
        argument as LazyListMeasureResult, p1 as LazyLayoutPrefetchState.PrefetchResultScope)
    2 -> ImeEditCommand_androidKt.a(owner as String, argument as List<*>, index,
        p1 as TextFieldBuffer)
    3 -> RecomposeScopeImpl.a(owner as RecomposeScopeImpl, index,
        argument as MutableObjectIntMap<RecomposeScopeImpl>, p1 as Composition)
    else -> {
      val activity = owner as ClassnameListActivity
      val s = argument as SearchedString
      val string = p1 as String
      // s.index is the entry's place in the full classname list, while index is its place in
      // searchResults, e.g. result 2 may hold list entry 17.
      activity.classnameList.set(s.index, string)
      activity.searchResults[index] = SearchedString(buildAnnotatedString {
        append(string)
      }, s.index)
      activity.setLoading(true)
      Unit
    }
  }
}
