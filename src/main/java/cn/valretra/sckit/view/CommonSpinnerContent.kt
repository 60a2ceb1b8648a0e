/*
 * Draws the spinner's closed face as a row holding itemIcon and the label of initializedItem, and
 * records the row's measured size into spinnerSize. A CommonSpinnerSizeMeasured callback is
 * chained into the row modifier so that layout results flow back into the shared spinnerSize
 * state. The label text comes from onGetItemLabel, so the same label function drives this face and
 * the dropdown entries.
 */
package cn.valretra.sckit.view

import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.u2bbu2ca_2
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.text.ufe73_2
import androidx.compose.material.u2bcu1d4e_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u1d54_2
import androidx.compose.runtime.u1d62_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.runtime.u2bdu2bd_2
import androidx.compose.runtime.u2cf_2
import androidx.compose.runtime.u2d1_2
import androidx.compose.ui.layout.u2071_2
import androidx.compose.ui.node.u2cb_2

import kotlin.jvm.internal.u1d35_2

internal class CommonSpinnerContent(
    private val spinnerSize: MutableState<Any>,
    private val icon: androidx.compose.ui.graphics.vector.u2c9_2,
    private val onGetItemLabel: (Any?) -> Any?,
    private val initializedItem: Any?,
) : (u2d1_2?, Int) -> Unit {
    override fun invoke(composer: u2d1_2?, changed: Int) {
        // Nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2) {
            if ((composer as u1d54_2).ʾʾ()) {
                composer.ʻʿ()
                return
            }
        }
        val groupHook = u1d62_2.ʾ
        val modifierCompanion = androidx.compose.ui.u5d9.ﹶ
        val sizeState = spinnerSize
        val composerImpl = composer as u1d54_2
        composerImpl.ʻˏ(1157296644)
        // A new CommonSpinnerSizeMeasured is built only when ˊ reports true for sizeState or the
        // value read from ˈˈ equals u2cf_2.ﹶ. The new instance is handed to ʻﹳ; otherwise the
        // stored instance is reused, so the callback keeps its identity across runs while
        // spinnerSize stays the same object.
        val sizeChanged = composerImpl.ˊ(sizeState)
        var onPositioned = composerImpl.ˈˈ()
        if (sizeChanged || onPositioned == u2cf_2.ﹶ) {
            onPositioned = CommonSpinnerSizeMeasured(sizeState)
            composerImpl.ʻﹳ(onPositioned)
        }
        composerImpl.ﾞ(false)
        // The positioning callback is attached to modifierCompanion before u2be_2.י wraps the
        // result. That way the row built below carries the hook that writes spinnerSize.
        val rowModifier = androidx.compose.foundation.layout.u2be_2.י(u2071_2.ᵔ(modifierCompanion, onPositioned as (androidx.compose.ui.layout.u1d62_2) -> Unit), 0.0f, 10f, 1)
        val itemIcon = icon
        val labelOf = onGetItemLabel
        val item = initializedItem
        composerImpl.ʻˏ(693286680)
        val measurePolicy = u2bbu2ca_2.ʾ(androidx.compose.foundation.layout.u5d9.ʾ, androidx.compose.foundation.gestures.u2be_2.ˈˈ, composerImpl)
        composerImpl.ʻˏ(-1323940314)
        val compositeKeyHash = ufe73_2.ˏˏ(composerImpl)
        val localMap = composerImpl.ᵔ()
        val nodeFactory = u2cb_2.ʿ
        val skippableUpdate = u2071_2.ᵎ(rowModifier)
        if (composerImpl.ʾ !is androidx.compose.runtime.u2c8_2) ufe73_2.יי()
        composerImpl.ʻـ()
        if (composerImpl.יי) composerImpl.ᵎ(nodeFactory)
        else composerImpl.ʻﾞ()
        u2bdu2bd_2.ᐧ(composerImpl, measurePolicy, u2cb_2.ˊ)
        u2bdu2bd_2.ᐧ(composerImpl, localMap, u2cb_2.ˉ)
        val setCompositeKeyHash = u2cb_2.ˋ
        if (composerImpl.יי || !(composerImpl.ˈˈ() == compositeKeyHash)) androidx.activity.u2ca_2.ﾞ(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        androidx.activity.u2ca_2.ᐧᐧ(0, skippableUpdate, u2bcu2cf(composerImpl), composerImpl, 2058660585)
        val iconModifier = u2bbu5d9_2.ᵎ(modifierCompanion, 20f)
        u2bcu1d4e_2.ʿ(itemIcon, null, iconModifier.ˎ(VerticalAlignElement()), 0L, composerImpl, 48, 8)
        val textModifier = u2bbu5d9_2.ˉ(VerticalAlignElement())
        // onGetItemLabel must return a non-null String for initializedItem; a null or any other
        // type makes this cast throw.
        val label = labelOf.invoke(item) as String
        val fontSize = u1d35_2.ʻـ(12)
        val textComposer = composerImpl
        val endComposer = textComposer
        // The label is drawn at the font size built from 12 by u1d35_2.ʻـ, the same size the
        // dropdown entries use.
        u2bfu640_2.ʿ(label, textModifier, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, textComposer, 3072, 3072, 122868)
        androidx.activity.u2ca_2.ʼʼ(endComposer, false, true, false, false)
    }
}
