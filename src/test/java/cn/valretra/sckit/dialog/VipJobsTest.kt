package cn.valretra.sckit.dialog

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.locale.StringResources
import cn.valretra.sckit.activity.VipHistoryActivity
import cn.valretra.sckit.StubSession.dialog
import cn.valretra.sckit.StubSession.signupAndLogin
import cn.valretra.sckit.StubSession.start
import cn.valretra.sckit.StubSession.waitFor
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.ViewState
import org.junit.Assert.assertEquals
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

// Activation and VIP history through the app's own classes against the replacement server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        activity = start().get()
    }

    @Test
    fun activationIsRefusedWithTheServerMessage() {
        activity.signupAndLogin()
        val payDialog = activity.dialog()
        ActivateCodeAction(payDialog, mutableStateOf("SOME-CODE")).invoke()
        waitFor { ShadowToast.getTextOfLatestToast() == "invalid activation code" }
        // The refused code leaves the dialog open.
        assert(payDialog in activity.items)
    }

    @Test
    fun emptyCodeIsRefusedBeforeSending() {
        val payDialog = activity.dialog()
        ActivateCodeAction(payDialog, mutableStateOf("")).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(StringResources.current().activationFailed(), ShadowToast.getTextOfLatestToast())
        // No loading dialog was queued, so no request went out.
        assertEquals(listOf(payDialog), activity.items.toList())
    }

    @Test
    fun historyShowsEmptyStateForNewUser() {
        activity.signupAndLogin()
        val history = Robolectric.buildActivity(VipHistoryActivity::class.java).setup().get()
        // The history is drawn by Compose, so its first frame (and the load it starts) needs the
        // compose clock.
        compose.waitForIdle()
        waitFor { history.historyContent.state.value != ViewState.Loading && history.historyContent.state.value != ViewState.Normal }
        assertEquals(ViewState.Empty, history.historyContent.state.value)
    }
}
