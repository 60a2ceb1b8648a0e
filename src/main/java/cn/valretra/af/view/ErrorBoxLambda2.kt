/*
 * Holds a modifier, an optional error text, content and a changed value; each call forwards all of
 * them with the composer to u2bf_2.ʿ, with ufe73_2.ʻˊ(changed or 1) in place of changed, and
 * returns u1427_2.ʾ.
 */
package cn.valretra.af.view

import androidx.compose.foundation.text.ufe73_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.u1d54_2

import kotlin.jvm.internal.Lambda
import kotlin.u1427_2


internal class ErrorBoxLambda2(
    private val modifier: u1d54_2,
    private val error: String?,
    private val content: Function2<Any?, Any?, Any?>,
    private val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as u2d1_2, (o1 as Number).toInt())
        return u1427_2.ʾ
    }

    fun invoke(p: u2d1_2, i: Int) {
        // changed is ORed with 1 before ufe73_2.ʻˊ, so bit 0 is always set in what u2bf_2.ʿ
        // receives as input to that call.
        u2bf_2.ʿ(modifier, error, content, p, ufe73_2.ʻˊ(changed or 1))
    }
}
