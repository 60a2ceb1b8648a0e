/*
 * Renders a labelled file-path field as a restartable two-argument function. It first folds the
 * stored changed and default values into a dirty bit set, one three-bit group per parameter. It
 * then either skips the body, when those bits and composer.ʾʾ() allow, or emits a node holding a
 * label (u2bfu640_2.ʿ) and an error box (u2bf_2.ʿ) whose content is a FileTextFieldContentLambda.
 * value, onValueChange and onFileIconClick reach the text and icon only through that content
 * lambda. Last, it stores a copy of itself in whatever composer.ᐧᐧ() returns.
 */
package cn.valretra.af.view

import androidx.compose.foundation.layout.u2bbu2ca_2
import androidx.compose.foundation.layout.u2bbu2ce_2
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.layout.u2cfu2cf_2
import androidx.compose.foundation.text.ufe73_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.u2bbu2cf_2
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.runtime.u2bdu2bd_2
import androidx.compose.runtime.u2c8_2
import androidx.compose.runtime.u2cf_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.graphics.ufe76_2
import androidx.compose.ui.layout.u2071_2
import androidx.compose.ui.node.u2cb_2
import androidx.compose.ui.u1d54_2

import cn.valretra.sckit.view.u2ca_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.u1d35_2
import kotlin.u1427_2

import kotlinx.coroutines.u2beu2be_2


internal class FileTextFieldComposable(
    private val modifier: u1d54_2,
    private val value: u2bbu2cf_2,
    private val label: String,
    private val error: String?,
    private val onValueChange: Function1<Any?, Any?>?,
    private val onFileIconClick: Function0<Any?>,
    private val changed: Int,
    private val default: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        invoke(o as u2d1_2, (o1 as Number).toInt())
        return u1427_2.ʾ
    }

    fun invoke(p: u2d1_2, i: Int) {
        var error = this.error
        // changed is ORed with 1 before ufe73_2.ʻˊ; the groups tested below start at bit 1:
        // modifier 1–3, value 4–6, label 7–9, error 10–12, onValueChange 13–15, onFileIconClick
        // 16–18.
        val changedFlags = ufe73_2.ʻˊ(changed or 1)
        val dirtyChanged = default
        val composer = p as androidx.compose.runtime.u1d54_2
        composer.ʻˑ(-856450161)
        var dirtyModifier: Int
        // The lowest default bit forces 6 into the modifier group. Otherwise, only when
        // changedFlags leaves bits 1–3 empty, composer.ˊ(modifier) adds 4 if it returns true or 2
        // if false. A group the caller already filled is kept as is.
        if ((dirtyChanged and 1) != 0) {
            dirtyModifier = changedFlags or 6
        } else if ((changedFlags and 14) == 0) {
            dirtyModifier =
                (if (composer.ˊ(modifier)) 4 else 2) or changedFlags
        } else {
            dirtyModifier = changedFlags
        }
        // Each later parameter repeats that rule one default bit higher and three dirty bits
        // further left: default bit 2 forces 48 for value, else composer.ˊ(value) gives 32 or 16.
        if ((dirtyChanged and 2) != 0) {
            dirtyModifier = dirtyModifier or 48
        } else if ((changedFlags and 112) == 0) {
            dirtyModifier =
                dirtyModifier or (if (composer.ˊ(value)) 32 else 16)
        }
        if ((dirtyChanged and 4) != 0) {
            dirtyModifier = dirtyModifier or 384
        } else if ((changedFlags and 896) == 0) {
            dirtyModifier =
                dirtyModifier or (if (composer.ˊ(label)) 256 else 128)
        }
        // errorDefault is kept in a variable because it also decides, in the body, whether error
        // is replaced by null.
        val errorDefault = dirtyChanged and 8
        if (errorDefault != 0) {
            dirtyModifier = dirtyModifier or 3072
        } else if ((changedFlags and 7168) == 0) {
            dirtyModifier =
                dirtyModifier or (if (composer.ˊ(error)) 2048 else 1024)
        }
        // The two function parameters are compared with composer.ˎ rather than composer.ˊ;
        // onValueChangeDefault later turns onValueChange into null.
        val onValueChangeDefault = dirtyChanged and 16
        if (onValueChangeDefault != 0) {
            dirtyModifier = dirtyModifier or 24576
        } else if ((changedFlags and 57344) == 0) {
            dirtyModifier =
                dirtyModifier or (if (composer.ˎ(onValueChange)) 16384 else 8192)
        }
        if ((dirtyChanged and 32) != 0) {
            dirtyModifier = dirtyModifier or 196608
        } else if ((changedFlags and 458752) == 0) {
            dirtyModifier =
                dirtyModifier or (if (composer.ˎ(onFileIconClick)) 131072 else 65536)
        }
        val onValueChange2: Function1<Any?, Any?>?
        if ((dirtyModifier and 374491) == 74898 && composer.ʾʾ()) {
            composer.ʻʿ()
            // When skipped, the stored onValueChange and error pass unchanged into the copy made
            // at the end.
            onValueChange2 = onValueChange
        } else {
            // A default bit for error discards the stored text, so the error box and the copy made
            // at the end both get null.
            if (errorDefault != 0) {
                error = null
            }
            onValueChange2 = if (onValueChangeDefault != 0) null else onValueChange
            val local = u1d62_2.ʾ
            // Every line from here up to the four ﾞ calls builds one node from rowModifier and
            // rowMeasurePolicy.
            val rowModifier =
                u2bbu5d9_2.ˉ(modifier)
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
            val materializerOf =
                u2071_2.ᵎ(rowModifier)
            // If composer.ʾ is not a u2c8_2, ufe73_2.יי() runs and a NullPointerException is
            // thrown, so no node is emitted.
            if (composer.ʾ !is u2c8_2) {
                ufe73_2.יי()
                throw NullPointerException()
            }
            composer.ʻـ()
            // composer.יי picks ᵎ(update) or ʻﾞ(); the same flag also forces the density step
            // below to run.
            if (composer.יי) {
                composer.ᵎ(update)
            } else {
                composer.ʻﾞ()
            }
            u2bdu2bd_2.ᐧ(
                composer,
                rowMeasurePolicy,
                u2cb_2.ˊ
            )
            u2bdu2bd_2.ᐧ(
                composer,
                localMap,
                u2cb_2.ˉ
            )
            val setV1 = u2cb_2.ˋ
            // The density step runs when composer.יי is set or u2ca_2.ᴵᴵ reports that
            // composer.ˈˈ() does not match density.
            if (composer.יי ||
                !u2ca_2.ᴵᴵ(composer.ˈˈ(), density)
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
            val start = androidx.compose.ui.u5d9.ﹶ
            // The label's modifier is built with 0.2f and the error box's with 0.8f through the
            // same u2cfu2cf_2.ˉ call on localInsertion and start.
            val innerInstance =
                localInsertion.ʾ(
                    u2cfu2cf_2.ˉ(localInsertion,
                        start, 0.2f)
                )
            // Shifting by 6 moves the label group into bits 1–3 and the error group into bits 4–6.
            // Example: a defaulted label gives 384 shr 6 = 6, so the label call gets 6 or 3456 =
            // 3462. A defaulted error gives 3072 shr 6 = 48, so the error box gets 48 or 384 =
            // 432.
            val shiftedDirty = dirtyModifier shr 6
            u2bfu640_2.ʿ(
                label,
                innerInstance,
                ufe76_2.ˈ,
                u1d35_2.ʻـ(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                shiftedDirty and 14 or 3456,
                0,
                131056
            )
            composer.ʻˏ(-492369756)
            var tmp = composer.ˈˈ()
            // A new focus object is created and stored with composer.ʻﹳ only when composer.ˈˈ()
            // yields u2cf_2.ﹶ; otherwise the value read back is passed on, so every invocation
            // hands the content the same instance.
            if (tmp == u2cf_2.ﹶ) {
                tmp = androidx.compose.ui.focus.u1d62_2()
                composer.ʻﹳ(tmp)
            }
            composer.ﾞ(false)
            // The content is wrapped by u2beu2be_2.ˏ under key 274173477. It captures the full
            // dirtyModifier and onValueChange2, which is null when onValueChange was defaulted.
            u2bf_2.ʿ(
                localInsertion.ʾ(u2cfu2cf_2.ˉ(localInsertion,
                    start, 0.8f)),
                error,
                u2beu2be_2.ˏ(
                    composer,
                    274173477,
                    FileTextFieldContentLambda(
                        tmp as androidx.compose.ui.focus.u1d62_2,
                        value,
                        onValueChange2,
                        dirtyModifier,
                        onFileIconClick
                    )
                ),
                composer,
                shiftedDirty and 112 or 384
            )
            // These four ﾞ calls, false, true, false, false, balance the ʻˏ(693286680),
            // ʻˏ(-1323940314), ʻـ() and ᐧᐧ steps above; change them together.
            composer.ﾞ(false)
            composer.ﾞ(true)
            composer.ﾞ(false)
            composer.ﾞ(false)
        }

        val endRestartGroup = composer.ᐧᐧ()
        // When composer.ᐧᐧ() returns non-null, its ˈ receives a new instance built from the
        // resolved arguments, changedFlags instead of changed, and the same default.
        endRestartGroup?.let {
            it.ˈ = FileTextFieldComposable(
                modifier,
                value,
                label,
                error,
                onValueChange2,
                onFileIconClick,
                changedFlags,
                default
            )
        }
    }
}
