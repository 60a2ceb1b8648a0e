/*
 * Provides one function object whose integer selector chooses which single-argument body runs, for
 * font resolution, text field, saved-state, dialog and request callbacks. Each branch casts the
 * argument to the type it expects, so a wrong type throws ClassCastException, and branches 0 to 10
 * and 14 also throw NullPointerException on null. Branch 17 opens the keystore import dialog and
 * passes a new instance with selector 25 as a callback, which dismisses a DialogState.
 */
package androidx.compose.ui.text

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.TextFieldValue

import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.ImportKeystoreContent
import cn.valretra.sckit.dialog.showRequestErrorDialog
import cn.valretra.sckit.manager.HttpManager

import app.loading.DialogState
import app.locale.StringResources

import java.io.File

// Merged single-argument lambda bodies, chosen by index.
class e(@JvmField val selector: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    return when (selector) {
      0 -> x(p1!!)
      1 -> t(p1!!)
      2 -> s(p1!!)
      3 -> R(p1!!)
      4 -> z(p1!!)
      5 -> H(p1!!)
      6 -> f(p1!!)
      7 -> q(p1!!)
      8 -> e(p1!!)
      9 -> c(p1!!)
      10 -> a(p1!!)
      11 -> FontFamilyResolverImpl.c(p1 as TypefaceResult.Immutable)
      12 -> FontFamilyResolverImpl.b(p1 as TypefaceResult.Immutable)
      13 -> FontListFontFamilyTypefaceAdapter.a(p1 as TypefaceRequest)
      14 -> TextFieldValue.b(p1!!)
      15 -> androidx.savedstate.serialization.a(p1 as List<*>)
      // Returns the argument unchanged once cast, so any non-Int argument throws.
      16 -> p1 as Int
      17 -> {
        val path = (p1 as File).absolutePath
        // Each field starts as an empty mutable state, and the same state objects are handed to
        // ImportKeystoreContent below.
        val keystoreName = mutableStateOf("")
        val password = mutableStateOf("")
        val passwordConfirm = mutableStateOf("")
        DialogLauncher.show(StringResources.getInstance().importKeystoreTitle(), false, e(25), false,
          composableLambdaInstance(1284221891, true,
            ImportKeystoreContent(path, keystoreName, password, passwordConfirm)), 38)
        Unit
      }
      // The cast only checks the argument type, and the branch yields Unit whether the value is
      // true or false.
      18 -> {
        p1 as Boolean
        Unit
      }
      // Selectors 19 to 21, 23 to 27 and every selector outside 0 to 28 share this dismiss body.
      19 -> (p1 as DialogState).dismiss()
      20 -> (p1 as DialogState).dismiss()
      21 -> (p1 as DialogState).dismiss()
      22 -> {
        p1 as HttpManager.RequestBuilder
        Unit
      }
      23 -> (p1 as DialogState).dismiss()
      24 -> (p1 as DialogState).dismiss()
      25 -> (p1 as DialogState).dismiss()
      26 -> (p1 as DialogState).dismiss()
      27 -> (p1 as DialogState).dismiss()
      28 -> showRequestErrorDialog(6, null, p1 as Throwable)
      else -> (p1 as DialogState).dismiss()
    }
  }
}
