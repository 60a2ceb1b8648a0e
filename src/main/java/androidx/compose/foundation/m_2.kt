/*
 * Implements a one-argument function with twelve bodies selected by kind. Kinds 0 through 9 cast
 * the three stored fields and the argument and forward them to Compose or lifecycle helpers. Kind
 * 10 passes picked keystore bytes on, flags the upload state and runs a callback, and kind 11 maps
 * a header name to a string. The secondary constructor always builds kind 11, so every other kind
 * comes from the primary constructor, whose field types must match the branch.
 */
package androidx.compose.foundation

import android.content.Context

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope

import cn.valretra.sckit.task.upload.UploadState

import io.ktor.http.content.j_2

import java.util.ArrayList

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.c0_2

// Lambda shared by several call sites; kind selects which body runs.
public class m_2(
    @JvmField val first: Any,
    @JvmField val kind: Int,
    @JvmField val second: Any,
    @JvmField val third: Any
) : (Any?) -> Any? {
  // Resolves a header value for the given content, falling back to the lookups.
  public constructor(
      content: j_2,
      headerLookup: (String) -> String?,
      headersLookup: (String) -> List<String>?
  ) : this(content, 11, headerLookup as FunctionReferenceImpl, headersLookup as FunctionReferenceImpl)

  public override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> BasicTooltipKt.c(first as String, second as c0_2, third as BasicTooltipState,
        p1 as SemanticsPropertyReceiver)
    1 -> LazyStaggeredGridMeasureKt.c(first as List<Int>,
        second as LazyStaggeredGridMeasureContext, third as LazyLayoutMeasureScope,
        p1 as Placeable.PlacementScope)
    2 -> LazyStaggeredGridMeasureKt.a(first as LazyStaggeredGridMeasureContext,
        second as ArrayList<List<Placeable>>, third as LazyLayoutMeasureScope,
        p1 as Placeable.PlacementScope)
    3 -> TextFieldSelectionState.k(first as () -> Unit, second as TextFieldSelectionState,
        third as () -> Unit, p1 as Offset)
    4 -> TextFieldSelectionState.a(first as Ref.LongRef, second as TextFieldSelectionState,
        third as Ref.LongRef, p1 as Offset)
    5 -> TextFieldSelectionState_androidKt.b(first as TextFieldSelectionState, second as c0_2,
        third as Context, p1 as TextContextMenuBuilderScope)
    6 -> Transformations.e(first as (Any?) -> Any?, second as Ref.ObjectRef<LiveData<Any>>,
        third as MediatorLiveData<Any>, p1)
    7 -> LifecycleEffectKt.c(first as LifecycleOwner, second as Lifecycle.Event,
        third as State<() -> Unit>, p1 as DisposableEffectScope)
    8 -> LifecycleEffectKt.e(first as LifecycleOwner, second as LifecycleStartStopEffectScope,
        third as (Any?) -> Any?, p1 as DisposableEffectScope)
    9 -> LifecycleEffectKt.s(first as LifecycleOwner, second as LifecycleResumePauseEffectScope,
        third as (Any?) -> Any?, p1 as DisposableEffectScope)
    10 -> {
      val keystoreTarget = first as org.commonmark.internal.l
      val uploadState = second as UploadState
      val onKeystoreLoaded = third as androidx.compose.foundation.lazy.i
      // The bytes go to keystoreTarget under the "keystore" key first, so the flag and callback
      // that follow run only if that call returns without throwing.
      keystoreTarget.e("keystore", p1 as ByteArray)
      uploadState.keystoreSelected = true
      onKeystoreLoaded.invoke()
      Unit
    }
    else -> {
      val content = first as j_2
      // Both lookups are held as FunctionReferenceImpl and are cast back to function types only in
      // the branch that calls them.
      val headerLookup = second as FunctionReferenceImpl
      val headersLookup = third as FunctionReferenceImpl
      val header = p1 as String
      // Content-Length and Content-Type use only the content's own values and give an empty string
      // when those are null. User-Agent tries content.c().get, then headerLookup, then the literal
      // "ktor-client". Any other name takes content.c().k, else headersLookup, else an empty list,
      // and joins the values with ";". So values a and b give "a;b", and a missing header gives an
      // empty string. A non-null empty list from the content stops the fallback.
      when (header) {
        "Content-Length" -> content.a()?.toString() ?: ""
        "Content-Type" -> content.b()?.toString() ?: ""
        "User-Agent" -> content.c().get("User-Agent")
            ?: (headerLookup as (String) -> String?).invoke("User-Agent")
            ?: "ktor-client"
        else -> (content.c().k(header)
            ?: (headersLookup as (String) -> List<String>?).invoke(header)
            ?: emptyList()).joinToString(";")
      }
    }
  }
}
