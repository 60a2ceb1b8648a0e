/*
 * Drives the keystore screens end to end under Robolectric and Compose. Activities are built with
 * Robolectric, dialogs are shown through DialogLauncher, and nodes are found by their localized
 * text from StringResources. idleUntil alternates between draining the main looper and checking a
 * condition, so work posted to the looper and recomposition both run before a node is looked up.
 * create fills CreateKeystoreActivity's form states and invokes CreateKeystoreAction directly.
 * pick and sign chain an activity start, a selector pick and a dialog confirm, and the signing
 * tests check the output with apksig's ApkVerifier. Keystores and settings live in shared
 * singletons, so counts are compared before and after each step.
 */
package cn.valretra.sckit.view

import android.app.Activity
import android.os.Environment
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import cn.valretra.sckit.StubSession.open
import cn.valretra.sckit.StubSession.returnFrom
import cn.valretra.sckit.activity.ApkFileSelectorComposeActivity
import cn.valretra.sckit.activity.FileSelectComposeActivity
import cn.valretra.sckit.activity.KeystoreDialogContent
import app.locale.StringResources
import cn.valretra.sckit.activity.CreateKeystoreAction
import cn.valretra.sckit.activity.CreateKeystoreActivity
import cn.valretra.sckit.activity.KeystoreMgmtActivity
import cn.valretra.sckit.bean.DefaultKeystore
import cn.valretra.sckit.bean.KeystoreBean
import cn.valretra.sckit.cache.PackApkConfigCache
import cn.valretra.sckit.dialog.DialogLauncher
import cn.valretra.sckit.dialog.keystoreSpinner
import cn.valretra.sckit.manager.KeystoreManager
import com.android.apksig.ApkVerifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class KeystoreScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // Every keystore and APK file the tests create is placed under this storage root.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
    }

    /**
     * Polls for up to 60 seconds; each poll first runs the tasks posted to the main looper, so
     * results the screens post there are in place before the condition is checked.
     */
    private fun idleUntil(what: () -> Boolean) = compose.waitUntil(60000) {
        shadowOf(Looper.getMainLooper()).idle()
        what()
    }

    /** Creates a keystore through the create screen's action and returns the screen. */
    private fun create(alias: String, path: String) {
        val controller = Robolectric.buildActivity(CreateKeystoreActivity::class.java).setup()
        val screen = controller.get()
        // The form's states are set directly instead of typing into fields; an empty path is how
        // the refusal test reaches the missing-path check.
        screen.filePath.value = path
        screen.keystorePassword.value = "storepass"
        screen.alias.value = alias
        screen.keyPassword.value = "keypass"
        screen.commonName.value = "Test"
        screen.city.value = "Town"
        screen.state.value = "Shire"
        CreateKeystoreAction(screen, 2).invoke()
        // The create screen is torn down, so each create call leaves no activity running before
        // the next screen is built.
        controller.pause().stop().destroy()
    }

    @Test
    fun managementListsTheDefaultKeystoreFirst() {
        val file = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "second.jks")
        create("second", file.absolutePath)
        // the certificate names every field of the form, the city and state among them
        val store = java.security.KeyStore.getInstance("JKS").apply { file.inputStream().use { load(it, "storepass".toCharArray()) } }
        val subject = (store.getCertificate("second") as java.security.cert.X509Certificate).subjectX500Principal.name
        // subject is also the failure message, so a failed check shows the full name; L and ST are
        // the X.500 keys for locality and state.
        assertTrue(subject, subject.contains("L=Town") && subject.contains("ST=Shire"))
        Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        // Waits until the list has drawn the new entry before comparing positions.
        idleUntil { compose.onAllNodes(hasText("second")).fetchSemanticsNodes().isNotEmpty() }
        // onLast takes the final match when the alias text occurs in more than one node; top grows
        // downward, so a smaller top means higher in the list.
        val default = compose.onAllNodes(hasText(DefaultKeystore.instance.alias)).onLast().fetchSemanticsNode().boundsInRoot.top
        val second = compose.onAllNodes(hasText("second")).onLast().fetchSemanticsNode().boundsInRoot.top
        assertTrue(default < second)
    }

    @Test
    fun pickingAKeystoreSetsItInUse() {
        create("picked", File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "picked.jks").absolutePath)
        val picked = KeystoreManager.instance.keystores.first { it.alias == "picked" }
        // The spinner writes its choice into this state, which starts at the default keystore.
        val state: MutableState<KeystoreBean> = mutableStateOf(DefaultKeystore.instance)
        Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        DialogLauncher.show(null, true, null, true) { keystoreSpinner(state) }
        idleUntil { compose.onAllNodes(hasText(DefaultKeystore.instance.alias)).fetchSemanticsNodes().size > 1 }
        // Clicking the last node that shows the default alias opens the spinner; the last node
        // that shows picked is then its menu entry.
        compose.onAllNodes(hasText(DefaultKeystore.instance.alias)).onLast().performClick()
        idleUntil { compose.onAllNodes(hasText("picked")).fetchSemanticsNodes().size > 1 }
        compose.onAllNodes(hasText("picked")).onLast().performClick()
        // One pick both stores the id in PackApkConfigCache and updates the state passed to the
        // spinner.
        assertEquals(picked.id, PackApkConfigCache.instance.selectedKeyId)
        assertEquals(picked, state.value)
    }

    @Test
    fun createWithoutASavingPathIsRefused() {
        val before = KeystoreManager.instance.keystores.size
        create("nopath", "")
        // Idling lets the refusal's toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringResources.current().pleaseSelectSavingPath(), ShadowToast.getTextOfLatestToast())
        // The refusal writes nothing to the manager's list.
        assertEquals(before, KeystoreManager.instance.keystores.size)
    }

    @Test
    fun importWithAWrongPasswordIsRefused() {
        val path = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "import.jks").absolutePath
        create("imported", path)
        val before = KeystoreManager.instance.keystores.size
        val screen = Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        // The add button's dialog -> import existing -> the file selector's pick, which closes it.
        DialogLauncher.show(StringResources.current().keystoreManagement(), true, null, true, KeystoreDialogContent.content)
        compose.onNodeWithText(StringResources.current().importExisting()).performClick()
        pick(screen, FileSelectComposeActivity::class.java, "import.jks")
        // The import form has three text fields, filled in order with the store password, the
        // alias and the key password; only the store password is wrong.
        idleUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("wrong")
        fields[1].performTextReplacement("imported")
        fields[2].performTextReplacement("keypass")
        // onLast picks the form's OK over any earlier node with the same text.
        compose.onAllNodes(hasText(StringResources.current().ok())).onLast().performClick()
        // The failure is checked as text on screen, not as a toast.
        idleUntil { compose.onAllNodes(hasText(StringResources.current().importFailed())).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(before, KeystoreManager.instance.keystores.size)
    }

    /** Picks [name] in the selector that [screen] started; the selector closes and [screen] comes back. */
    private fun pick(screen: ActivityController<*>, selector: Class<out Activity>, name: String) {
        val opened = screen.open(selector)
        idleUntil { compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(name)).onLast().performClick()
        screen.returnFrom(opened)
    }

    /** Signs an APK from the drawer's sign item: the APK selector's pick opens the sign dialog, whose confirm signs. */
    private fun sign(v1: Boolean, v2: Boolean, v3: Boolean): File {
        val screen = Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        val dir = Environment.getExternalStorageDirectory().apply { mkdirs() }
        // The build's resources.ap_ is used as the input APK; passing true overwrites an in.apk
        // left by an earlier test.
        File("target/android/resources.ap_").copyTo(File(dir, "in.apk"), true)
        PackApkConfigCache.instance.isV1Selected = v1
        PackApkConfigCache.instance.isV2Selected = v2
        // V3 has no typed property here, so it is set by key through put.
        PackApkConfigCache.instance.put("isV3Selected", v3)
        onSignedApkClick()
        pick(screen, ApkFileSelectorComposeActivity::class.java, "in.apk")
        compose.onAllNodes(hasText(StringResources.current().confirm())).onLast().performClick()
        // The wait for the output path only runs when some scheme is chosen; with none, the caller
        // idles and checks the refusal toast instead.
        if (v1 || v2 || v3) idleUntil { compose.onAllNodes(hasText(StringResources.current().filePathLabel(), substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // singleOrNull yields null when there are zero or several matches, and the fallback
        // in_signed.apk does not exist in the refused case.
        return dir.listFiles()!!.singleOrNull { it.name.startsWith("in_signed-") } ?: File(dir, "in_signed.apk")
    }

    /**
     * ApkVerifier checks the signatures for platform versions from minSdk to maxSdk, with 35 as
     * the default upper bound.
     */
    private fun verify(apk: File, minSdk: Int, maxSdk: Int = 35) =
        ApkVerifier.Builder(apk).setMinCheckedPlatformVersion(minSdk).setMaxCheckedPlatformVersion(maxSdk).build().verify()

    @Test
    fun signsWithV1() = assertTrue(verify(sign(true, false, false), 24, 29).let { it.isVerified && it.isVerifiedUsingV1Scheme })

    @Test
    fun signsWithV2() = assertTrue(verify(sign(false, true, false), 24).let { it.isVerified && it.isVerifiedUsingV2Scheme })

    /**
     * The v3 check starts at 28, the first platform version that reads v3 signatures, as the v2
     * check starts at 24.
     */
    @Test
    fun signsWithV3() = assertTrue(verify(sign(false, false, true), 28).let { it.isVerified && it.isVerifiedUsingV3Scheme })

    @Test
    fun signingWithoutASchemeIsRefused() {
        val out = sign(false, false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringResources.current().pleaseSelectSignatureMode(), ShadowToast.getTextOfLatestToast())
        // With no scheme selected, no signed file is written.
        assertTrue(!out.exists())
    }
}
