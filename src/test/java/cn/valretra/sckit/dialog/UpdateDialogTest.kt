package cn.valretra.sckit.dialog

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.locale.StringResources
import cn.valretra.sckit.view.onSettingsClick
import cn.valretra.sckit.activity.ErrReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import stubs.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
// MyApp (the manifest's application): CheckUpdateEvent reads the installed version through it.
class UpdateDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var controller: org.robolectric.android.controller.ActivityController<ErrReportActivity>? = null

    // The served version and the dialog's download must not reach the tests that run after this one.
    @org.junit.After
    fun tearDown() {
        listOf("versionCode", "versionName", "content", "apk").forEach { System.clearProperty("stub.latest.$it") }
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun checkFromSettingsDownloadsTheHigherVersionToTheInstaller() {
        val apk = File.createTempFile("latest", ".apk").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        System.setProperty("stub.latest.versionCode", "999999")
        System.setProperty("stub.latest.versionName", "9.9.9")
        System.setProperty("stub.latest.content", "what is new")
        System.setProperty("stub.latest.apk", apk.absolutePath)
        StubServer.start(0)
        System.setProperty("sckit.server.url", StubServer.baseUrl())
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Files.createTempDirectory("sdcard"))
        controller = Robolectric.buildActivity(ErrReportActivity::class.java, Intent().putExtra("err", "e")).setup()

        // The settings dialog's check-for-update button: CheckUpdateEvent asks the server and opens
        // the download of the newer version, which ends at the installer.
        onSettingsClick()
        // The version row's button is the first of the rows' buttons, after the dialog's close button.
        compose.onAllNodes(hasClickAction() and hasParent(hasAnySibling(hasText(StringResources.current().currentVersion(), substring = true))), true)[1]
            .performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var started: Intent? = null
        // Other activities started on the way (the permission request of the host) are skipped.
        val end = System.currentTimeMillis() + 10_000
        while (started?.action != Intent.ACTION_VIEW && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            Thread.sleep(20)
            started = app.nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals("cn.valretra.sckit.android.fileProvider", started!!.data!!.authority)
        assertTrue(started!!.data!!.path!!.endsWith("ScKit_9.9.9.apk"))
    }
}
