/*
 * Builds the body of a keystore-creation dialog as a four-argument composable lambda. Each call
 * first remembers twelve text holders, one per form field, inside the composer's slot storage. It
 * then lays out a scrollable column holding a row with the keystore path field and a button, a
 * series of labelled fields separated by spacers, and a bottom row with a full-width button. The
 * Ref holders are shared with the two button lambdas, so those lambdas see the same holders that
 * the fields edit. Layout nodes are opened and closed in strict nesting order, and every opening
 * call must be matched by a closing one before the lambda returns.
 */
package cn.valretra.sckit.dialog

import androidx.compose.foundation.layout.u2bbu2ca_2
import androidx.compose.foundation.layout.u2bbu2ce_2
import androidx.compose.foundation.layout.u2bbu5d9_2
import androidx.compose.foundation.layout.u2cfu2cf_2
import androidx.compose.foundation.text.ufe73_2
import androidx.compose.foundation.u2bbu2d1_2
import androidx.compose.runtime.u2bbu1d4e_2
import androidx.compose.runtime.u2bbu2cf_2
import androidx.compose.runtime.u2bcu2cf
import androidx.compose.ui.layout.u2cau2ca_2
import java.util.Locale
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.u1d35_2

/**
 * Kept as a singleton object, so the same lambda instance is reused wherever the dialog content is
 * placed. The arity of 4 matches the Function4 signature: a layout scope, the dialog argument
 * `it`, the composer and the changed flags.
 */
internal object `ComposableSingletons$CreateKeystoreDialogKt$lambda_3$1` : Lambda<Unit>(4),
    Function4<androidx.compose.foundation.layout.u1d62_2, cn.valretra.sckit.dialog.kit.u2c6_2, androidx.compose.runtime.u2d1_2, Int, Unit> {

    /**
     * The changed flags are never read, so the whole body runs again on every invocation. Only the
     * remembered holders carry state from one invocation to the next.
     */
    override operator fun invoke(
        thisDialog: androidx.compose.foundation.layout.u1d62_2,
        it: cn.valretra.sckit.dialog.kit.u2c6_2,
        composer: androidx.compose.runtime.u2d1_2,
        changed: Int
    ) {
        // Read but not used later in this body.
        val runtimeLambda = androidx.compose.runtime.u1d62_2.ʾ
        // Holders the button lambdas need are wrapped in Ref.ObjectRef so that both lambdas
        // capture the same reference. The remaining holders are plain locals.
        val keystorePath = Ref.ObjectRef<Any?>()
        val composer2 = composer as androidx.compose.runtime.u1d54_2
        composer2.ʻˏ(-492369756)
        var value = composer2.ˈˈ()
        // Each remember block below follows the same pattern. The value read back from the
        // composer is compared by identity with this shared marker. Only on a match, such as the
        // first invocation, is a new holder built from the initial text and written back. On later
        // invocations the stored holder is reused, so text the user typed survives.
        val emptyMarker = androidx.compose.runtime.u2cf_2.ﹶ
        if (value === emptyMarker) {
            value = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value)
        }
        composer2.ﾞ(false)
        keystorePath.element = value
        val keystorePassword = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value2 = composer2.ˈˈ()
        if (value2 === emptyMarker) {
            value2 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value2)
        }
        composer2.ﾞ(false)
        keystorePassword.element = value2
        val alias = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value3 = composer2.ˈˈ()
        if (value3 === emptyMarker) {
            value3 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value3)
        }
        composer2.ﾞ(false)
        alias.element = value3
        val keyPassword = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value4 = composer2.ˈˈ()
        if (value4 === emptyMarker) {
            value4 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value4)
        }
        composer2.ﾞ(false)
        keyPassword.element = value4
        val validityYears = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value5 = composer2.ˈˈ()
        if (value5 === emptyMarker) {
            // Unlike most fields, validity starts at the text "25" rather than empty.
            value5 = ufe73_2.ⁱⁱ("25")
            composer2.ʻﹳ(value5)
        }
        composer2.ﾞ(false)
        validityYears.element = value5
        composer2.ʻˏ(-492369756)
        var value6 = composer2.ˈˈ()
        if (value6 === emptyMarker) {
            // The signature algorithm holder starts at "SHA1withRSA". It is remembered like the
            // others but is not passed to either button lambda.
            value6 = ufe73_2.ⁱⁱ("SHA1withRSA")
            composer2.ʻﹳ(value6)
        }
        composer2.ﾞ(false)
        val signatureAlgorithm = value6 as u2bbu2cf_2
        val commonName = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value7 = composer2.ˈˈ()
        if (value7 === emptyMarker) {
            value7 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value7)
        }
        composer2.ﾞ(false)
        commonName.element = value7
        val organizationalUnit = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value8 = composer2.ˈˈ()
        if (value8 === emptyMarker) {
            value8 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value8)
        }
        composer2.ﾞ(false)
        organizationalUnit.element = value8
        val organization = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value9 = composer2.ˈˈ()
        if (value9 === emptyMarker) {
            value9 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value9)
        }
        composer2.ﾞ(false)
        organization.element = value9
        // The city and state holders are kept as plain locals, value10 and value11, and are not
        // wrapped in Ref.ObjectRef.
        composer2.ʻˏ(-492369756)
        var value10 = composer2.ˈˈ()
        if (value10 === emptyMarker) {
            value10 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value10)
        }
        composer2.ﾞ(false)
        composer2.ʻˏ(-492369756)
        var value11 = composer2.ˈˈ()
        if (value11 === emptyMarker) {
            value11 = ufe73_2.ⁱⁱ("")
            composer2.ʻﹳ(value11)
        }
        composer2.ﾞ(false)
        val countryCode = Ref.ObjectRef<Any?>()
        composer2.ʻˏ(-492369756)
        var value12 = composer2.ˈˈ()
        if (value12 === emptyMarker) {
            // The country field starts with the default locale's country code, for example "US"
            // under en_US. Because this sits inside the remember block, it is read only on the
            // first invocation, and a later locale change does not update an existing holder.
            value12 = ufe73_2.ⁱⁱ(Locale.getDefault().country)
            composer2.ʻﹳ(value12)
        }
        composer2.ﾞ(false)
        countryCode.element = value12
        // This value is created on every invocation and is used only to build the column modifier
        // below.
        val rememberScrollState: u2bbu2d1_2 = androidx.compose.foundation.u2cb_2.ᐧᐧ(composer2)
        val modifierCompanion = androidx.compose.ui.u5d9.ﹶ
        // The outer column modifier combines a 300f size value with the scroll state, so the long
        // form scrolls inside that bound.
        val modifier = androidx.compose.foundation.u2cb_2.ʽʽ(u2bbu5d9_2.ﹳ(modifierCompanion, 300f), rememberScrollState)
        val arrangementTop = androidx.compose.foundation.layout.u5d9.ˆ
        composer2.ʻˏ(-483455358)
        // Measure policy for the outer column, built from the top arrangement and an alignment
        // value.
        val measurePolicy: u2cau2ca_2 = androidx.compose.foundation.layout.uff9e_2.ʾ(
            arrangementTop,
            androidx.compose.foundation.gestures.u2be_2.ˏˏ,
            composer2
        )
        composer2.ʻˏ(-1323940314)
        // This value is compared further down with what the composer holds, to decide whether
        // setKeyHash must run again.
        val computeHash = ufe73_2.ˏˏ(composer2)
        val localMap: u2bbu1d4e_2 = composer2.ᵔ()
        val nodeFactory = androidx.compose.ui.node.u2cb_2.ʿ
        val modifierMaterialize = androidx.compose.ui.layout.u2071_2.ᵎ(modifier)
        // Computed once and reused by every node below. When it is false, each node block calls
        // ufe73_2.יי() and then throws NullPointerException, so no node is emitted.
        val hasApplier = composer2.ʾ is androidx.compose.runtime.u2c8_2
        if (!hasApplier) {
            ufe73_2.יי()
            throw NullPointerException()
        }
        composer2.ʻـ()
        // When composer2.יי is true, a new node is created through nodeFactory. Otherwise the
        // existing node is reused via ʻﾞ. The same branch appears for each of the four nodes.
        if (composer2.יי) {
            composer2.ᵎ(nodeFactory)
        } else {
            composer2.ʻﾞ()
        }
        val setMeasurePolicy = androidx.compose.ui.node.u2cb_2.ˊ
        // The measure policy and local map are applied to the current node. This must happen after
        // the node is created or reused, and before its modifier is materialised.
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, measurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.u2cb_2.ˉ
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.u2cb_2.ˋ
        // setKeyHash runs only when inserting, or when the stored value differs from computeHash.
        // An unchanged node skips the call.
        if (composer2.יי || composer2.ˈˈ() != computeHash) {
            androidx.activity.u2ca_2.ﾞ(computeHash, composer2, computeHash, setKeyHash)
        }
        // The materialised modifier is applied last for the column. The inner rows do the same
        // through androidx.activity.u2ca_2.ᐧᐧ.
        modifierMaterialize.invoke(u2bcu2cf(composer2), composer2, 0)
        composer2.ʻˏ(2058660585)
        // The first item in the column. It is called like the later label calls, but with flags 0
        // and text taken from u2bcu1d62.u2c8_2 instead of a literal.
        u2be_2.ʼʼ(0, composer2, u2bcu1d62.u2c8_2.ʿ().ʻٴ())
        // Keystore file row: text field plus button
        val centerVertically = androidx.compose.foundation.gestures.u2be_2.ˋˋ
        composer2.ʻˏ(693286680)
        val arrangementStart = androidx.compose.foundation.layout.u5d9.ʾ
        // The keystore-file row lays out horizontally from the start, with its children centred
        // vertically, and uses a second node built the same way as the column.
        val measurePolicy2: u2cau2ca_2 = u2bbu2ca_2.ʾ(arrangementStart, centerVertically, composer2)
        composer2.ʻˏ(-1323940314)
        val computeHash2 = ufe73_2.ˏˏ(composer2)
        val localMap2: u2bbu1d4e_2 = composer2.ᵔ()
        val modifierMaterialize2 = androidx.compose.ui.layout.u2071_2.ᵎ(modifierCompanion)
        // This repeats the check above with the hasApplier value already computed, so it does not
        // evaluate the condition again.
        if (!hasApplier) {
            ufe73_2.יי()
            throw NullPointerException()
        }
        composer2.ʻـ()
        if (composer2.יי) {
            composer2.ᵎ(nodeFactory)
        } else {
            composer2.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, measurePolicy2, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, localMap2, setLocalMap)
        if (composer2.יי || composer2.ˈˈ() != computeHash2) {
            androidx.activity.u2ca_2.ﾞ(computeHash2, composer2, computeHash2, setKeyHash)
        }
        // This single call takes the place of the separate modifier invoke and group-key steps
        // used for the column.
        androidx.activity.u2ca_2.ᐧᐧ(0, modifierMaterialize2, u2bcu2cf(composer2), composer2, 2058660585)
        val rowScope = u2bbu2ce_2.ʾ
        // The box gets weight 1.0f inside the row, so it takes the space the button leaves. Of the
        // four floats, only the third, 5f, is nonzero.
        val boxModifier = androidx.compose.foundation.layout.u2be_2.ᴵ(
            u2cfu2cf_2.ˉ(rowScope, u2bbu5d9_2.ˉ(modifierCompanion), 1.0f),
            0.0f,
            0.0f,
            5f,
            0.0f,
            11
        )
        composer2.ʻˏ(733328855)
        // Measure policy for the box that wraps the path text field. The false flag is passed
        // straight through.
        val measurePolicy3: u2cau2ca_2 = androidx.compose.foundation.layout.u1d54_2.ˆ(
            androidx.compose.foundation.gestures.u2be_2.ᴵᴵ,
            false,
            composer2
        )
        composer2.ʻˏ(-1323940314)
        val computeHash3 = ufe73_2.ˏˏ(composer2)
        val localMap3: u2bbu1d4e_2 = composer2.ᵔ()
        val modifierMaterialize3 = androidx.compose.ui.layout.u2071_2.ᵎ(boxModifier)
        if (!hasApplier) {
            ufe73_2.יי()
            throw NullPointerException()
        }
        composer2.ʻـ()
        if (composer2.יי) {
            composer2.ᵎ(nodeFactory)
        } else {
            composer2.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, measurePolicy3, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, localMap3, setLocalMap)
        if (composer2.יי || composer2.ˈˈ() != computeHash3) {
            androidx.activity.u2ca_2.ﾞ(computeHash3, composer2, computeHash3, setKeyHash)
        }
        androidx.activity.u2ca_2.ᐧᐧ(0, modifierMaterialize3, u2bcu2cf(composer2), composer2, 2058660585)
        // The path field is bound to the same keystorePath holder that the row's button lambda
        // receives.
        u2be_2.ᐧᐧ(
            keystorePath.element as u2bbu2cf_2,
            composer2,
            0
        )
        // These four calls close the nesting opened for the box and the row, innermost first. The
        // single true marks the closing of a node rather than a plain group.
        composer2.ﾞ(false)
        composer2.ﾞ(true)
        composer2.ﾞ(false)
        composer2.ﾞ(false)
        // The row's second child is a button whose lambda captures only keystorePath, so it can
        // read or replace that holder. Its modifier is null, so it takes its natural width beside
        // the weighted box.
        androidx.compose.material.u2c9_2.ʿ(
            `ComposableSingletons$CreateKeystoreDialogKt$lambda_3$1$1$1$2`(keystorePath),
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            u2c8_2.ʾ,
            composer2,
            805306368,
            510
        )
        // Uses the same false, true, false, false sequence as the four closing calls above, here
        // to close the keystore-file row.
        androidx.activity.u2ca_2.ʼʼ(composer2, false, true, false, false)
        u2be_2.ʼʼ(6, composer2, "Keystore password")
        // Spacer heights used throughout the form: 6f between a label and its field, and 10f (f2)
        // after each field. For example, one label, field and gap pair adds 6 + 10 = 16 of
        // vertical space beyond the two items.
        val f = 6f
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            keystorePassword.element as u2bbu2cf_2,
            composer2,
            0
        )
        // Gap after a field, before the next label.
        val f2 = 10.0f
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "Alias")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            alias.element as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "Key password")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            keyPassword.element as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "Validity(Years)")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            validityYears.element as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "First and Last Name")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            commonName.element as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "Organizational Unit")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            organizationalUnit.element as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "Organizational")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            organization.element as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "City or Locality")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        // The city and state fields bind the plain local holders directly, since no Ref wrapper
        // was created for them.
        u2be_2.ᐧᐧ(
            value10 as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "State or Province")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            value11 as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        u2be_2.ʼʼ(6, composer2, "Country Code (XX)")
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f),
            composer2,
            6
        )
        u2be_2.ᐧᐧ(
            countryCode.element as u2bbu2cf_2,
            composer2,
            0
        )
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(modifierCompanion, f2),
            composer2,
            6
        )
        // The last spacer uses a modifier chain that starts from u2bbu5d9_2.ˉ, which is also used
        // for the weighted children, before applying the 10f height.
        u1d35_2.ᐧᐧ(
            u2bbu5d9_2.ˊ(u2bbu5d9_2.ˉ(modifierCompanion), f2),
            composer2,
            6
        )
        // Bottom row with the create button
        composer2.ʻˏ(693286680)
        // The bottom row opens its own node with the same start arrangement and a different
        // vertical alignment, following the same create-or-reuse steps as the other nodes.
        val measurePolicy4: u2cau2ca_2 = u2bbu2ca_2.ʾ(
            arrangementStart,
            androidx.compose.foundation.gestures.u2be_2.ˈˈ,
            composer2
        )
        composer2.ʻˏ(-1323940314)
        val computeHash4 = ufe73_2.ˏˏ(composer2)
        val localMap4: u2bbu1d4e_2 = composer2.ᵔ()
        val modifierMaterialize4 = androidx.compose.ui.layout.u2071_2.ᵎ(modifierCompanion)
        if (!hasApplier) {
            ufe73_2.יי()
            throw NullPointerException()
        }
        composer2.ʻـ()
        if (composer2.יי) {
            composer2.ᵎ(nodeFactory)
        } else {
            composer2.ʻﾞ()
        }
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, measurePolicy4, setMeasurePolicy)
        androidx.compose.runtime.u2bdu2bd_2.ᐧ(composer2, localMap4, setLocalMap)
        if (composer2.יי || composer2.ˈˈ() != computeHash4) {
            androidx.activity.u2ca_2.ﾞ(computeHash4, composer2, computeHash4, setKeyHash)
        }
        modifierMaterialize4.invoke(u2bcu2cf(composer2), composer2, 0)
        composer2.ʻˏ(2058660585)
        // Weight 1.0f within the row gives the create button all of the bottom row's free width.
        val buttonModifier = u2cfu2cf_2.ˉ(rowScope, u2bbu5d9_2.ˉ(modifierCompanion), 1.0f)
        // The create button's lambda receives nine Ref holders plus the dialog argument `it`. The
        // city and state holders and the signature algorithm holder are not among them. The
        // trailing 508 differs from the 510 used for the path button, in line with this call
        // passing a non-null modifier.
        androidx.compose.material.u2c9_2.ʿ(
            `ComposableSingletons$CreateKeystoreDialogKt$lambda_3$1$1$2$1`(
                keystorePath,
                commonName,
                organization,
                organizationalUnit,
                countryCode,
                validityYears,
                keyPassword,
                alias,
                keystorePassword,
                it
            ),
            buttonModifier,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            u2c8_2.ʿ,
            composer2,
            805306368,
            508
        )
        // Closes the bottom row.
        androidx.activity.u2ca_2.ʼʼ(composer2, false, true, false, false)
        // Closes the outer column. After this call the composer's nesting is back at the level
        // where invoke began.
        androidx.activity.u2ca_2.ʼʼ(composer2, false, true, false, false)
    }
}
