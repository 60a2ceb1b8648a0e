package cn.valretra.sckit.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.locale.StringResources
import cn.valretra.sckit.StubSession.loginAndWait
import cn.valretra.sckit.StubSession.newEmail
import cn.valretra.sckit.StubSession.post
import cn.valretra.sckit.StubSession.start
import cn.valretra.sckit.StubSession.waitFor
import cn.valretra.sckit.bean.TaskStatus
import cn.valretra.sckit.bean.TaskStepStatus
import cn.valretra.sckit.dialog.LicenseDialogAction
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.util.zip.InflaterInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onNodeWithContentDescription
import app.loading.ProgressDialogState
import cn.valretra.sckit.StubSession.dex
import cn.valretra.sckit.StubSession.open
import cn.valretra.sckit.StubSession.returnFrom
import cn.valretra.sckit.bean.TaskStep
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController

// The task detail through the app's own classes against the replacement server.
@RunWith(RobolectricTestRunner::class)
class TaskDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val output = ByteArray(5000) { it.toByte() }

    @Before
    fun setUp() {
        val controller = start()
        val email = newEmail()
        post("api/user/email/code/send", "email" to email)
        post("api/user/signup", "email" to email, "password" to "secret1", "code" to StubServer.emailCode(email)!!)
        controller.get().loginAndWait(email)
        // Gone, so the screens below are the only ones drawn.
        controller.pause().stop().destroy()
    }

    /** A task with one step on the server: prepare, upload its file, update; returns its id and key. */
    private fun createTask(label: String, file: ByteArray = output): Pair<Int, String> {
        val key = post("api/task/prepare", "label" to label).getJSONObject("data").getString("taskKey")
        val passport = post("api/task/upload/passport", "taskKey" to key, "uploadType" to 0).getJSONObject("data")
        val connection = java.net.URL(passport.getJSONObject("bucketConfig").getString("token")).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(file) }
        assertEquals(200, connection.responseCode)
        val fileInfo = JSONObject().fluentPut("label", label).fluentPut("pkgName", "com.example.$label")
            .fluentPut("versionName", "1.0").fluentPut("versionCode", 1).fluentPut("srcMD5", "00").fluentPut("abi", listOf<String>())
        val function = JSONObject().fluentPut("name", "Unpack $label").fluentPut("description", "d").fluentPut("needFiles", "")
        val step = JSONObject().fluentPut("id", 1).fluentPut("taskId", 0).fluentPut("functionType", 1).fluentPut("function", function)
            .fluentPut("createTime", "2026-01-01 10:00:00")
        val id = post("api/task/update", "taskKey" to key, "fileName" to "$label.apk", "fileInfo" to fileInfo.toJSONString(),
            "steps" to JSONArray(listOf(step)).toJSONString()).getJSONObject("data").getIntValue("id")
        return id to key
    }

    // Each status query moves the task on: processing, each step done, then finished with an output.
    private fun finish(id: Int, steps: Int = 1) = repeat(2 + steps) { post("api/task/status", "ids" to "$id") }

    private fun openDetail(id: Int, label: String): ActivityController<TaskDetailActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext<Context>(), TaskDetailActivity::class.java)
            .putExtra("taskId", id).putExtra("taskName", label)
        val detail = Robolectric.buildActivity(TaskDetailActivity::class.java, intent).setup()
        waitFor { detail.get().viewModel.state.value == TaskDetailState.Normal }
        return detail
    }

    /** An APK with one dex holding these classes. */
    private fun apk(vararg classes: String): ByteArray {
        return ByteArrayOutputStream().also { ZipOutputStream(it).use { zip -> zip.putNextEntry(ZipEntry("classes.dex")); zip.write(dex(*classes)) } }.toByteArray()
    }

    /** The detail's add function, then a tap on a function of the selector: 0 Dex check, 1 Resource check (VIP), 2 Class check. */
    private fun addFunction(detail: ActivityController<TaskDetailActivity>, index: Int) {
        // Unmerged: the top bar merges its icons' descriptions into itself.
        compose.onNodeWithContentDescription(StringResources.current().addFunction(), useUnmergedTree = true).performClick()
        val functions = detail.open(FunctionSelectorActivity::class.java)
        waitFor { functions.get().subscriber != null }
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))[index].performClick()
        detail.returnFrom(functions)
    }

    private fun config(step: TaskStep) = String(InflaterInputStream(URL(step.configUrl).openStream()).readBytes()).lines().filter { it.isNotEmpty() }

    // The detail's clickable nodes: the top bar's and, last, the download button.
    private fun clickable() = compose.onAllNodes(hasClickAction())

    @Test
    fun aTapOnAFinishedTaskOpensItsDetailWhichDownloadsTheOutput() {
        val (id, key) = createTask("done")
        finish(id)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val mainController = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val main = mainController.get()
        main.items.toList().forEach { LicenseDialogAction(it, 1).invoke() }
        waitFor { main.viewModel.dialogs.tasks.size == 1 }
        compose.onNodeWithText("done").performClick()
        val intent = shadowOf(main).nextStartedActivity
        mainController.pause().stop().destroy()
        val detail = Robolectric.buildActivity(TaskDetailActivity::class.java, intent).setup().get()
        waitFor { detail.viewModel.state.value == TaskDetailState.Normal }
        compose.onNodeWithText("Unpack done").assertIsDisplayed()
        assertEquals(TaskStatus.PROCESS_FINISH_SUCCESS, detail.viewModel.task.value!!.status)
        assertEquals(TaskStepStatus.Success, detail.viewModel.task.value!!.steps.single().status)
        clickable().onLast().performClick()
        // Downloaded to the task's work directory, then the pack dialog merges it into the task's APK and signs it.
        val file = File(detail.filesDir, "task/$key/download.zip")
        waitFor { detail.items.size == 1 && detail.items.single() !is app.loading.ProgressDialogState }
        assertArrayEquals(output, file.readBytes())
        compose.onNodeWithText(StringResources.current().signApk()).assertIsDisplayed()
    }

    @Test
    fun aFailedDownloadSaysSoAndLeavesNoFile() {
        val (id, key) = createTask("gone")
        finish(id)
        val detail = openDetail(id, "gone").get()
        // Deleted on the server meanwhile, so its output is no longer served.
        post("api/task/delete", "taskId" to id)
        clickable().onLast().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == StringResources.current().downloadFailed() }
        assertEquals(0, detail.items.size)
        assertFalse(File(detail.filesDir, "task/$key/download.zip").exists())
    }

    @Test
    fun aTaskStillProcessingShowsItsStepsButNoDownload() {
        val (id, _) = createTask("busy")
        // The detail's own query moves it from pending to processing.
        val detail = openDetail(id, "busy").get()
        compose.onNodeWithText("Unpack busy").assertIsDisplayed()
        assertEquals(TaskStatus.PROCESSING, detail.viewModel.task.value!!.status)
        // Only the top bar's: the bar itself, back, add function and refresh.
        clickable().assertCountEquals(4)
    }

    @Test
    fun aFunctionAddedWithClassesTickedOnTheServersListBecomesANewStep() {
        val (id, _) = createTask("more", apk("La/One;", "Lb/Two;"))
        finish(id)
        val detail = openDetail(id, "more")
        addFunction(detail, 2)
        // Class check needs classes: the selector opens on the task's list from the server.
        val classes = detail.open(ClassSelectorActivity::class.java)
        waitFor { classes.get().classListHolder.root.children.size == 2 }
        classes.get().classListHolder.root.children.first { it.name == "a" }.toggle()
        ClassSelectorCallback(classes.get(), 2).invoke()
        // The selectors are closed, so the progress dialog is on the detail.
        assertTrue(detail.get().items.single() is ProgressDialogState)
        detail.returnFrom(classes)
        waitFor { detail.get().viewModel.task.value!!.steps.size == 2 && detail.get().items.isEmpty() }
        compose.onNodeWithText("Class check").assertIsDisplayed()
        assertEquals(listOf("a.One"), config(detail.get().viewModel.task.value!!.steps[1]))
    }

    @Test
    fun aVipFunctionIsRefusedAndOneWithoutClassesIsAddedWithoutTheSelector() {
        val (id, key) = createTask("plain")
        // It already has Dex check, set on the server as the detail sets it, so the one added below is its second.
        post("api/task/function/set", "taskKey" to key, "functionType" to 1)
        post("api/task/config/update", "taskKey" to key, "configUrl" to "")
        finish(id, steps = 2)
        val detail = openDetail(id, "plain")
        addFunction(detail, 1)
        waitFor { ShadowToast.getTextOfLatestToast() == StringResources.current().vipFeatureNotice() }
        addFunction(detail, 0)
        waitFor { detail.get().viewModel.task.value!!.steps.size == 3 }
        assertFalse(shadowOf(detail.get()).peekNextStartedActivity()?.component?.className == ClassSelectorActivity::class.java.name)
        val step = detail.get().viewModel.task.value!!.steps[2]
        assertEquals(1, step.functionType)
        assertEquals(listOf<String>(), config(step))
    }
}
