package cn.valretra.sckit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.loading.DialogState
import cn.valretra.sckit.activity.ErrReportActivity
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.dialog.LoginCallback
import cn.valretra.sckit.dialog.LoginEvent
import cn.valretra.sckit.dialog.RequestParamsInitializer
import cn.valretra.sckit.manager.HttpManager
import com.alibaba.fastjson.JSONObject
import host.DialogHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.jf.dexlib2.AccessFlags
import org.jf.dexlib2.DexFileFactory
import org.jf.dexlib2.Opcodes
import org.jf.dexlib2.immutable.ImmutableClassDef
import org.jf.dexlib2.immutable.ImmutableDexFile
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import shared.core.kit.server.ServerManager
import state.UserStateHolder
import stubs.StubServer
import java.util.UUID

// What the tests against the replacement server share: its start, the wait, requests and a logged-in user.
object StubSession {
    /** Starts the stub, points the app at it and builds an activity to queue dialogs on, logged out. */
    fun start(): org.robolectric.android.controller.ActivityController<ErrReportActivity> {
        StubServer.start(0)
        // Starting a screen the manifest doesn't declare fails, as on a device.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).checkActivities(true)
        // The system's permission screen, which every screen's permission request starts.
        val permissions = android.content.ComponentName("org.robolectric.permissioncontroller", "GrantPermissions")
        shadowOf(app.packageManager).addActivityIfNotPresent(permissions)
        shadowOf(app.packageManager).addIntentFilterForActivity(permissions, android.content.IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        System.setProperty("sckit.server.url", StubServer.baseUrl())
        val controller = Robolectric.buildActivity(ErrReportActivity::class.java, Intent().putExtra("err", "e")).setup()
        logout()
        // A main screen of an earlier test must not take this test's login.
        DialogHost.dialogs = null
        return controller
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As the system starts a screen: [cls] is built from the intent this screen started, and this one stops. */
    fun <T : Activity> ActivityController<*>.open(cls: Class<T>): ActivityController<T> {
        waitFor { shadowOf(get()).peekNextStartedActivity()?.component?.className == cls.name }
        pause()
        return Robolectric.buildActivity(cls, shadowOf(get()).nextStartedActivity).setup().also { stop() }
    }

    /** As the system closes a screen that finished: [top] is paused, stopped and destroyed, then this one resumes. */
    fun ActivityController<*>.returnFrom(top: ActivityController<*>) {
        waitFor { top.get().isFinishing }
        top.pause().stop().destroy()
        restart().resume()
    }

    /** Clicks the close button of the dialog titled [title]: the first clickable in the card that shows the title. */
    fun ComposeTestRule.closeDialog(title: String) = onAllNodes(hasClickAction() and hasParent(hasText(title))).onFirst().performClick()

    /** A dex file's bytes holding empty public classes of these descriptors. */
    fun dex(vararg classes: String): ByteArray {
        val dex = java.io.File.createTempFile("classes", ".dex")
        DexFileFactory.writeDexFile(dex.path, ImmutableDexFile(Opcodes.getDefault(), classes.map {
            ImmutableClassDef(it, AccessFlags.PUBLIC.value, "Ljava/lang/Object;", null, null, null, null, null)
        }))
        return dex.readBytes()
    }

    fun post(path: String, vararg params: Pair<String, Any>): JSONObject =
        runBlocking { HttpManager.postSync(ServerManager.baseUrl() + path) { params.forEach { this.params[it.first] = it.second } } }

    fun newEmail() = "u" + UUID.randomUUID().toString().take(8) + "@mail.example"

    fun BaseActivity.dialog() = DialogState(this) {}.also { enqueue(it) }

    /** Signs up through RequestParamsInitializer and LoginCallback, as SubmitAccountAction posts it. */
    fun BaseActivity.signup(email: String, password: String = "secret1") {
        post("api/user/email/code/send", "email" to email)
        val signupDialog = dialog()
        var failure: Throwable? = null
        HttpManager.post(ServerManager.baseUrl() + "api/user/signup", RequestParamsInitializer(email, password, StubServer.emailCode(email)!!, 1),
            LoginCallback(signupDialog, email, 1), { failure = it }, null)
        waitFor { failure != null || (signupDialog !in items && items.isNotEmpty()) }
        assertEquals(null, failure)
    }

    /** Logs in through LoginEvent; returns the login dialog. */
    fun BaseActivity.login(email: String, password: String = "secret1") =
        dialog().also { LoginEvent(it, mutableStateOf(email), mutableStateOf(password)).invoke() }

    fun BaseActivity.loginAndWait(email: String, password: String = "secret1") =
        login(email, password).let { waitFor { it !in items && UserStateHolder.isLoggedIn.value } }

    fun BaseActivity.signupAndLogin(email: String = newEmail()) {
        signup(email)
        loginAndWait(email)
    }
}
