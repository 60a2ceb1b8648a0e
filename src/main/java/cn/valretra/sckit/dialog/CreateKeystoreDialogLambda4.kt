/*
 * Composable decoration content that takes the inner text field lambda and places it inside one
 * emitted layout node. The untyped invoke casts its three arguments and calls the typed overload.
 * That overload folds the field's change state into $dirty, returns early when the skip check
 * passes, and otherwise builds a modifier from ﹶ with 3f. It then opens the node with a measure
 * policy and the composer's current locals, and finally invokes innerTextField inside it.
 */
package cn.valretra.sckit.dialog

import androidx.compose.runtime.u2bbu1d4e_2
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.ui.layout.u2cau2ca_2

internal object CreateKeystoreDialogLambda4 : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        invoke(o as Function2<Any?, Any?, Any?>, o1 as androidx.compose.runtime.u2d1_2?, (o2 as Number).toInt())
        return kotlin.u1427_2.ʾ
    }

    fun invoke(
        innerTextField: Function2<Any?, Any?, Any?>,
        it: androidx.compose.runtime.u2d1_2?,
        `$dirty`: Int
    ) {
        var `$dirty` = `$dirty`
        // When the 0xE bits hold no state yet, the composer is asked about innerTextField: the
        // result is 4 if ˎ reports true and 2 if not, so a $dirty of 0 becomes 2 or 4.
        if (`$dirty` and 0xE == 0) {
            `$dirty` =
                `$dirty` or if ((it as androidx.compose.runtime.u1d54_2).ˎ(innerTextField)) 4 else 2
        }
        // Skip when nothing changed and the composer allows skipping
        if (`$dirty` and 0x5B == 18) {
            val skippingComposer = it as androidx.compose.runtime.u1d54_2
            if (skippingComposer.ʾʾ()) {
                skippingComposer.ʻʿ()
                return
            }
        }
        // Box layout node holding the inner text field
        val modifier: androidx.compose.ui.u1d54_2 =
            androidx.compose.foundation.layout.u2be_2.ˏ(androidx.compose.ui.u5d9.ﹶ, 3f)
        val composerImpl = it as androidx.compose.runtime.u1d54_2
        composerImpl.ʻˏ(733328855)
        val measurePolicy: u2cau2ca_2 = androidx.compose.foundation.layout.u1d54_2.ˆ(
            androidx.compose.foundation.gestures.u2be_2.ᴵᴵ,
            false, composerImpl
        )
        composerImpl.ʻˏ(-1323940314)
        val compositeKeyHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composerImpl)
        val localMap: u2bbu1d4e_2 = composerImpl.ᵔ()
        val constructor: Function0<Any?> = androidx.compose.ui.node.u2cb_2.ʿ
        val skippableUpdate: androidx.compose.runtime.internal.u2be_2 =
            androidx.compose.ui.layout.u2071_2.ᵎ(modifier)
        // Emitting the node requires the composer's ʾ to be a u2c8_2. Otherwise ufe73_2.יי() runs
        // and a NullPointerException is thrown, so none of the steps below execute.
        if (composerImpl.ʾ !is androidx.compose.runtime.u2c8_2) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composerImpl.ʻـ()
        // The constructor function is passed only when יי is set; the other branch calls ʻﾞ()
        // instead.
        if (composerImpl.יי) {
            composerImpl.ᵎ(constructor)
        } else {
            composerImpl.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composerImpl, measurePolicy, androidx.compose.ui.node.u2cb_2.ˊ)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composerImpl, localMap, androidx.compose.ui.node.u2cb_2.ˉ)
        val setCompositeKeyHash: Function2<Any?, Any?, Any?> = androidx.compose.ui.node.u2cb_2.ˋ
        // The hash is written when יי is set or when ˈˈ() differs from compositeKeyHash, so an
        // unchanged hash skips the write.
        if (composerImpl.יי || composerImpl.ˈˈ() != compositeKeyHash) {
            androidx.activity.u2ca_2.ﾞ(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.activity.u2ca_2.ᐧᐧ(0, skippableUpdate, u2bcu2cf(composerImpl), composerImpl, 2058660585)
        // Only the 0xE bits of $dirty, which hold innerTextField's change state, are forwarded
        // along with the lambda itself.
        androidx.activity.u2ca_2.ᴵᴵ(`$dirty` and 0xE, innerTextField, composerImpl, false, true, false)
        composerImpl.ﾞ(false)
    }
}
