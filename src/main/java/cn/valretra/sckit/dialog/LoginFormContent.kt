/*
 * Builds the login form's UI tree through a composer: a background box holds a centered column,
 * which stacks a logo box, two nested boxes around the email and password fields, a login button
 * and a box of two clickable text links, with spacers of 20 between them. Each container goes
 * through one repeated sequence: a policy, a hash and locals are read, then
 * composer.ᵎ(nodeFactory) or composer.ʻﾞ() is called, then policy, locals and hash are written and
 * the content runs. The email and password refs supply the field text and the button's enabled
 * flag. loginEvent reaches the fields and the button only through wrappers cached in the composer.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.material.u2bfu640_2
import androidx.compose.runtime.u2bbu1d4e_2
import androidx.compose.runtime.u2bbu2cf_2
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.ui.layout.u2cau2ca_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * A two-argument function object whose Function2 entry point only unpacks its arguments and
 * forwards them to the typed invoke below.
 */
internal class LoginFormContent(
    private val email: Ref.ObjectRef<u2bbu2cf_2>,
    private val password: Ref.ObjectRef<u2bbu2cf_2>,
    private val loginEvent: Function0<Any?>,
) : Function2<Any?, Any?, Any?>,
    Lambda(
        2
    ) {
    /**
     * p1 must be a u2d1_2 and p2 a Number, or the casts throw ClassCastException; p2 is truncated
     * by toInt, and the result is always kotlin.u1427_2.ʾ.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(
            (p1 as androidx.compose.runtime.u2d1_2), (p2 as Number).toInt()
        )
        return kotlin.u1427_2.ʾ
    }

    fun invoke(composerSource: androidx.compose.runtime.u2d1_2, changed: Int) {
        // The body is skipped only when changed masked with 0x0b equals exactly 2 and
        // skipCheck.ʾʾ() returns true. For example changed = 2 can skip, while changed = 3 (3 and
        // 0x0b = 3) never does.
        if ((changed and 0x0000000b) == 0x00000002) {
            val skipCheck = composerSource as androidx.compose.runtime.u1d54_2
            if (skipCheck.ʾʾ()) {
                skipCheck.ʻʿ()
                return
            }
        }

        val ignored: Function3<Any?, Any?, Any?, Any?> = androidx.compose.runtime.u1d62_2.ʾ
        val modifier = androidx.compose.ui.u5d9.ﹶ
        // 整体背景色与布局
        val rootModifier = androidx.compose.foundation.u2cb_2.ˊ(
            u2bbu5d9_2.ˈ(modifier),
            androidx.compose.ui.graphics.ufe76_2.ˈ
        )
        // composerSource is cast again to u1d54_2, so the same object must be both a u2d1_2 and a
        // u1d54_2.
        val composer = composerSource as androidx.compose.runtime.u1d54_2

        // 外层 Box
        composer.ʻˏ(733328855)
        // topStart is the alignment handed to every box policy below and to the first link.
        val topStart = androidx.compose.foundation.gestures.u2be_2.ᴵᴵ
        val rootPolicy: u2cau2ca_2 = androidx.compose.foundation.layout.u1d54_2.ˆ(topStart, false, composer)
        composer.ʻˏ(-1323940314)
        val rootHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composer)
        val rootLocals: u2bbu1d4e_2 = composer.ᵔ()
        val nodeFactory: Function0<Any?> = androidx.compose.ui.node.u2cb_2.ʿ
        val rootContent = androidx.compose.ui.layout.u2071_2.ᵎ(rootModifier)
        // hasApplier is computed once and re-tested before each of the six containers. When it is
        // false, ufe73_2.יי() runs and a NullPointerException is thrown, so nothing after that
        // point is emitted.
        val hasApplier = composer.ʾ is androidx.compose.runtime.u2c8_2
        if (!hasApplier) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        // When composer.יי is true, ᵎ(nodeFactory) is called; otherwise ʻﾞ() is called. The same
        // nodeFactory serves every container.
        if (composer.יי) {
            composer.ᵎ(nodeFactory)
        } else {
            composer.ʻﾞ()
        }
        val setMeasurePolicy: Function2<Any?, Any?, Any?> = androidx.compose.ui.node.u2cb_2.ˊ
        // Policy and locals are written through u2bdu2bd_2.ᐧ with setter lambdas taken from
        // u2cb_2, and the same three setters are reused for all containers.
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, rootPolicy, setMeasurePolicy)
        val setLocals: Function2<Any?, Any?, Any?> = androidx.compose.ui.node.u2cb_2.ˉ
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, rootLocals, setLocals)
        val setKeyHash: Function2<Any?, Any?, Any?> = androidx.compose.ui.node.u2cb_2.ˋ
        // The hash is written only when composer.יי is true or when u2ca_2.ᴵᴵ returns false for
        // the value from ˈˈ() and rootHash.
        if (composer.יי || !cn.valretra.sckit.view.u2ca_2.ᴵᴵ(composer.ˈˈ(), rootHash)) {
            androidx.activity.u2ca_2.ﾞ(rootHash, composer, rootHash, setKeyHash)
        }
        // Box content runs through u2ca_2.ᐧᐧ with 2058660585, the same key the column passes
        // straight to ʻˏ after invoking its content itself.
        androidx.activity.u2ca_2.ᐧᐧ(0, rootContent, u2bcu2cf(composer), composer, 2058660585)

        // 居中的 Column
        val boxScope = androidx.compose.foundation.layout.u2071_2.ʾ
        val center = androidx.compose.foundation.gestures.u2be_2.ʿʿ
        // The column modifier passes modifier and center through boxScope.ʾ before u2bbu5d9_2.ˉ,
        // and center is reused for the logo and the fields.
        val columnModifier = u2bbu5d9_2.ˉ(boxScope.ʾ(modifier, center))
        composer.ʻˏ(-483455358)
        val columnPolicy: u2cau2ca_2 = androidx.compose.foundation.layout.uff9e_2.ʾ(
            androidx.compose.foundation.layout.u5d9.ˆ,
            androidx.compose.foundation.gestures.u2be_2.ˏˏ,
            composer
        )
        composer.ʻˏ(-1323940314)
        val columnHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composer)
        val columnLocals: u2bbu1d4e_2 = composer.ᵔ()
        val columnContent = androidx.compose.ui.layout.u2071_2.ᵎ(columnModifier)
        if (!hasApplier) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        if (composer.יי) {
            composer.ᵎ(nodeFactory)
        } else {
            composer.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, columnPolicy, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, columnLocals, setLocals)
        if (composer.יי || !cn.valretra.sckit.view.u2ca_2.ᴵᴵ(composer.ˈˈ(), columnHash)) {
            androidx.activity.u2ca_2.ﾞ(columnHash, composer, columnHash, setKeyHash)
        }
        // Unlike the boxes, the column's content is invoked directly and then followed by
        // composer.ʻˏ(2058660585).
        columnContent.invoke(u2bcu2cf(composer), composer, 0)
        composer.ʻˏ(2058660585)

        // 图标
        val logoBoxModifier = u2bbu5d9_2.ˉ(modifier)
        composer.ʻˏ(733328855)
        val logoBoxPolicy: u2cau2ca_2 = androidx.compose.foundation.layout.u1d54_2.ˆ(topStart, false, composer)
        composer.ʻˏ(-1323940314)
        val logoBoxHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composer)
        val logoBoxLocals: u2bbu1d4e_2 = composer.ᵔ()
        val logoBoxContent = androidx.compose.ui.layout.u2071_2.ᵎ(logoBoxModifier)
        if (!hasApplier) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        if (composer.יי) {
            composer.ᵎ(nodeFactory)
        } else {
            composer.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, logoBoxPolicy, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, logoBoxLocals, setLocals)
        if (composer.יי || !cn.valretra.sckit.view.u2ca_2.ᴵᴵ(composer.ˈˈ(), logoBoxHash)) {
            androidx.activity.u2ca_2.ﾞ(logoBoxHash, composer, logoBoxHash, setKeyHash)
        }
        androidx.activity.u2ca_2.ᐧᐧ(0, logoBoxContent, u2bcu2cf(composer), composer, 2058660585)
        // logo is obtained for the file name ic_launcher.png and drawn through u2cb_2.ʿ in an 80
        // by 80 modifier placed at center via boxScope and padded by 10.
        val logo = u2bfu2c6.u5d9.ʼʿ(composer, "ic_launcher.png")
        val logoSize = 80f
        val logoModifier = boxScope.ʾ(u2bbu5d9_2.ᵔ(modifier, logoSize, logoSize), center)
        val padding = 10f
        androidx.compose.foundation.u2cb_2.ʿ(
            logo, "ScKit", androidx.compose.foundation.layout.u2be_2.ˏ(logoModifier, padding),
            null, null, 0.0f, null, composer, 8, 120
        )
        // The same ʼʼ(composer, false, true, false, false) call follows each box whose content
        // started with ᐧᐧ: once here, twice after the fields and once after the links. Only the
        // root box ends with ʽʽ instead.
        androidx.activity.u2ca_2.ʼʼ(composer, false, true, false, false)

        // 输入框区域
        val formBoxModifier = u2bbu5d9_2.ˉ(modifier)
        // u2ca_2.י receives both keys, 733328855 and -1323940314, that the other boxes pass to ʻˏ
        // one at a time, together with topStart, and yields formBoxPolicy.
        val formBoxPolicy: u2cau2ca_2 =
            androidx.activity.u2ca_2.י(composer, 733328855, topStart, false, composer, -1323940314)
        val formBoxHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composer)
        val formBoxLocals: u2bbu1d4e_2 = composer.ᵔ()
        val formBoxContent = androidx.compose.ui.layout.u2071_2.ᵎ(formBoxModifier)
        if (!hasApplier) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        if (composer.יי) {
            composer.ᵎ(nodeFactory)
        } else {
            composer.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, formBoxPolicy, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, formBoxLocals, setLocals)
        if (composer.יי || !cn.valretra.sckit.view.u2ca_2.ᴵᴵ(composer.ˈˈ(), formBoxHash)) {
            androidx.activity.u2ca_2.ﾞ(formBoxHash, composer, formBoxHash, setKeyHash)
        }
        androidx.activity.u2ca_2.ᐧᐧ(0, formBoxContent, u2bcu2cf(composer), composer, 2058660585)
        // The fields box sits inside the form box at center from boxScope, which gives two nested
        // boxes around the text fields.
        val fieldsModifier = boxScope.ʾ(modifier, center)
        val fieldsPolicy: u2cau2ca_2 =
            androidx.activity.u2ca_2.י(composer, 733328855, topStart, false, composer, -1323940314)
        val fieldsHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composer)
        val fieldsLocals: u2bbu1d4e_2 = composer.ᵔ()
        val fieldsContent = androidx.compose.ui.layout.u2071_2.ᵎ(fieldsModifier)
        if (!hasApplier) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        if (composer.יי) {
            composer.ᵎ(nodeFactory)
        } else {
            composer.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, fieldsPolicy, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, fieldsLocals, setLocals)
        if (composer.יי || !cn.valretra.sckit.view.u2ca_2.ᴵᴵ(composer.ˈˈ(), fieldsHash)) {
            androidx.activity.u2ca_2.ﾞ(fieldsHash, composer, fieldsHash, setKeyHash)
        }
        androidx.activity.u2ca_2.ᐧᐧ(0, fieldsContent, u2bcu2cf(composer), composer, 2058660585)

        // 邮箱与密码
        val emailValue = email.element.value as String
        val passwordValue = password.element.value as String
        composer.ʻˏ(1157296644)
        // onDone is rebuilt and stored with ʻﹳ only when composer.ˊ(loginEvent) returns true or
        // the slot read by ˈˈ() holds the empty sentinel. Otherwise the stored wrapper is reused.
        val doneChanged = composer.ˊ(loginEvent)
        var onDone: Any? = composer.ˈˈ()
        val empty = androidx.compose.runtime.u2cf_2.ﹶ
        if (doneChanged || onDone === empty) {
            onDone = `ComposableSingletons$LoginDialogKt$lambda_2$1$1$1$1$1$2$1$1$1`(loginEvent)
            composer.ʻﹳ(onDone)
        }
        composer.ﾞ(false)
        // The two lambdas over the email and password refs are created anew on every pass, unlike
        // onDone, which comes from the cache above.
        u2be_2.ﾞ(
            emailValue,
            passwordValue,
            onDone as Function0<Any?>,
            `ComposableSingletons$LoginDialogKt$lambda_2$1$1$1$1$1$2$1$2`(email),
            `ComposableSingletons$LoginDialogKt$lambda_2$1$1$1$1$1$2$1$3`(password),
            composer,
            0
        )
        androidx.activity.u2ca_2.ʼʼ(composer, false, true, false, false)
        androidx.activity.u2ca_2.ʼʼ(composer, false, true, false, false)

        // spacing is 20 and is used for all three spacers: after the fields, after the button and
        // after the links.
        val spacing = 20f
        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(modifier, spacing), composer, 6)

        // 登录按钮
        val centerHorizontally = androidx.compose.foundation.gestures.u2be_2.ˎˎ
        val buttonAlign = HorizontalAlignElement(centerHorizontally)
        // enabled needs both texts non-empty; for example email "a@b" with password "" gives
        // false. The values are read again through the refs rather than reusing emailValue and
        // passwordValue.
        val enabled = (email.element.value as CharSequence).length != 0 &&
            (password.element.value as CharSequence).length != 0
        composer.ʻˏ(1157296644)
        val loginChanged = composer.ˊ(loginEvent)
        var onLogin: Any? = composer.ˈˈ()
        // onLogin uses its own cache slot with the same rule as onDone, so both wrappers are
        // rebuilt when loginEvent changes.
        if (loginChanged || onLogin === empty) {
            onLogin = `ComposableSingletons$LoginDialogKt$lambda_2$1$1$1$1$1$3$1`(loginEvent)
            composer.ʻﹳ(onLogin)
        }
        composer.ﾞ(false)
        // The button receives onLogin, buttonAlign, enabled and u2ce_2.ʾ, with the six arguments
        // between them left null.
        androidx.compose.material.u2c9_2.ʿ(
            onLogin as Function0<Any?>, buttonAlign, enabled, null, null, null, null, null, null,
            u2ce_2.ʾ, composer, 805306368, 504
        )

        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(modifier, spacing), composer, 6)

        // 底部两个可点击文字
        val linksWidth = u2bbu5d9_2.ﹳ(modifier, 300f)
        val linksModifier = linksWidth.ˎ(HorizontalAlignElement(centerHorizontally))
        composer.ʻˏ(733328855)
        val linksPolicy: u2cau2ca_2 = androidx.compose.foundation.layout.u1d54_2.ˆ(topStart, false, composer)
        composer.ʻˏ(-1323940314)
        val linksHash = androidx.compose.foundation.text.ufe73_2.ˏˏ(composer)
        val linksLocals: u2bbu1d4e_2 = composer.ᵔ()
        val linksContent = androidx.compose.ui.layout.u2071_2.ᵎ(linksModifier)
        if (!hasApplier) {
            androidx.compose.foundation.text.ufe73_2.יי()
            throw NullPointerException()
        }
        composer.ʻـ()
        if (composer.יי) {
            composer.ᵎ(nodeFactory)
        } else {
            composer.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, linksPolicy, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer, linksLocals, setLocals)
        if (composer.יי || !cn.valretra.sckit.view.u2ca_2.ᴵᴵ(composer.ˈˈ(), linksHash)) {
            androidx.activity.u2ca_2.ﾞ(linksHash, composer, linksHash, setKeyHash)
        }
        androidx.activity.u2ca_2.ᐧᐧ(0, linksContent, u2bcu2cf(composer), composer, 2058660585)
        // The click handlers of both links are INSTANCE singletons that take no constructor
        // arguments, so they are given neither the refs nor loginEvent.
        val firstLinkModifier = androidx.compose.foundation.u2cb_2.י(
            androidx.compose.foundation.layout.u2be_2.ˏ(boxScope.ʾ(modifier, topStart), padding),
            `ComposableSingletons$LoginDialogKt$lambda_2$1$1$1$1$1$4$1`.INSTANCE
        )
        // Both links share linkColor and the 12 passed through u1d35_2.ʻـ; only the text source
        // and the alignment differ.
        val linkColor = androidx.compose.ui.graphics.ufe76_2.ˋ
        u2bfu640_2.ʿ(
            u2bcu1d62.u2c8_2.ʿ().ˈ(), firstLinkModifier, linkColor,
            kotlin.jvm.internal.u1d35_2.ʻـ(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 3456, 0, 131056
        )
        val secondLinkModifier = androidx.compose.foundation.u2cb_2.י(
            androidx.compose.foundation.layout.u2be_2.ˏ(
                boxScope.ʾ(modifier, androidx.compose.foundation.gestures.u2be_2.ʽʽ),
                padding
            ),
            `ComposableSingletons$LoginDialogKt$lambda_2$1$1$1$1$1$4$2`.INSTANCE
        )
        u2bfu640_2.ʿ(
            u2bcu1d62.u2c8_2.ʿ().ʻᵔ(), secondLinkModifier, linkColor,
            kotlin.jvm.internal.u1d35_2.ʻـ(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 3456, 0, 131056
        )
        androidx.activity.u2ca_2.ʼʼ(composer, false, true, false, false)

        // The ﾞ calls and the final ʽʽ run once, after every container and the last spacer, so
        // adding or removing a container above changes which of these calls the structure needs.
        kotlin.jvm.internal.u1d35_2.ᐧᐧ(u2bbu5d9_2.ˊ(modifier, spacing), composer, 6)
        composer.ﾞ(false)
        composer.ﾞ(true)
        composer.ﾞ(false)
        composer.ﾞ(false)
        composer.ﾞ(false)
        androidx.activity.u2ca_2.ʽʽ(composer, true, false, false)
    }
}
