package cn.valretra.sckit.dialog

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.loading.DialogState
import app.locale.StringResources
import cn.valretra.sckit.activity.ErrReportActivity
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.manager.HttpManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import shared.core.kit.server.ServerManager
import state.UserStateHolder
import stubs.StubServer
import java.util.UUID

// Each job runs through the app's own classes against the replacement server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        StubServer.start(0)
        System.setProperty("sckit.server.url", StubServer.baseUrl())
        activity = Robolectric.buildActivity(ErrReportActivity::class.java, Intent().putExtra("err", "e")).setup().get()
        cn.valretra.sckit.logout()
        // A main screen of an earlier test must not take this test's login.
        host.DialogHost.dialogs = null
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = DialogState(activity) {}.also { activity.enqueue(it) }

    /** Signs up through RequestParamsInitializer and LoginCallback, as SubmitAccountAction posts it. */
    private fun signup(email: String, password: String) {
        runBlocking { HttpManager.postSync(ServerManager.baseUrl() + "api/user/email/code/send") { params["email"] = email } }
        val code = StubServer.emailCode(email)!!
        val signupDialog = dialog()
        var failure: Throwable? = null
        HttpManager.post(ServerManager.baseUrl() + "api/user/signup", RequestParamsInitializer(email, password, code, 1),
            LoginCallback(signupDialog, email, 1), { failure = it }, null)
        waitFor { failure != null || (signupDialog !in activity.items && activity.items.isNotEmpty()) }
        assertEquals(null, failure)
    }

    private fun login(email: String, password: String): DialogState {
        val loginDialog = dialog()
        LoginEvent(loginDialog, mutableStateOf(email), mutableStateOf(password)).invoke()
        return loginDialog
    }

    private fun newEmail() = "u" + UUID.randomUUID().toString().take(8) + "@mail.example"

    @Test
    fun signupWithEmailCodeShowsSuccessDialog() {
        val email = newEmail()
        signup(email, "secret1")
        // LoginCallback mode 1 closed the sign-up dialog and queued the success dialog.
        assertEquals(1, activity.items.size)
    }

    @Test
    fun loginStoresTheLogin() {
        val email = newEmail()
        signup(email, "secret1")
        val loginDialog = login(email, "secret1")
        waitFor { loginDialog !in activity.items && UserStateHolder.isLoggedIn.value }
        assertTrue(UserCache.instance.isLogined)
        assertTrue(UserCache.instance.token.isNotEmpty())
        assertEquals(email, UserCache.instance.account)
        assertEquals(email, UserCache.instance.userBean!!.email)
        assertEquals(UserCache.instance.userBean!!.uid, UserCache.instance.uid)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val email = newEmail()
        signup(email, "secret1")
        login(email, "wrong-password")
        waitFor { ShadowToast.getTextOfLatestToast() == "wrong e-mail or password" }
        assertFalse(UserStateHolder.isLoggedIn.value)
    }

    @Test
    fun emailWithoutAtIsRefusedBeforeSending() {
        val loginDialog = login("no-at-sign", "secret1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringResources.current().invalidEmailAddress(), ShadowToast.getTextOfLatestToast())
        // No loading dialog was queued, so no request went out.
        assertEquals(listOf(loginDialog), activity.items.toList())
    }

    @Test
    fun userInfoRefreshesWithTheStoredToken() {
        val email = newEmail()
        signup(email, "secret1")
        val loginDialog = login(email, "secret1")
        waitFor { loginDialog !in activity.items }
        val result = runBlocking { HttpManager.postSync(ServerManager.baseUrl() + "api/user/info") {} }
        assertEquals(email, result.getJSONObject("data").getJSONObject("userinfo").getString("email"))
    }

    @Test
    fun logoutClearsTheLogin() {
        val email = newEmail()
        signup(email, "secret1")
        val loginDialog = login(email, "secret1")
        waitFor { loginDialog !in activity.items && UserStateHolder.isLoggedIn.value }
        cn.valretra.sckit.logout()
        assertFalse(UserCache.instance.isLogined)
        assertEquals("", UserCache.instance.token)
        assertFalse(UserStateHolder.isLoggedIn.value)
    }

    @Test
    fun expiredIdentityLogsOut() {
        UserCache.instance.isLogined = true
        UserCache.instance.token = "not-a-valid-token"
        UserStateHolder.isLoggedIn.value = true
        try {
            runBlocking { HttpManager.postSync(ServerManager.baseUrl() + "api/user/info") {} }
            fail("expected IdentityExpiredException")
        } catch (e: HttpManager.IdentityExpiredException) {
        }
        assertFalse(UserCache.instance.isLogined)
        assertFalse(UserStateHolder.isLoggedIn.value)
    }
}
