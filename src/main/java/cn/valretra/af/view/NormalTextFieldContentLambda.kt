/*
 * Renders the editable text of the plain field. Unless a skip is allowed, it builds a modifier
 * around focusRequester and a text style in ufe76_2.ʿ. It then reads the text from value and
 * passes both, with a cached NormalTextFieldValueChange, to ufe73_2.ˈ. The decoration slot gets
 * u2be_2.ʾ instead of a lambda of its own.
 */
package cn.valretra.af.view

import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.text.ufe73_2
import androidx.compose.foundation.u2cb_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u2bbu2cf_2
import androidx.compose.runtime.u2cf_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.focus.u1d62_2
import androidx.compose.ui.graphics.u2bbu2bf_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.text.u2beu2be_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u1d35_2
import kotlin.u1427_2


internal class NormalTextFieldContentLambda(
    private val focusRequester: u1d62_2,
    private val value: u2bbu2cf_2,
    private val onValueChange: Function1<Any?, Any?>?,
    private val dirty: Int
) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as u2d1_2, (o1 as Number).toInt())
        return u1427_2.ʾ
    }

    fun invoke(p: u2d1_2, i: Int) {
        // Skipping needs the bits of i under mask 11 to equal 2 and composer.ʾʾ() to return true;
        // composer.ʻʿ() then replaces the body.
        if ((i and 11) == 2) {
            val skipComposer = p as u1d54_2
            if (skipComposer.ʾʾ()) {
                skipComposer.ʻʿ()
                return
            }
        }
        val local = androidx.compose.runtime.u1d62_2.ʾ
        val focusOrderModifier = androidx.compose.ui.focus.u2be_2.י(
            u2bbu5d9_2.ˉ(androidx.compose.ui.u5d9.ﹶ),
            focusRequester
        )
        val modifier =
            u2cb_2.ˋ(
                focusOrderModifier,
                1,
                ufe76_2.ˆ
            )
        val color = ufe76_2.ʿ
        val textStyle = u2beu2be_2(
            color,
            u1d35_2.ʻـ(
                12
            ),
            androidx.compose.ui.text.style.u5d9(5),
            u1d35_2.ʻـ(
                20
            ),
            16613372
        )
        val colorAtFrequency = u2bbu2bf_2(
            color
        )
        // value must hold a non-null String or this cast throws.
        val text = value.getValue() as String
        val composer = p as u1d54_2
        composer.ʻˏ(511388516)
        // Both composer.ˊ calls always run, since or does not short-circuit. A change in either,
        // or an empty cache (u2cf_2.ﹶ), builds and stores a new handler.
        val changed = composer.ˊ(value) or composer.ˊ(onValueChange)
        var handler = composer.ˈˈ()
        if (changed || handler == u2cf_2.ﹶ) {
            handler = NormalTextFieldValueChange(
                value,
                onValueChange
            )
            composer.ʻﹳ(handler)
        }
        composer.ﾞ(false)
        // The same handler object reaches ufe73_2.ˈ while value and onValueChange stay unchanged.
        ufe73_2.ˈ(
            text,
            handler as Function1<Any?, Any?>,
            modifier,
            false,
            false,
            textStyle,
            null,
            null,
            true,
            1,
            0,
            null,
            null,
            null,
            colorAtFrequency,
            u2be_2.ʾ,
            composer,
            905969664,
            221184,
            15576
        )
    }
}
