/*
 * Launches MainActivity under Robolectric through the package's launch intent. It then checks the
 * activity's queued dialog list, the activities its screen items start, and a user refresh. Each
 * test calls start, which builds a fresh activity, so the activity's state comes from whatever
 * earlier steps left in stored settings; the licence test relies on that. Click handlers are
 * top-level functions called directly. Their effects are read back through the activity's items or
 * through Robolectric's record of started activities.
 */
package cn.valretra.sckit.activity

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.locale.StringResources
import cn.valretra.sckit.StubSession.closeDialog
import cn.valretra.sckit.StubSession.newEmail
import cn.valretra.sckit.StubSession.post
import cn.valretra.sckit.StubSession.waitFor
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.dialog.LicenseDialogAction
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.UserStateHolder
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The rule is empty: it attaches to whatever activity start builds, so dialog nodes can be
     * found and closed.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun start(): MainActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The !! fails the test if the package declares no launcher entry.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // setup runs create through resume and visible, so the activity's startup dialogs are
        // already queued when it returns.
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
        // Invoking the action with 1 on the single queued dialog accepts the licence, so a second
        // start queues nothing.
        LicenseDialogAction(first.items.single(), 1).invoke()
        assertEquals(0, start().items.size)
    }

    @Test
    fun screenItemsStartTheirActivities() {
        val activity = start()
        onKeystoreClick()
        // nextStartedActivity pops the oldest recorded intent, so each assertion reads the intent
        // from the click just before it.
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
        // Counted first because this start may already have queued the licence dialog.
        val before = activity.items.size
        // About and Settings close from their close button, which runs their dismiss handler.
        onAboutClick()
        compose.closeDialog(StringResources.current().aboutSoftware())
        onSettingsClick()
        compose.closeDialog(StringResources.current().settings())
        assertEquals(before, activity.items.size)
        onAboutClick()
        onSettingsClick()
        onVipClick()
        onLoginClick()
        onLogoutClick()
        // Each of the five clicks queues one dialog and none is closed, so the count rises by
        // five.
        assertEquals(before + 5, activity.items.size)
    }

    @Test
    fun userInfoItemRefreshesTheUser() {
        StubServer.start(0)
        // Set after StubServer.start picks its port and before the activity starts, so the app
        // sends its requests to the stub's base URL.
        System.setProperty("sckit.server.url", StubServer.baseUrl())
        start()
        val email = newEmail()
        post("api/user/email/code/send", "email" to email)
        post("api/user/signup", "email" to email, "password" to "secret1", "code" to StubServer.emailCode(email)!!)
        // The token is stored directly, and the user is cleared, so the wait below passes only
        // once the click fetches the user again.
        UserCache.instance.token = post("api/user/login", "email" to email, "password" to "secret1").getJSONObject("data").getString("token")
        UserStateHolder.user.value = null
        onChangeQQGroupClick()
        waitFor { UserStateHolder.user.value?.email == email }
    }
}
