/*
 * Drives sign-up, login, user info, logout and an expired token through StubSession helpers on an
 * activity built in setUp. Login state lives in two places that the tests check together:
 * UserCache's stored fields and UserStateHolder.isLoggedIn. Each test takes a new address from
 * newEmail, so accounts from different tests never collide.
 */
package cn.valretra.sckit.dialog

import android.app.Application
import android.os.Looper
import app.locale.StringResources
import cn.valretra.sckit.StubSession.login
import cn.valretra.sckit.StubSession.loginAndWait
import cn.valretra.sckit.StubSession.newEmail
import cn.valretra.sckit.StubSession.post
import cn.valretra.sckit.StubSession.signup
import cn.valretra.sckit.StubSession.start
import cn.valretra.sckit.StubSession.waitFor
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.manager.HttpManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import state.UserStateHolder

// Each job runs through the app's own classes against the replacement server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {
    /**
     * Rebuilt before each test by start, so dialogs queued by one test are not seen by the next.
     */
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        activity = start().get()
    }

    @Test
    fun signupWithEmailCodeShowsSuccessDialog() {
        val email = newEmail()
        activity.signup(email)
        // LoginCallback mode 1 closed the sign-up dialog and queued the success dialog.
        assertEquals(1, activity.items.size)
    }

    @Test
    fun loginStoresTheLogin() {
        val email = newEmail()
        activity.signup(email)
        // loginAndWait returns only after the login finishes, so the stored fields below are
        // already written.
        activity.loginAndWait(email)
        assertTrue(UserCache.instance.isLogined)
        assertTrue(UserCache.instance.token.isNotEmpty())
        assertEquals(email, UserCache.instance.account)
        assertEquals(email, UserCache.instance.userBean!!.email)
        // The uid is stored both in the user bean and as its own field, and the two must match.
        assertEquals(UserCache.instance.userBean!!.uid, UserCache.instance.uid)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val email = newEmail()
        activity.signup(email)
        activity.login(email, "wrong-password")
        // The toast shows the message the server returned.
        waitFor { ShadowToast.getTextOfLatestToast() == "wrong e-mail or password" }
        assertFalse(UserStateHolder.isLoggedIn.value)
    }

    @Test
    fun emailWithoutAtIsRefusedBeforeSending() {
        val loginDialog = activity.login("no-at-sign")
        // Idling the main looper runs posted work, so the toast from the address check is shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringResources.current().invalidEmailAddress(), ShadowToast.getTextOfLatestToast())
        // No loading dialog was queued, so no request went out.
        assertEquals(listOf(loginDialog), activity.items.toList())
    }

    @Test
    fun userInfoRefreshesWithTheStoredToken() {
        val email = newEmail()
        activity.signup(email)
        activity.loginAndWait(email)
        // post sends the token stored by the login, so the server answers with this user's info.
        val result = post("api/user/info")
        assertEquals(email, result.getJSONObject("data").getJSONObject("userinfo").getString("email"))
    }

    @Test
    fun logoutClearsTheLogin() {
        val email = newEmail()
        activity.signup(email)
        activity.loginAndWait(email)
        cn.valretra.sckit.logout()
        assertFalse(UserCache.instance.isLogined)
        assertEquals("", UserCache.instance.token)
        assertFalse(UserStateHolder.isLoggedIn.value)
    }

    @Test
    fun expiredIdentityLogsOut() {
        // The login flag, token and state are set by hand, with a token the server does not
        // accept.
        UserCache.instance.isLogined = true
        UserCache.instance.token = "not-a-valid-token"
        UserStateHolder.isLoggedIn.value = true
        try {
            post("api/user/info")
            fail("expected IdentityExpiredException")
        } catch (e: HttpManager.IdentityExpiredException) {
        }
        assertFalse(UserCache.instance.isLogined)
        assertFalse(UserStateHolder.isLoggedIn.value)
    }
}
