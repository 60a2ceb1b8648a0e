/*
 * Change handler of the plain field: it stores the new string in value, then passes it to
 * onValueChange unless that is null.
 */
package cn.valretra.af.view

import androidx.compose.runtime.u2bbu2cf_2

import kotlin.jvm.internal.Lambda
import kotlin.u1427_2


internal class NormalTextFieldValueChange(
    private val value: u2bbu2cf_2,
    private val onValueChange: Function1<Any?, Any?>?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        invoke(o as String)
        return u1427_2.ʾ
    }

    fun invoke(it: String) {
        // The order matters: onValueChange runs after value already holds the new text.
        value.setValue(it)
        onValueChange?.invoke(it)
    }
}
