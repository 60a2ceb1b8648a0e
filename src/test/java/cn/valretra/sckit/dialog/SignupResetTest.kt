package cn.valretra.sckit.dialog

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.locale.StringResources
import cn.valretra.sckit.StubSession.dialog
import cn.valretra.sckit.StubSession.login
import cn.valretra.sckit.StubSession.newEmail
import cn.valretra.sckit.StubSession.post
import cn.valretra.sckit.StubSession.start
import cn.valretra.sckit.activity.ErrReportActivity
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.cache.UserCache
import cn.valretra.sckit.enums.TypeEnum
import cn.valretra.sckit.event.EmailCodeHelper
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import state.UserStateHolder
import stubs.StubServer
import cn.valretra.sckit.viewModel.StartupAction
import java.text.SimpleDateFormat
import java.util.Date

// Sign-up, password reset and user-info refresh through the app's own dialogs and callbacks,
// against the replacement server.
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignupResetTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var activity: BaseActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<ErrReportActivity>

    @Before
    fun setUp() {
        controller = start()
        activity = controller.get()
        UserCache.instance.signupCurrentSeconds = 0
    }

    // Leaving composition stops the dialogs' countdown timers, as closing them does in the app.
    @org.junit.After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) { condition() }

    private fun requestCode(email: String, type: TypeEnum): String {
        var sent = false
        EmailCodeHelper.sendEmailCode(email, type.code) { sent = true }
        waitFor { sent }
        return StubServer.emailCode(email)!!
    }

    /** Submits the sign-up form's states as the dialog's sign-up button does. */
    private fun submitSignup(email: String, password: String, confirm: String, code: String) = activity.dialog().also {
        SubmitAccountAction(it, mutableStateOf(email), mutableStateOf(password), mutableStateOf(confirm), mutableStateOf(code), 1).invoke()
    }

    private fun loginWith(email: String, password: String) {
        activity.login(email, password)
        waitFor { UserStateHolder.isLoggedIn.value }
    }

    @Test
    fun signupDialogSendsTheCodeAndSignsUp() {
        val email = newEmail()
        // The link on the login dialog that the not-logged-in view opens.
        StartupAction(1)()
        compose.onNodeWithText(StringResources.current().signup()).performClick()
        compose.onNodeWithText("邮箱").performTextInput(email)
        val signup = activity.items.last()
        compose.onNodeWithText("密码").performTextInput("secret1")
        compose.onNodeWithText("确认密码").performTextInput("secret1")
        // One fetch of the button: the click turns its label into the countdown.
        compose.onNodeWithText(StringResources.current().getVerificationCode()).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { StubServer.emailCode(email) != null }
        compose.onNodeWithText(StringResources.current().verificationCodeHint()).performTextInput(StubServer.emailCode(email)!!)
        // The dialog is taller than the test screen, which leaves the button no room: clicked
        // through its semantics.
        compose.onNodeWithText("注册").performSemanticsAction(SemanticsActions.OnClick)
        // LoginCallback closed the sign-up dialog and queued the success dialog (over the login
        // dialog), which shows the address.
        waitFor { signup !in activity.items && activity.items.size == 2 && activity.items[1].visible.value }
        compose.onNodeWithText(email).assertIsDisplayed()
    }

    @Test
    fun resetDialogSetsTheNewPassword() {
        val email = newEmail()
        // An account, made on the server directly, so no sign-up dialogs are left.
        post("api/user/signup", "email" to email, "password" to "secret1", "code" to requestCode(email, TypeEnum.EMAIL_CODE_TYPE_SIGNUP))

        StartupAction(1)()
        val login = activity.items.last()
        compose.onNodeWithText(StringResources.current().forgetPassword()).performClick()
        // The reset dialog opened over the login dialog, which the user closes.
        login.dismiss()
        compose.onNodeWithText(StringResources.current().emailAddress()).performTextInput(email)
        compose.onNodeWithText(StringResources.current().getVerificationCode()).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { StubServer.emailCode(email) != null }
        compose.onNodeWithText(StringResources.current().verificationCodeHint()).performTextInput(StubServer.emailCode(email)!!)
        // The code is checked with the server before the new-password form shows.
        compose.waitUntilExactlyOneExists(androidx.compose.ui.test.hasText(StringResources.current().confirmPassword()), 30_000)
        compose.onNodeWithText(StringResources.current().getPassword()).performTextInput("newsecret")
        compose.onNodeWithText(StringResources.current().confirmPassword()).performTextInput("newsecret")
        compose.onNodeWithText(StringResources.current().confirm()).performClick()
        compose.waitUntilExactlyOneExists(androidx.compose.ui.test.hasText(StringResources.current().passwordResetSucceeded()), 30_000)

        loginWith(email, "newsecret")
        assertEquals(email, UserCache.instance.account)
    }

    @Test
    fun resetSendsACodeOnceAResumedCountdownHasEnded() {
        val email = newEmail()
        // An earlier send left two seconds, which the reset dialog counts down on opening.
        UserCache.instance.signupCurrentSeconds = 2
        OpenResetPasswordAction()
        compose.onNodeWithText(StringResources.current().emailAddress()).performTextInput(email)
        waitFor { compose.onAllNodes(androidx.compose.ui.test.hasText(StringResources.current().getVerificationCode())).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(StringResources.current().getVerificationCode()).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { StubServer.emailCode(email) != null }
    }

    @Test
    fun wrongCodeIsRefusedWithTheServerMessage() {
        val email = newEmail()
        val code = requestCode(email, TypeEnum.EMAIL_CODE_TYPE_SIGNUP)
        val dialog = submitSignup(email, "secret1", "secret1", if (code == "123456") "654321" else "123456")
        compose.waitUntilExactlyOneExists(androidx.compose.ui.test.hasText("wrong verification code"), 30_000)
        // The sign-up dialog stays open for another try.
        assertEquals(true, dialog in activity.items)
    }

    @Test
    fun passwordMismatchIsRefusedBeforeSending() {
        val email = newEmail()
        val dialog = submitSignup(email, "secret1", "secret2", "123456")
        compose.waitForIdle()
        assertEquals(StringResources.current().passwordMismatch(), ShadowToast.getTextOfLatestToast())
        // No loading dialog was queued, so no request went out.
        assertEquals(listOf(dialog), activity.items.toList())
    }

    @Test
    fun userInfoRefreshStoresTheNewVipExpiry() {
        val email = newEmail()
        // An account, made on the server directly, so no sign-up dialogs are left.
        post("api/user/signup", "email" to email, "password" to "secret1", "code" to requestCode(email, TypeEnum.EMAIL_CODE_TYPE_SIGNUP))
        loginWith(email, "secret1")
        val until = System.currentTimeMillis() + 86_400_000L
        StubServer.setPaid(email, until)

        UserInfoCallback(activity.dialog(), 0).invoke(JSONObject())
        waitFor { activity.items.isEmpty() && UserStateHolder.user.value?.vipLong == until }
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(until)), UserCache.instance.getString("vipExpirationTime"))
    }
}
