/*
 * Builds the about dialog's content as one Compose column: a logo loaded from "ic_launcher.png", a
 * version line and an author line, a 1-high divider framed by spacers, then two buttons whose
 * click actions are QqGroupUrlAction and TelegramGroupUrlAction. The untyped invoke casts its four
 * arguments and hands them to the typed invoke, which does all the work. Children are emitted in
 * the order their calls run, so the column shows them top to bottom in source order. Every
 * emission has to happen between the opening group calls near the top and the closing calls at the
 * end.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u2bbu1d4e_2
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.ui.layout.u2cau2ca_2

import kotlin.jvm.internal.Lambda

internal object AboutDialogContentLambda :
    Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each argument is cast without a check, so a wrong type, or a null for any argument other
     * than composer, makes the cast throw before anything is emitted.
     */
    override fun invoke(scope: Any?, dialog: Any?, composer: Any?, changed: Any?): Any? {
        invoke(
            scope as androidx.compose.foundation.layout.u1d62_2,
            dialog as cn.valretra.sckit.dialog.kit.u2c6_2,
            composer as androidx.compose.runtime.u2d1_2?,
            (changed as Number).toInt()
        )
        return kotlin.u1427_2.ʾ
    }

    fun invoke(
        scope: androidx.compose.foundation.layout.u1d62_2,
        dialog: cn.valretra.sckit.dialog.kit.u2c6_2,
        composer: androidx.compose.runtime.u2d1_2?,
        changed: Int
    ) {
        val modifier = androidx.compose.ui.u5d9.ﹶ
        // 300f is combined with the base modifier only for the column itself; every child below
        // starts again from the plain modifier.
        val columnModifier = u2bbu5d9_2.ﹳ(modifier, 300f)
        val arrangement = androidx.compose.foundation.layout.u5d9.ˆ
        val composerImpl = composer as androidx.compose.runtime.u1d54_2

        // Column layout node
        composerImpl.ʻˏ(-483455358)
        val measurePolicy: u2cau2ca_2 = androidx.compose.foundation.layout.uff9e_2.ʾ(
            arrangement,
            androidx.compose.foundation.gestures.u2be_2.ˏˏ, composerImpl
        )
        composerImpl.ʻˏ(-1323940314)
        val compositeKeyHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composerImpl)
        val localMap: u2bbu1d4e_2 = composerImpl.ᵔ()
        val nodeConstructor = androidx.compose.ui.node.u2cb_2.ʿ
        val skippableContent = androidx.compose.ui.layout.u2071_2.ᵎ(columnModifier)
        // If the composer's ʾ is not a u2c8_2, the helper runs and a NullPointerException is
        // thrown, so no column is emitted.
        if (composerImpl.ʾ !is androidx.compose.runtime.u2c8_2) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composerImpl.ʻـ()
        if (composerImpl.יי) {
            composerImpl.ᵎ(nodeConstructor)
        } else {
            composerImpl.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composerImpl, measurePolicy, androidx.compose.ui.node.u2cb_2.ˊ)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composerImpl, localMap, androidx.compose.ui.node.u2cb_2.ˉ)
        val setCompositeKeyHash = androidx.compose.ui.node.u2cb_2.ˋ
        // When יי is false, the hash is written only if ᴵᴵ(ˈˈ(), compositeKeyHash) returns false.
        if (composerImpl.יי || !cn.valretra.sckit.view.u2ca_2.ᴵᴵ(composerImpl.ˈˈ(), compositeKeyHash)) {
            androidx.activity.u2ca_2.ﾞ(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.activity.u2ca_2.ᐧᐧ(0, skippableContent, u2bcu2cf(composerImpl), composerImpl, 2058660585)
        val columnScope = androidx.compose.foundation.layout.u1427u1427_2.ʾ

        val painter = u2bfu2c6.u5d9.ʼʿ(composerImpl, "ic_launcher.png")
        val logoSize = 60f
        val logoModifier = u2bbu5d9_2.ᵔ(modifier, logoSize, logoSize)
        val centerHorizontally = androidx.compose.foundation.gestures.u2be_2.ˎˎ
        val alignedLogoModifier = columnScope.ʾ(logoModifier, centerHorizontally)
        val spacing = 10f
        androidx.compose.foundation.u2cb_2.ʿ(
            painter, "ScKit", androidx.compose.foundation.layout.u2be_2.ˏ(alignedLogoModifier, spacing),
            null, null, 0.0f, null, composerImpl, 8, 120
        )

        val versionModifier = columnScope.ʾ(modifier, centerHorizontally)
        val fontSize = kotlin.jvm.internal.u1d35_2.ʻـ(12)
        val textColor = androidx.compose.ui.graphics.ufe76_2.ˆ
        // Both text lines use textColor and a size built from 12, but the author line builds that
        // size again instead of reusing fontSize.
        u2bfu640_2.ʿ(
            "ScKit v2.0 (202312001)", versionModifier, textColor, fontSize, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131056
        )
        u2bfu640_2.ʿ(
            "by Sample Developer", columnScope.ʾ(modifier, centerHorizontally), textColor,
            kotlin.jvm.internal.u1d35_2.ʻـ(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composerImpl, 3462, 0, 131056
        )

        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(u2bbu5d9_2.ˉ(modifier), spacing), composerImpl, 6)
        // Divider line: a 1-high full-width spacer with a background
        kotlin.jvm.internal.u1d35_2.ᐧᐧ(
            androidx.compose.foundation.u2cb_2.ˊ(u2bbu5d9_2.ˊ(u2bbu5d9_2.ˉ(modifier), 1f), textColor),
            composerImpl, 0
        )
        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(u2bbu5d9_2.ˉ(modifier), spacing), composerImpl, 6)

        val qqButtonModifier = columnScope.ʾ(modifier, centerHorizontally)
        val buttonCorner = 3f
        // Both buttons pass the same corner value of 3f and the same flags. They differ only in
        // the click action and the u2c6_2 member that follows it.
        cn.valretra.sckit.view.u2ca_2.ˉ(
            qqButtonModifier, u1d35.u2cb_2.ʾ(buttonCorner),
            QqGroupUrlAction, false, u2c6_2.ʾ, composerImpl, 24960, 8
        )

        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(u2bbu5d9_2.ˉ(modifier), spacing), composerImpl, 6)
        cn.valretra.sckit.view.u2ca_2.ˉ(
            columnScope.ʾ(modifier, centerHorizontally), u1d35.u2cb_2.ʾ(buttonCorner),
            TelegramGroupUrlAction, false, u2c6_2.ʿ, composerImpl, 24960, 8
        )

        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(u2bbu5d9_2.ˉ(modifier), spacing), composerImpl, 6)

        // Close the Column groups
        composerImpl.ﾞ(false)
        composerImpl.ﾞ(true)
        composerImpl.ﾞ(false)
        composerImpl.ﾞ(false)
    }
}
