/*
 * Wraps content and a changed value as a two-argument function: when called with a composer, it
 * forwards content, the composer and ufe73_2.ʻˊ(changed or 1) to u2bf_2.ʾ and returns u1427_2.ʾ.
 */
package cn.valretra.af.view

import androidx.compose.foundation.text.ufe73_2
import androidx.compose.runtime.u2d1_2

import kotlin.jvm.internal.Lambda
import kotlin.u1427_2


internal class DecorationBoxLambda2(private val content: Function2<Any?, Any?, Any?>, private val changed: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as u2d1_2, (o1 as Number).toInt())
        return u1427_2.ʾ
    }

    fun invoke(p: u2d1_2, i: Int) {
        // The int argument i is not read; the flags always come from the stored changed value.
        u2bf_2.ʾ(content, p, ufe73_2.ʻˊ(changed or 1))
    }
}
