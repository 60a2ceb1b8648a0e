/*
 * Provides one two-argument function object whose integer selector picks the body, used as savers,
 * a file comparator, character and header predicates, coroutine-context folds and serializer
 * lookups. The fold branches take the accumulator in the first argument and one context element in
 * the second, and their result becomes the next accumulator. Branch 21 writes into a shared
 * ThreadState in place, so its arrays must already be large enough for every ThreadContextElement
 * before the fold begins.
 */
package androidx.compose.ui.text

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion

import cn.valretra.sckit.view.fileSelector.FileItem

import com.fasterxml.jackson.annotation.i0_2

import http.TextMatcher

import records.RecordReader

import serializers.TypeArgumentProvider

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ThreadState

// Merged two-argument lambda bodies, chosen by index.
class f(@JvmField val selector: Int) : (Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (selector) {
      0 -> L(p1 as SaverScope, p2 as TextLinkStyles)
      1 -> d(p1 as SaverScope, p2 as PlatformParagraphStyle)
      2 -> b(p1 as SaverScope, p2 as LineBreak)
      3 -> f(p1 as SaverScope, p2 as TextMotion)
      4 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
      5 -> {
        // With lastModified values 200 and 100 the result is -1, so the newer file is placed
        // first, and equal times give 0.
        val left = (p1 as FileItem).lastModified
        val right = (p2 as FileItem).lastModified
        // Descending order
        if (left > right) -1 else if (left < right) 1 else 0
      }
      // The index is cast but ignored, and only a plain space matches, not tabs or other
      // whitespace.
      6 -> {
        val ch = p1 as Char
        p2 as Int
        ch == ' '
      }
      7 -> {
        val ch = p1 as Char
        p2 as Int
        ch == ' '
      }
      // An index outside the text throws IndexOutOfBoundsException.
      8 -> (p1 as CharSequence)[p2 as Int]
      9 -> (p1 as TextMatcher).text[p2 as Int]
      // Every header except Content-Length passes, matched regardless of case, so "content-length"
      // is also dropped, and the value plays no part.
      10 -> {
        val name = p1 as String
        p2 as String
        name.equals("Content-Length", ignoreCase = true).not()
      }
      11 -> {
        val name = p1 as String
        p2 as String
        name.equals("Content-Length", ignoreCase = true).not()
      }
      12 -> CombinedContext.a(p1 as String, p2 as CoroutineContext.Element)
      // Any earlier element with the same key is removed first, so the new element replaces it
      // instead of appearing twice.
      13 -> {
        val acc = p1 as CoroutineContext
        val element = p2 as CoroutineContext.Element
        val removed = acc.minusKey(element.key)
        // When nothing else remains, the element alone is the result, with no combined wrapper.
        if (removed === EmptyCoroutineContext) {
          element
        } else {
          // Keep the interceptor last in the combined context
          val interceptor = removed[ContinuationInterceptor]
          if (interceptor == null) {
            CombinedContext(removed, element)
          } else {
            val left = removed.minusKey(ContinuationInterceptor)
            if (left === EmptyCoroutineContext) {
              CombinedContext(element, interceptor)
            } else {
              CombinedContext(CombinedContext(left, element), interceptor)
            }
          }
        }
      }
      14 -> {
        // The flag passes through unchanged and the element is ignored.
        val flag = p1 as Boolean
        p2 as CoroutineContext.Element
        flag
      }
      15 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
      16 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
      17 -> p1 == p2
      18 -> SafeCollector.d(p1 as Int, p2 as CoroutineContext.Element)
      // Starting from 0, the first thread element is returned itself, a second sees a non-Int
      // accumulator and gives 2, and a third gives 3, while other elements leave the accumulator
      // as it was.
      19 -> {
        val element = p2 as CoroutineContext.Element
        if (element is ThreadContextElement<*>) {
          val count = p1 as? Int ?: 1
          if (count == 0) element else count + 1
        } else {
          p1
        }
      }
      20 -> {
        // The first ThreadContextElement found is kept, later ones never replace it, and other
        // elements leave null unchanged.
        val found = p1 as ThreadContextElement<*>?
        val element = p2 as CoroutineContext.Element
        found ?: (element as? ThreadContextElement<*>)
      }
      21 -> {
        val state = p1 as ThreadState
        val element = p2 as CoroutineContext.Element
        // Each thread element's updateThreadContext result and the element itself are stored at
        // the same index i before i advances, so arrays shorter than the number of thread elements
        // cause ArrayIndexOutOfBoundsException.
        if (element is ThreadContextElement<*>) {
          @Suppress("UNCHECKED_CAST")
          val threadElement = element as ThreadContextElement<Any?>
          val value = threadElement.updateThreadContext(state.context)
          val index = state.i
          state.values[index] = value
          state.i = index + 1
          state.elements[index] = threadElement
        }
        state
      }
      22 -> {
        val clazz = p1 as KClass<*>
        @Suppress("UNCHECKED_CAST")
        val types = p2 as List<KType>
        // The result of i0_2.E is forced non-null, so a null there throws NullPointerException.
        val serializers = i0_2.E(kotlinx.serialization.modules.h.a, types, true)!!
        i0_2.x(clazz, serializers, TypeArgumentProvider(types, 0))
      }
      else -> {
        // The steps match the branch above except that TypeArgumentProvider gets 1 instead of 0.
        val clazz = p1 as KClass<*>
        @Suppress("UNCHECKED_CAST")
        val types = p2 as List<KType>
        val serializers = i0_2.E(kotlinx.serialization.modules.h.a, types, true)!!
        val serializer = i0_2.x(clazz, serializers, TypeArgumentProvider(types, 1))
        // A non-null serializer is wrapped by RecordReader.nullable, while a null one stays null.
        if (serializer != null) RecordReader.nullable(serializer) else null
      }
    }
  }
}
