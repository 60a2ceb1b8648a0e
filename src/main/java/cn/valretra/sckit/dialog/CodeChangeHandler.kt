package cn.valretra.sckit.dialog

import androidx.compose.runtime.u2bbu2cf_2

import kotlin.jvm.internal.Lambda

internal class CodeChangeHandler(private val codeContent: u2bbu2cf_2) : Lambda(1),
    Function1<Any?, Any?> {
    override fun invoke(code: String) {
        // Stores each code exactly as given, with no trimming or validation here.
        codeContent.value = code
    }
}
