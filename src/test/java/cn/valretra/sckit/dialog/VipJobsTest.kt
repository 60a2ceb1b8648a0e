package cn.valretra.sckit.dialog

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.loading.DialogState
import app.locale.StringResources
import cn.valretra.sckit.activity.ErrReportActivity
import cn.valretra.sckit.activity.VipHistoryActivity
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.view.ViewState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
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

// Activation and VIP history through the app's own classes against the replacement server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        StubServer.start(0)
        System.setProperty("sckit.server.url", StubServer.baseUrl())
        activity = Robolectric.buildActivity(ErrReportActivity::class.java, Intent().putExtra("err", "e")).setup().get()
        cn.valretra.sckit.logout()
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

    /** Signs up and logs in a new user, as the sign-up and login dialogs do. */
    private fun newUser() {
        val email = "u" + UUID.randomUUID().toString().take(8) + "@mail.example"
        runBlocking { HttpManager.postSync(ServerManager.baseUrl() + "api/user/email/code/send") { params["email"] = email } }
        val code = StubServer.emailCode(email)!!
        val signupDialog = dialog()
        HttpManager.post(ServerManager.baseUrl() + "api/user/signup", RequestParamsInitializer(email, "secret1", code, 1),
            LoginCallback(signupDialog, email, 1), { fail(it.toString()) }, null)
        waitFor { signupDialog !in activity.items }
        val loginDialog = dialog()
        LoginEvent(loginDialog, mutableStateOf(email), mutableStateOf("secret1")).invoke()
        waitFor { loginDialog !in activity.items && UserStateHolder.isLoggedIn.value }
    }

    @Test
    fun activationIsRefusedWithTheServerMessage() {
        newUser()
        val payDialog = dialog()
        ActivateCodeAction(payDialog, mutableStateOf("SOME-CODE")).invoke()
        waitFor { ShadowToast.getTextOfLatestToast() == "invalid activation code" }
        // The refused code leaves the dialog open.
        assert(payDialog in activity.items)
    }

    @Test
    fun emptyCodeIsRefusedBeforeSending() {
        val payDialog = dialog()
        ActivateCodeAction(payDialog, mutableStateOf("")).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringResources.current().activationFailed(), ShadowToast.getTextOfLatestToast())
        // No loading dialog was queued, so no request went out.
        assertEquals(listOf(payDialog), activity.items.toList())
    }

    @Test
    fun historyShowsEmptyStateForNewUser() {
        newUser()
        val history = Robolectric.buildActivity(VipHistoryActivity::class.java).setup().get()
        // The history is drawn by Compose, so its first frame (and the load it starts) needs the
        // compose clock.
        compose.waitForIdle()
        waitFor { history.historyContent.state.value != ViewState.Loading && history.historyContent.state.value != ViewState.Normal }
        assertEquals(ViewState.Empty, history.historyContent.state.value)
    }
}
