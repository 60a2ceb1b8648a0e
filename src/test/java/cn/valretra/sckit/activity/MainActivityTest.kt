package cn.valretra.sckit.activity

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.dialog.LicenseDialogAction
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.view.onAboutClick
import cn.valretra.sckit.view.onChangeQQGroupClick
import cn.valretra.sckit.view.onKeystoreClick
import cn.valretra.sckit.view.onIDSClick
import cn.valretra.sckit.view.onLoginClick
import cn.valretra.sckit.view.onLogoutClick
import cn.valretra.sckit.view.onSavedClassClick
import cn.valretra.sckit.view.onSettingsClick
import cn.valretra.sckit.view.onSignedApkClick
import cn.valretra.sckit.view.onVipClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.core.kit.server.ServerManager
import state.UserStateHolder
import stubs.StubServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(): MainActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    @Test
    fun firstStartShowsTheLicence() {
        val activity = start()
        assertEquals(1, activity.items.size)
    }

    @Test
    fun acceptedLicenceIsNotShownAgain() {
        val first = start()
        LicenseDialogAction(first.items.single(), 1).invoke()
        assertEquals(0, start().items.size)
    }

    @Test
    fun screenItemsStartTheirActivities() {
        val activity = start()
        onKeystoreClick()
        assertEquals("cn.valretra.sckit.activity.KeystoreMgmtActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        onIDSClick()
        assertEquals("cn.valretra.sckit.activity.VipHistoryActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        onSavedClassClick()
        assertEquals("cn.valretra.sckit.activity.SavedClassesActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        onSignedApkClick()
        assertEquals(ApkFileSelectorComposeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun dialogItemsQueueTheirDialogs() {
        val activity = start()
        val before = activity.items.size
        onAboutClick()
        onSettingsClick()
        onVipClick()
        onLoginClick()
        onLogoutClick()
        assertEquals(before + 5, activity.items.size)
    }

    @Test
    fun userInfoItemRefreshesTheUser() {
        StubServer.start(0)
        System.setProperty("sckit.server.url", StubServer.baseUrl())
        start()
        val email = "u" + UUID.randomUUID().toString().take(8) + "@mail.example"
        val base = ServerManager.baseUrl()
        runBlocking { HttpManager.postSync(base + "api/user/email/code/send") { params["email"] = email } }
        val code = StubServer.emailCode(email)!!
        runBlocking {
            HttpManager.postSync(base + "api/user/signup") { params["email"] = email; params["password"] = "secret1"; params["code"] = code }
        }
        val login = runBlocking {
            HttpManager.postSync(base + "api/user/login") { params["email"] = email; params["password"] = "secret1" }
        }
        UserCache.instance.token = login.getJSONObject("data").getString("token")
        UserStateHolder.user.value = null
        onChangeQQGroupClick()
        val end = System.currentTimeMillis() + 10_000
        while (UserStateHolder.user.value?.email != email) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
