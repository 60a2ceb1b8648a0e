/*
 * Builds the clickable modifier for the file icon from a given modifier. It reads a cached value
 * from the composer and uses androidx.activity.u2ca_2.ˑ(composer) instead when the cache holds
 * u2cf_2.ﹶ. The modifier, that value and a FileIconClickLambda wrapping onFileIconClick then go to
 * u2cb_2.ˑ, and its result is returned. The calls keyed -916491082 and -492369756 are each
 * followed by one ﾞ(false).
 */
package cn.valretra.af.view

import androidx.compose.foundation.interaction.u1d35_2
import androidx.compose.foundation.u2cb_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2cf_2
import androidx.compose.runtime.u2d1_2

import kotlin.jvm.internal.Lambda


class FileIconComposedLambda(
    private val onFileIconClick: Function0<Any?>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The three untyped arguments are cast in a fixed order, modifier, composer, then a Number
        // turned into Int; any other types throw ClassCastException.
        return invoke(o as androidx.compose.ui.u1d54_2, o1 as u2d1_2, (o2 as Number).toInt())
    }

    fun invoke(thisComposed: androidx.compose.ui.u1d54_2, p: u2d1_2, i: Int): androidx.compose.ui.u1d54_2 {
        val composer = p as androidx.compose.runtime.u1d54_2
        composer.ʻˏ(-916491082)
        val local = u1d62_2.ʾ
        composer.ʻˏ(-492369756)
        val cached = composer.ˈˈ()
        // Remembered interaction source, created on first composition
        val tmp = if (cached == u2cf_2.ﹶ) androidx.activity.u2ca_2.ˑ(composer) else cached
        // This ﾞ(false) follows the -492369756 step; the one before return follows ʻˏ(-916491082).
        composer.ﾞ(false)
        val addRipple = u2cb_2.ˑ(
            thisComposed,
            (tmp as u1d35_2),
            null,
            false,
            null,
            FileIconClickLambda(onFileIconClick),
            28
        )
        composer.ﾞ(false)
        return addRipple
    }
}
