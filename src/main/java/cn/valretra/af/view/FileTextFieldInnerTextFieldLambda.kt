/*
 * Decorates the inner text field of the file input. It emits an outer node from rowMeasurePolicy
 * with two children: an inner node built from maybeCached that holds FileTextFieldInnerLambda, and
 * the "icon/ic_folder_open_outline.png" image. The image is made clickable through
 * FileIconComposedLambda, which runs onFileIconClick. Both nodes go through the same steps in the
 * same order: check composer.ʾ, then ᵎ or ʻﾞ, then set measure policy and local map, then the
 * density step. The flags i, updated for innerTextField, travel down to FileTextFieldInnerLambda.
 */
package cn.valretra.af.view

import androidx.compose.foundation.layout.u2bbu2ca_2
import androidx.compose.foundation.layout.u2bbu2ce_2
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.layout.u2cfu2cf_2
import androidx.compose.foundation.text.ufe73_2
import androidx.compose.material.u2bcu1d4e_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.runtime.u2bdu2bd_2
import androidx.compose.runtime.u2c8_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.u2bfu2bf_2
import androidx.compose.ui.layout.u2071_2
import androidx.compose.ui.node.u2cb_2
import androidx.compose.ui.u2cf_2
import androidx.compose.ui.u5d9

import cn.valretra.sckit.view.u2ca_2

import kotlin.jvm.internal.Lambda
import kotlin.u1427_2

import kotlinx.coroutines.u2beu2be_2


internal class FileTextFieldInnerTextFieldLambda(
    private val onFileIconClick: Function0<Any?>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as Function2<Any?, Any?, Any?>, o1 as u2d1_2, (o2 as Number).toInt())
        return u1427_2.ʾ
    }

    fun invoke(innerTextField: Function2<Any?, Any?, Any?>, p: u2d1_2, i: Int) {
        var i = i
        // When the caller left bits 1–3 of i empty, composer.ˎ(innerTextField) fills them with 4
        // if it returns true or 2 if false. i is passed on whole later, so
        // FileTextFieldInnerLambda sees this result.
        if ((i and 14) == 0) {
            i = i or (if ((p as androidx.compose.runtime.u1d54_2).ˎ(innerTextField)) 4 else 2)
        }
        // Skipping needs the bits of i under mask 91 to equal 18 and composer.ʾʾ() to return true.
        // For example, 2 from the comparison above plus 16 supplied by the caller matches.
        if ((i and 91) == 18) {
            val skipComposer = p as androidx.compose.runtime.u1d54_2
            if (skipComposer.ʾʾ()) {
                skipComposer.ʻʿ()
                return
            }
        }
        val local = u1d62_2.ʾ
        val start = u5d9.ﹶ
        val modifier =
            u2bbu5d9_2.ˉ(start)
        val block = onFileIconClick
        val composer = p as androidx.compose.runtime.u1d54_2
        composer.ʻˏ(693286680)
        val rowMeasurePolicy = u2bbu2ca_2.ʾ(
            androidx.compose.foundation.layout.u5d9.ʾ,
            androidx.compose.foundation.gestures.u2be_2.ˈˈ,
            composer
        )
        composer.ʻˏ(-1323940314)
        val density = ufe73_2.ˏˏ(composer)
        val localMap = composer.ᵔ()
        val update = u2cb_2.ʿ
        val materializerOf = u2071_2.ᵎ(modifier)
        // validApplier is computed once and checked before both nodes; the second check reuses it
        // instead of reading composer.ʾ again.
        val validApplier = composer.ʾ is u2c8_2
        if (!validApplier) {
            ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        if (composer.יי) {
            composer.ᵎ(update)
        } else {
            composer.ʻﾞ()
        }
        // These setters, and setV1 below, are reused for the inner node, so both nodes apply
        // measure policy, local map and density through the same calls.
        val setMeasurePolicy = u2cb_2.ˊ
        u2bdu2bd_2.ᐧ(composer, rowMeasurePolicy, setMeasurePolicy)
        val setLocalMap = u2cb_2.ˉ
        u2bdu2bd_2.ᐧ(composer, localMap, setLocalMap)
        val setV1 = u2cb_2.ˋ
        if (composer.יי ||
            !u2ca_2.ᴵᴵ(
                composer.ˈˈ(),
                density
            )
        ) {
            androidx.activity.u2ca_2.ﾞ(density, composer, density, setV1)
        }
        androidx.activity.u2ca_2.ᐧᐧ(
            0,
            materializerOf,
            u2bcu2cf(composer),
            composer,
            2058660585
        )
        val localInsertion = u2bbu2ce_2.ʾ
        // The same 10f goes into the inner node's modifier through u2be_2.ˏ and into the icon's
        // modifier through u2be_2.ᴵ.
        val padding = 10f
        val innerInstance =
            u2cfu2cf_2.ˉ(
                localInsertion,
                u2bbu5d9_2.ˉ(localInsertion.ʾ(androidx.compose.foundation.layout.u2be_2.ˏ(start, padding))),
                1.0f
            )
        composer.ʻˏ(733328855)
        val maybeCached =
            androidx.compose.foundation.layout.u1d54_2.ˆ(
                androidx.compose.foundation.gestures.u2be_2.ᴵᴵ,
                false,
                composer
            )
        composer.ʻˏ(-1323940314)
        val density2 = ufe73_2.ˏˏ(composer)
        val localMap2 = composer.ᵔ()
        val materializerOf2 =
            u2071_2.ᵎ(innerInstance)
        if (!validApplier) {
            ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        if (composer.יי) {
            composer.ᵎ(update)
        } else {
            composer.ʻﾞ()
        }
        u2bdu2bd_2.ᐧ(composer, maybeCached, setMeasurePolicy)
        u2bdu2bd_2.ᐧ(composer, localMap2, setLocalMap)
        if (composer.יי ||
            !u2ca_2.ᴵᴵ(
                composer.ˈˈ(),
                density2
            )
        ) {
            androidx.activity.u2ca_2.ﾞ(density2, composer, density2, setV1)
        }
        // Unlike the outer node, which goes through androidx.activity.u2ca_2.ᐧᐧ, the inner one
        // invokes materializerOf2 directly with 0 and then calls ʻˏ(2058660585) itself.
        materializerOf2.invoke(u2bcu2cf(composer), composer, 0)
        composer.ʻˏ(2058660585)
        // FileTextFieldInnerLambda captures the updated i, not the original argument, and is
        // wrapped under key -1817101719 with 6 as its flags.
        u2bf_2.ʾ(
            u2beu2be_2.ˏ(
                composer,
                -1817101719,
                FileTextFieldInnerLambda(innerTextField, i)
            ),
            composer,
            6
        )
        // These four ﾞ calls, false, true, false, false, close the inner node's steps in reverse
        // order before the icon is built.
        composer.ﾞ(false)
        composer.ﾞ(true)
        composer.ﾞ(false)
        composer.ﾞ(false)
        // u2cf_2.ʿ receives FileIconComposedLambda, which attaches onFileIconClick to this
        // modifier.
        val clickable = u2cf_2.ʿ(
            localInsertion.ʾ(
                u2bbu5d9_2.ᵎ(
                    androidx.compose.foundation.layout.u2be_2.ᴵ(
                        start,
                        0f,
                        0f,
                        padding,
                        0f,
                        11
                    ),
                    22
                )
            ),
            FileIconComposedLambda(block)
        )
        // The image path is loaded through u2bfu2c6.u5d9.ʼʿ, the second argument is null, and the
        // tint is u2bfu2bf_2.ˉ(4284639854L).
        u2bcu1d4e_2.ʾ(
            u2bfu2c6.u5d9.ʼʿ(
                composer,
                "icon/ic_folder_open_outline.png"
            ),
            null,
            clickable,
            u2bfu2bf_2.ˉ(4284639854L),
            composer,
            3128,
            0
        )
        // ʼʼ gets the same false, true, false, false pattern, this time for the outer node, after
        // the icon has been emitted.
        androidx.activity.u2ca_2.ʼʼ(composer, false, true, false, false)
    }
}
