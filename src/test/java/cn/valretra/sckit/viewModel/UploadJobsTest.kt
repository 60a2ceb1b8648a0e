/*
 * Follows adding a task under MyApp against the stub server, from the task-list add action through
 * the APK picker and the function selector to the files written under filesDir/task/<key>. apk()
 * builds the input zip from the build's resource APK plus generated dex files.
 * openFunctionSelector walks the UI and hands back the selector's buttons, which the tests click
 * in list order. Other tests call TaskUploader directly to check the entry filter and the size
 * limit, and build UploadingStepModel from a JSON task to check step readiness. setUp keeps the
 * controller, because opening child activities and returning from them goes through it.
 */
package cn.valretra.sckit.viewModel

import cn.valretra.sckit.MyApp
import android.os.Environment
import androidx.compose.ui.test.hasText
import cn.valretra.sckit.StubSession.open
import cn.valretra.sckit.StubSession.returnFrom
import cn.valretra.sckit.activity.ApkFileSelectorComposeActivity
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import cn.valretra.sckit.activity.ClassSelectorActivity
import cn.valretra.sckit.activity.ClassSelectorCallback
import app.locale.StringResources
import cn.valretra.sckit.activity.FunctionSelectorActivity
import cn.valretra.sckit.StubSession.signupAndLogin
import cn.valretra.sckit.StubSession.dex
import cn.valretra.sckit.StubSession.start
import cn.valretra.sckit.StubSession.waitFor
import cn.valretra.sckit.base.BaseActivity
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.bean.TaskStatus
import cn.valretra.sckit.dialog.StepStatusSetter
import cn.valretra.sckit.dialog.UploadStep2
import cn.valretra.sckit.dialog.UploadingStepModel
import cn.valretra.sckit.task.upload.TaskUploader
import host.DialogHost
import json.JsonMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

// Adding a task: from the add button through the function selector to the upload, against the stub.
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApp::class)
class UploadJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<out BaseActivity>
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        // Registers the external storage root with Robolectric's environment, since the APK picker
        // later lists app.apk from there.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().absolutePath)
        controller = start()
        activity = controller.get()
    }

    /** An APK: the build's resource APK plus two dex files and an asset named like one. */
    private fun apk(): File {
        // A fresh temp file on each call; tests pass it on without deleting it.
        val apk = File.createTempFile("app", ".apk")
        ZipOutputStream(apk.outputStream()).use { out ->
            ZipFile("target/android/resources.ap_").use { zip ->
                zip.entries().toList().forEach { out.putNextEntry(ZipEntry(it.name)); zip.getInputStream(it).copyTo(out) }
            }
            // Classes in two packages, over two dex files.
            for ((name, classes) in listOf("classes.dex" to listOf("La/b/One;", "Lc/Two;"), "classes2.dex" to listOf("Lc/Three;"))) {
                // Each dex holds the given type descriptors; the class test later reads them back
                // as a.b.One, c.Two and c.Three.
                out.putNextEntry(ZipEntry(name)); out.write(dex(*classes.toTypedArray()))
            }
            // The name contains "classes.dex" but does not consist of it, so only a pattern that
            // had to match just part of a name would take this entry.
            out.putNextEntry(ZipEntry("assets/classes.dex.txt")); out.write(1)
        }
        return apk
    }

    /** From the add button through the APK selector's pick to the function selector; returns it and its list of functions. */
    private fun openFunctionSelector(viewModel: TaskListViewModel): Pair<ActivityController<FunctionSelectorActivity>, SemanticsNodeInteractionCollection> {
        DialogHost.dialogs = viewModel
        // The copy overwrites any earlier app.apk, so a second call in the same run does not fail.
        apk().copyTo(File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "app.apk"), true)
        TaskListActions(viewModel, 5).invoke()
        compose.onNodeWithText(StringResources.current().minimizedUpload()).performClick()
        val picker = controller.open(ApkFileSelectorComposeActivity::class.java)
        compose.onNodeWithText(StringResources.current().files()).performClick()
        // The picker lists the files asynchronously, so the test polls until the entry shows
        // before clicking it.
        waitFor { compose.onAllNodes(hasText("app.apk")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("app.apk").performClick()
        controller.returnFrom(picker)
        val selector = controller.open(FunctionSelectorActivity::class.java)
        // The buttons are queried only after the selector's subscriber is set.
        waitFor { selector.get().subscriber != null }
        // The buttons of the functions in list order: "Dex check", "Resource check" (VIP), "Class check".
        compose.onNodeWithText("Dex check").assertExists()
        // The buttons are the clickable nodes inside a scrollable container, which is the
        // selector's function list.
        return selector to compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollAction()))
    }

    @Test
    fun addedApkBecomesATaskInTheList() {
        activity.signupAndLogin()
        val viewModel = TaskListViewModel(activity)
        val (selector, buttons) = openFunctionSelector(viewModel)
        // The unpaid user is refused the VIP function.
        buttons[1].performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == StringResources.current().vipFeatureNotice() }
        buttons[0].performClick()
        waitFor { viewModel.tasks.isNotEmpty() }
        // The selector closes; the upload steps dialog shows on the main screen.
        controller.returnFrom(selector)
        compose.onNodeWithText(StringResources.current().selectUploadMethod()).assertExists()
        val task = viewModel.tasks.single()
        assertEquals("cn.valretra.sckit", task.fileInfo.pkgName)
        assertEquals("cn.valretra.sckit", task.label) // the manifest's label refers to resources.arsc, which the minimized zip lacks
        // Type 1 is Dex check in the server's function list.
        assertEquals(1, task.steps.single().functionType)
        // Any status past the two waiting stages passes, since the server may already have moved
        // the task on.
        assertFalse(task.status == TaskStatus.WAITING_FILE || task.status == TaskStatus.WAITING_FOR_UPDATE_TASK_CONFIG)
        val dir = File(activity.filesDir, "task/${task.key}")
        // Dex check's pattern "classes\d*\.dex|AndroidManifest\.xml" keeps only these three
        // entries of the APK.
        assertEquals(listOf("AndroidManifest.xml", "classes.dex", "classes2.dex"), ZipFile(File(dir, "upload.zip")).use { z -> z.entries().toList().map { it.name } })
        // The config is zlib data (InflaterInputStream's default format); for a function that
        // needs no classes it inflates to nothing.
        assertEquals("", String(java.util.zip.InflaterInputStream(File(dir, "config.xdata").inputStream()).readBytes()))
    }

    @Test
    fun functionThatNeedsClassesUploadsTheClassesTickedInTheSelector() {
        activity.signupAndLogin()
        val viewModel = TaskListViewModel(activity)
        val (selector, buttons) = openFunctionSelector(viewModel)
        // Class check is the third button; it is the one with needClasses set.
        buttons[2].performClick()
        // The class selector reads the APK's dex; all its classes are ticked and added.
        val classes = selector.open(ClassSelectorActivity::class.java)
        waitFor { classes.get().classListHolder.root.children.isNotEmpty() }
        classes.get().classListHolder.root.children.forEach { it.toggle() }
        ClassSelectorCallback(classes.get(), 2).invoke()
        waitFor { viewModel.tasks.isNotEmpty() }
        val config = File(activity.filesDir, "task/${viewModel.tasks.single().key}/config.xdata")
        // Blank lines are dropped and the names sorted, so the order of the written lines does not
        // matter; "c.Three" sorts before "c.Two" because 'h' precedes 'w'.
        assertEquals(listOf("a.b.One", "c.Three", "c.Two"), String(java.util.zip.InflaterInputStream(config.inputStream()).readBytes()).lines().filter { it.isNotEmpty() }.sorted())
    }

    /**
     * Only needFiles matters to the uploader calls below; the other fields are fillers.
     */
    private fun function(needFiles: String) = TaskFunction(name = "f", description = "", icon = null, needFiles = needFiles)

    @Test
    fun uploadCarriesOnlyTheEntriesTheWholePatternMatches() {
        // "k1" names no server task; building the zip needs no request.
        val zip = TaskUploader.buildUploadZip("k1", function("classes\\d*\\.dex"), apk())
        // The pattern must match the whole name: "assets/classes.dex.txt" is left out.
        assertEquals(listOf("classes.dex", "classes2.dex"), ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
    }

    @Test
    fun uploadOver200MbIsRefusedBeforeAnyRequest() {
        val big = File.createTempFile("big", ".apk")
        // A seed of 1 makes the data the same on every run, and random bytes hardly shrink when
        // deflated, so the zip stays large.
        val chunk = ByteArray(1 shl 20).also { java.util.Random(1).nextBytes(it) }
        ZipOutputStream(big.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("classes.dex"))
            // The entry is 201 chunks of 1 MiB, that is 210,763,776 bytes, over 200 MB whichever
            // way a megabyte is counted.
            repeat(201) { out.write(chunk) }
        }
        // Status 1000 leaves every step waiting, which gives the baseline the later assertion
        // compares against.
        val step = UploadStep2(model(1000, 1000), 0)
        TaskUploader.uploadMinimizedAPK("no-such-task", function(".*"), big, StepStatusSetter(step, 0), StepStatusSetter(step, 1))
        // The test waits until the activity holds an item, the warning checked below.
        waitFor { activity.items.isNotEmpty() }
        big.delete()
        // Removes whatever the uploader wrote for the unknown key, so later runs start clean.
        File(activity.filesDir, "task/no-such-task").deleteRecursively()
        // Neither callback ran: the limit stops it before the passport request.
        assertEquals(UploadingStepModel.StepStatus.Waiting, step.status.value)
        compose.onNodeWithText(StringResources.current().fileSizeLimitWarning()).assertExists()
    }

    private fun model(status: Int, stepStatus: Int): UploadingStepModel {
        // Builds a task with one step of function type 1, in the shape the server's taskJson
        // writes, with the task and step statuses filled in.
        val task = JsonMapper.getMapper().readValue("""{"id":1,"key":"k","label":"l","fileInfo":{"label":"l","pkgName":"p",
                "versionName":"","versionCode":0,"srcMD5":"","abi":[]},"iconUrl":null,"unabridgedUpload":false,"status":$status,
                "error":null,"bucketId":1,"createTime":"2026-01-01 00:00:00","steps":[{"id":1,"taskId":1,"functionType":1,
                "function":{"name":"f","description":"","icon":null,"needFiles":".*"},"status":$stepStatus,"configUrl":null,
                "createTime":"2026-01-01 00:00:00"}]}""", Task::class.java)
        return UploadingStepModel(task, TaskListCallbacks(TaskListViewModel(activity), 3))
    }

    @Test
    fun stepsAreDoneByTheTaskStatus() {
        // Gives the readiness of each of the model's four upload steps, in order.
        fun steps(status: Int, stepStatus: Int) = model(status, stepStatus).steps.map { it.isReady() }
        // With status 1000 (waiting for the file) nothing is ready.
        assertEquals(listOf(false, false, false, false), steps(1000, 1000))
        // With 1003 (waiting for the configuration) the first two steps are ready.
        assertEquals(listOf(true, true, false, false), steps(1003, 1000))
        // With 1004 (pending) and a step at 1001 (pending) all four steps are ready.
        assertEquals(listOf(true, true, true, true), steps(1004, 1001))
    }
}
