package cn.valretra.sckit.viewModel

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.loading.DialogState
import cn.valretra.sckit.activity.ErrReportActivity
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.dialog.LoginCallback
import cn.valretra.sckit.dialog.LoginEvent
import cn.valretra.sckit.dialog.RequestParamsInitializer
import cn.valretra.sckit.manager.HttpManager
import cn.valretra.sckit.view.ViewState
import com.alibaba.fastjson.JSONObject
import host.DialogHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import cn.valretra.sckit.dialog.DialogLauncher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.core.kit.server.ServerManager
import state.UserStateHolder
import stubs.StubServer
import java.util.UUID

// The task list through the app's own classes against the replacement server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskListJobsTest {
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

    @After
    fun tearDown() {
        DialogHost.dialogs = null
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

    private fun post(path: String, vararg params: Pair<String, Any>): JSONObject =
        runBlocking { HttpManager.postSync(ServerManager.baseUrl() + path) { params.forEach { this.params[it.first] = it.second } } }

    /** Signs up and logs in through LoginEvent and LoginCallback. */
    private fun signupAndLogin(email: String, password: String) {
        post("api/user/email/code/send", "email" to email)
        val signupDialog = dialog()
        HttpManager.post(ServerManager.baseUrl() + "api/user/signup",
            RequestParamsInitializer(email, password, StubServer.emailCode(email)!!, 1),
            LoginCallback(signupDialog, email, 1), { fail(it.toString()) }, null)
        waitFor { signupDialog !in activity.items }
        login(email, password)
    }

    private fun login(email: String, password: String) {
        val loginDialog = dialog()
        LoginEvent(loginDialog, mutableStateOf(email), mutableStateOf(password)).invoke()
        waitFor { loginDialog !in activity.items && UserStateHolder.isLoggedIn.value }
    }

    /** Creates a task on the server for the logged-in user: prepare, upload its file, update. */
    private fun createTask(label: String): Int {
        val key = post("api/task/prepare", "label" to label).getJSONObject("data").getString("taskKey")
        val passport = post("api/task/upload/passport", "taskKey" to key, "uploadType" to 0).getJSONObject("data")
        val connection = java.net.URL(passport.getJSONObject("bucketConfig").getString("token")).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(byteArrayOf(1, 2, 3)) }
        assertEquals(200, connection.responseCode)
        val fileInfo = JSONObject().fluentPut("label", label).fluentPut("pkgName", "com.example.$label")
            .fluentPut("versionName", "1.0").fluentPut("versionCode", 1).fluentPut("srcMD5", "00").fluentPut("abi", listOf<String>())
        return post("api/task/update", "taskKey" to key, "fileName" to "$label.apk", "fileInfo" to fileInfo.toJSONString())
            .getJSONObject("data").getIntValue("id")
    }

    private fun newEmail() = "u" + UUID.randomUUID().toString().take(8) + "@mail.example"

    @Test
    fun loginLoadsTheUsersTasks() {
        val email = newEmail()
        signupAndLogin(email, "secret1")
        createTask("first")
        createTask("second")
        cn.valretra.sckit.logout()
        val viewModel = TaskListViewModel(activity)
        DialogHost.dialogs = viewModel
        login(email, "secret1")
        waitFor { viewModel.tasks.size == 2 }
        assertEquals(listOf("second", "first"), viewModel.tasks.map { it.label })
        assertEquals("com.example.first", viewModel.tasks[1].fileInfo.pkgName)
        assertEquals(ViewState.Normal, viewModel.viewState.value)
    }

    @Test
    fun deleteRemovesTheTaskOnTheServer() {
        signupAndLogin(newEmail(), "secret1")
        val kept = createTask("kept")
        val deleted = createTask("deleted")
        val viewModel = TaskListViewModel(activity)
        viewModel.loadTaskList()
        waitFor { viewModel.tasks.size == 2 }
        viewModel.selectedTaskIds.add(deleted)
        TaskActionRunnable(viewModel, viewModel.selectedTaskIds.toSet()).invoke()
        assertEquals(listOf(kept), viewModel.tasks.map { it.id })
        assertEquals(0, viewModel.selectedTaskIds.size)
        waitFor { post("api/task/list").getJSONObject("data").getJSONArray("tasks").size == 1 }
        assertEquals(kept, post("api/task/list").getJSONObject("data").getJSONArray("tasks").getJSONObject(0).getIntValue("id"))
    }

    @Test
    fun theListDrawsTheTaskCards() {
        signupAndLogin(newEmail(), "secret1")
        createTask("drawn")
        val viewModel = TaskListViewModel(activity)
        viewModel.loadTaskList()
        waitFor { viewModel.tasks.size == 1 }
        // Drawn in a dialog of the test activity, which BaseActivity draws.
        DialogLauncher.show(null, false, {}, false) { viewModel.taskListView() }
        compose.onNodeWithText("drawn").assertIsDisplayed()
        compose.onNodeWithText("com.example.drawn").assertIsDisplayed()
    }
}
