/*
 * Drives TaskListViewModel against the replacement server, with the server's data made directly
 * over HTTP. Before each test setUp starts a fresh activity. Each test signs up, creates tasks
 * through createTask, and then checks what the view model loads, deletes or draws. createTask
 * needs a logged-in session, because the server answers every task call without a valid token as
 * expired.
 */
package cn.valretra.sckit.viewModel

import android.app.Application
import cn.valretra.sckit.StubSession.loginAndWait
import cn.valretra.sckit.StubSession.newEmail
import cn.valretra.sckit.StubSession.post
import cn.valretra.sckit.StubSession.signupAndLogin
import cn.valretra.sckit.StubSession.start
import cn.valretra.sckit.StubSession.waitFor
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.view.ViewState
import com.alibaba.fastjson.JSONObject
import host.DialogHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import cn.valretra.sckit.dialog.DialogLauncher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The task list through the app's own classes against the replacement server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskListJobsTest {
    /**
     * An empty rule starts no activity of its own; the nodes it finds are those the started
     * activity draws.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        activity = start().get()
    }

    /** Creates a task on the server for the logged-in user: prepare, upload its file, update. */
    private fun createTask(label: String): Int {
        // Prepare makes a server task under the given label and returns only its key, which every
        // later call names.
        val key = post("api/task/prepare", "label" to label).getJSONObject("data").getString("taskKey")
        // With uploadType 0 the server builds the file path "task/<key>/0-<uuid>", and the bucket
        // token is the PUT URL for that path.
        val passport = post("api/task/upload/passport", "taskKey" to key, "uploadType" to 0).getJSONObject("data")
        // The first file a task receives becomes its source, and api/task/update refuses a task
        // that has no source yet.
        val connection = java.net.URL(passport.getJSONObject("bucketConfig").getString("token")).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(byteArrayOf(1, 2, 3)) }
        assertEquals(200, connection.responseCode)
        // The file info is sent explicitly, so the server takes it as given rather than reading
        // the three uploaded bytes as an APK.
        val fileInfo = JSONObject().fluentPut("label", label).fluentPut("pkgName", "com.example.$label")
            .fluentPut("versionName", "1.0").fluentPut("versionCode", 1).fluentPut("srcMD5", "00").fluentPut("abi", listOf<String>())
        // Once its file info is set the task appears in api/task/list; with no steps its status
        // becomes pending.
        return post("api/task/update", "taskKey" to key, "fileName" to "$label.apk", "fileInfo" to fileInfo.toJSONString())
            .getJSONObject("data").getIntValue("id")
    }

    @Test
    fun loginLoadsTheUsersTasks() {
        val email = newEmail()
        activity.signupAndLogin(email)
        createTask("first")
        createTask("second")
        // Logging out first makes the tasks reach the new view model through the login path rather
        // than through a direct load.
        cn.valretra.sckit.logout()
        val viewModel = TaskListViewModel(activity)
        DialogHost.dialogs = viewModel
        activity.loginAndWait(email)
        // Loading is asynchronous, so waitFor polls until both tasks have arrived.
        waitFor { viewModel.tasks.size == 2 }
        // The server lists a user's tasks newest first, so "second", created last, comes before
        // "first".
        assertEquals(listOf("second", "first"), viewModel.tasks.map { it.label })
        assertEquals("com.example.first", viewModel.tasks[1].fileInfo.pkgName)
        assertEquals(ViewState.Normal, viewModel.viewState.value)
    }

    @Test
    fun deleteRemovesTheTaskOnTheServer() {
        activity.signupAndLogin()
        val kept = createTask("kept")
        val deleted = createTask("deleted")
        val viewModel = TaskListViewModel(activity)
        // No login happens after the view model is built, so the list is loaded explicitly.
        viewModel.loadTaskList()
        waitFor { viewModel.tasks.size == 2 }
        viewModel.selectedTaskIds.add(deleted)
        // toSet passes a copy of the selection taken before the action runs.
        TaskActionRunnable(viewModel, viewModel.selectedTaskIds.toSet()).invoke()
        // The local list and the selection have already changed when invoke returns, while the
        // server's delete is awaited below.
        assertEquals(listOf(kept), viewModel.tasks.map { it.id })
        assertEquals(0, viewModel.selectedTaskIds.size)
        // Each api/task/list call also moves the kept task's status one step on, which does not
        // affect its id.
        waitFor { post("api/task/list").getJSONObject("data").getJSONArray("tasks").size == 1 }
        assertEquals(kept, post("api/task/list").getJSONObject("data").getJSONArray("tasks").getJSONObject(0).getIntValue("id"))
    }

    @Test
    fun theListDrawsTheTaskCards() {
        activity.signupAndLogin()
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
