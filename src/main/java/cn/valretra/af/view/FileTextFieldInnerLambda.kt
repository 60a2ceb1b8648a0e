/*
 * Calls the inner text field inside the decoration node. Unless the bits of i under 0b1011 equal 2
 * and composer.ʾʾ() returns true, it invokes innerTextField with the composer and dirty and 14.
 * Those bits 1–3 were set by FileTextFieldInnerTextFieldLambda from its comparison of
 * innerTextField.
 */
package cn.valretra.af.view

import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2d1_2

import kotlin.jvm.internal.Lambda
import kotlin.u1427_2


internal class FileTextFieldInnerLambda(private val innerTextField: Function2<Any?, Any?, Any?>, private val dirty: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as u2d1_2, (o1 as Number).toInt())
        return u1427_2.ʾ
    }

    fun invoke(p: u2d1_2, i: Int) {
        if ((i and 0b1011) == 2) {
            val composer = p as u1d54_2
            if (composer.ʾʾ()) {
                composer.ʻʿ()
                return
            }
        }
        val local = u1d62_2.ʾ
        // Only bits 1–3 of dirty are forwarded. Example: if the comparison returned true they hold
        // 4, so innerTextField gets 4.
        innerTextField.invoke(p, dirty and 14)
    }
}
