/*
 * Drives the file and APK selector screens under Robolectric through their Compose UI. Each
 * picking test posts a sticky FileChosenListener to EventBus before building the screen; the
 * screen hands the picked file to it, which sets chosen. tearDown removes that sticky event. The
 * wait helpers idle the main looper inside Compose's waitUntil, so looper work and the composition
 * both advance while waiting. The last test refuses the all-files access app op and checks that
 * the screen shows the app's message and finishes.
 */
package cn.valretra.sckit.activity

import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.locale.StringResources
import cn.valretra.sckit.cache.AppCache
import permission.PermissionFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileSelectorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var chosen: File? = null
    /**
     * One listener per test instance. tearDown removes this same object.
     */
    private val listener = FileChosenListener { chosen = it }

    // Robolectric lists no external dirs until told, and Android 11+ reads the first one to check
    // the all-files access (which Robolectric's app ops allow unless a test sets otherwise).
    @Before
    fun setUp() {
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
    }

    @After
    fun tearDown() {
        // The default EventBus outlives a single test, so a sticky listener left behind would
        // still be there for later tests.
        EventBus.getDefault().removeStickyEvent(listener)
    }

    /**
     * Fails after 5000 ms if no node shows the text. Each poll idles the main looper before
     * looking.
     */
    private fun waitForText(text: String) = compose.waitUntil(5000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun waitForChosen() = compose.waitUntil(5000) {
        shadowOf(Looper.getMainLooper()).idle()
        chosen != null
    }

    @Test
    fun listsAFolderAndHandsOnThePickedFile() {
        val dir = File(Environment.getExternalStorageDirectory(), "keys").apply { mkdirs() }
        val file = File(dir, "release.jks").apply { writeText("k") }
        EventBus.getDefault().postSticky(listener)
        // Type 1 is the mode that lists folders and hands on a picked file. Type 2 below is the
        // saving mode.
        Robolectric.buildActivity(FileSelectComposeActivity::class.java,
            Intent(app, FileSelectComposeActivity::class.java).putExtra("type", 1)).setup()

        waitForText("keys")
        // Clicking a folder lists its contents; clicking a file then hands it to the listener.
        compose.onNodeWithText("keys").performClick()
        waitForText("release.jks")
        compose.onNodeWithText("release.jks").performClick()
        waitForChosen()
        assertEquals(file.absolutePath, chosen!!.absolutePath)
    }

    @Test
    fun goingUpFromTheRootStaysAtTheRoot() {
        // The remembered start folder is set to the root, so the screen opens at /.
        AppCache.instance.put("LastSelectJksDir", "/")
        EventBus.getDefault().postSticky(listener)
        Robolectric.buildActivity(FileSelectComposeActivity::class.java,
            Intent(app, FileSelectComposeActivity::class.java).putExtra("type", 1)).setup()

        waitForText("/")
        // "..." goes up one level. At / there is no parent, and the screen must keep showing /
        // with no path built from null.
        compose.onNodeWithText("...").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("/").assertExists()
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("null/")).fetchSemanticsNodes().size)
    }

    @Test
    fun saveModeReturnsTheFolderAndTypedNameWithTheSuffix() {
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        EventBus.getDefault().postSticky(listener)
        Robolectric.buildActivity(FileSelectComposeActivity::class.java,
            Intent(app, FileSelectComposeActivity::class.java).putExtra("type", 2)
                .putExtra("initiallyName", "mykey").putExtra("savingSuffix", "jks")).setup()

        // The suffix shows as its own text, .jks, so its appearance means the save screen is
        // ready.
        waitForText(".jks")
        compose.onNode(hasSetTextAction()).performTextReplacement("upload")
        // √ confirms. The result is the starting folder, here the storage root, plus the typed
        // name and the suffix: upload.jks.
        compose.onNodeWithText("√").performClick()
        waitForChosen()
        assertEquals(File(root, "upload.jks").absolutePath, chosen!!.absolutePath)
    }

    @Test
    fun apkSelectorListsInstalledAppsAndApkFiles() {
        val apk = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "x.apk")
        // The built resource APK provides a real archive file for the files list.
        File("target/android/resources.ap_").copyTo(apk, true)
        // The installed app's sourceDir points at a small plain file; the test only checks that
        // the app's label appears.
        val installed = File(app.cacheDir, "base.apk").apply { writeText("apk") }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.demo"
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.demo"
                nonLocalizedLabel = "Demo App"
                sourceDir = installed.absolutePath
            }
        })
        EventBus.getDefault().postSticky(listener)
        Robolectric.buildActivity(ApkFileSelectorComposeActivity::class.java,
            Intent(app, ApkFileSelectorComposeActivity::class.java).putExtra("showInstalled", true)).setup()

        waitForText("Demo App")
        // Switches to the files list, whose label is the current locale's files() string.
        compose.onNodeWithText(StringResources.current().files()).performClick()
        waitForText("x.apk")
        compose.onNodeWithText("x.apk").performClick()
        waitForChosen()
        assertEquals(apk.absolutePath, chosen!!.absolutePath)
    }

    @Test
    fun storageRefusalShowsTheAppsMessage() {
        // MODE_ERRORED on the all-files access op means access is not granted, so the screen opens
        // the system settings page that asks for it.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val activity = Robolectric.buildActivity(FileSelectComposeActivity::class.java,
            Intent(app, FileSelectComposeActivity::class.java).putExtra("type", 1)).setup().get()

        @Suppress("DEPRECATION")
        val fragment = activity.fragmentManager.findFragmentByTag("AvoidOnResult") as PermissionFragment
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.intent.action)
        // Result code 0 goes to the single pending request callback, as a return from settings
        // without a grant.
        fragment.callbacks.keys.single().let { fragment.onActivityResult(it, 0, null) }
        shadowOf(Looper.getMainLooper()).idle()
        // After the refusal, the latest toast must be the app's storagePermissionRequired text and
        // the screen must be finishing.
        assertEquals(StringResources.current().storagePermissionRequired(), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
