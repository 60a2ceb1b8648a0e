/*
 * Stores each new code string passed to the callback into the shared MutableState, replacing the
 * previous value.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.MutableState

internal class CodeChangeHandler(private val codeContent: MutableState<String>) : (String) -> Unit {
    override fun invoke(code: String) {
        codeContent.value = code
    }
}
