/*
 * Tests the class-list screens under Robolectric. It covers the selector fed from an APK, a saved
 * list id or an HTTP URL; the saved-lists screen ticking the selector's tree; the classname list's
 * search; the package pattern rules; and a stored list read back through a separate database
 * connection. openSelector posts a sticky ListReadyListener before building the selector.
 * selectAll ticks every root child and runs ClassSelectorCallback so the listener writes the names
 * into chosen. Each source is passed as one classSource string.
 */
package cn.valretra.sckit.activity

import cn.valretra.sckit.StubSession.dex
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import cn.valretra.sckit.StubSession.waitFor
import cn.valretra.sckit.bean.SavedClassesInfo
import cn.valretra.sckit.helper.DatabaseHelper
import cn.valretra.sckit.manager.SavedClassesStore
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ClassListsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var chosen: List<String>? = null

    /** Opens the selector on a source and waits for its tree. */
    private fun openSelector(source: String): ClassSelectorActivity {
        // Posted sticky before the activity is built, so the event is already there when the
        // selector looks for it. The listener ignores its second argument.
        EventBus.getDefault().postSticky(ListReadyListener { names, _ -> chosen = names })
        val intent = Intent().putExtra("appName", "app").putExtra("functionName", "fn").putExtra("classSource", source)
        val activity = Robolectric.buildActivity(ClassSelectorActivity::class.java, intent).setup().get()
        // Runs the main looper until the tree's root has children.
        waitFor { activity.classListHolder.root.children.isNotEmpty() }
        return activity
    }

    /** Ticks everything and presses the check button; returns the names handed back. */
    private fun selectAll(source: String): List<String> {
        val activity = openSelector(source)
        // Only root children are toggled, yet the result must include nested classes such as
        // a.b.One, so a toggle has to tick the whole subtree.
        activity.classListHolder.root.children.forEach { it.toggle() }
        ClassSelectorCallback(activity, 2).invoke()
        // Sorted so the assertions don't depend on the order in which the callback hands back
        // names.
        return chosen!!.sorted()
    }

    @Test
    fun apkSourceListsTheClassesOfItsDex() {
        val apk = File.createTempFile("app", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            // Type descriptors such as La/b/One; must come back as dotted names such as a.b.One.
            it.write(dex("La/b/One;", "Lc/Two;"))
        }
        assertEquals(listOf("a.b.One", "c.Two"), selectAll(apk.absolutePath))
    }

    @Test
    fun savedListIdSourceListsTheSavedNames() {
        val id = SavedClassesStore.saveClassList("list-" + UUID.randomUUID(), listOf("x.y.Z", "w.V"))
        assertEquals(listOf("w.V", "x.y.Z"), selectAll(id.toString()))
    }

    @Test
    fun httpSourceInflatesTheDownloadedList() {
        val deflater = Deflater().apply { setInput("p.A\nq.r.B\n".toByteArray()); finish() }
        val buffer = ByteArray(1024)
        // deflate returns the number of bytes written into the 1024-byte buffer, and copyOf trims
        // the body to that count. The list holds two names, each ending in a newline.
        val body = buffer.copyOf(deflater.deflate(buffer))
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/list") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Uses the loopback address with the port chosen when binding to port 0. The random
            // last segment differs on each run and still falls under the /list context.
            val url = "http://127.0.0.1:${server.address.port}/list/" + UUID.randomUUID()
            assertEquals(listOf("p.A", "q.r.B"), selectAll(url))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun savedListPickedInSavedClassesTicksTheSelectorTree() {
        val selector = openSelector(SavedClassesStore.saveClassList("all-" + UUID.randomUUID(), listOf("m.n.A", "m.n.o.B", "z.C")).toString())
        // m.** must cover both m.n.A and the deeper m.n.o.B, while z.C names one class exactly.
        val pick = SavedClassesStore.saveClassList("pick-" + UUID.randomUUID(), listOf("m.**", "z.C"))
        EventBus.getDefault().postSticky(cn.valretra.apkforge.output.ActivityCallback(selector, 3))
        val saved = Robolectric.buildActivity(SavedClassesActivity::class.java).setup().get()
        // The saved-lists screen acts on the id held in its counter, here the pick list.
        saved.counter.intValue = pick
        SavedClassesAddHandler(saved, 2).invoke()
        // After the handler runs, the selector's tree must yield all three names of the first
        // list.
        assertEquals(listOf("m.n.A", "m.n.o.B", "z.C"), selector.classListHolder.getPaths(false).sorted())
    }

    @Test
    fun typingInTheSearchFieldFiltersTheClassnameList() {
        val id = SavedClassesStore.saveClassList("search-" + UUID.randomUUID(), listOf("m.Alpha", "m.Beta", "n.AlphaTwo"))
        val list = Robolectric.buildActivity(ClassnameListActivity::class.java, Intent().putExtra("savedClassesInfoId", id)).setup().get()
        // All three saved names must be listed before any typing.
        waitFor { list.classnameList.size == 3 }
        compose.onNode(hasSetTextAction()).performTextInput("alpha")
        // The search starts on the field's coroutine scope, which the compose clock drives, and ends on the main looper.
        waitFor { compose.waitForIdle(); list.searchResults.size == 2 }
        // "alpha" matches m.Alpha and n.AlphaTwo regardless of case, which leaves m.Beta out.
        compose.onNodeWithText("n.AlphaTwo").assertIsDisplayed()
        compose.onNodeWithText("m.Beta").assertDoesNotExist()
    }

    @Test
    fun packagePatternAcceptsNamesAndTrailingStars() {
        listOf("com.foo.Bar", "com.foo.*", "com.foo.**").forEach { ClassnameListActivity.validatePackagePattern(it) }
        // These are rejected: an empty pattern, a star joined to other characters in a segment,
        // and a star segment followed by more segments.
        listOf("", "com.fo*", "com.*.**").forEach {
            assertThrows(IllegalArgumentException::class.java) { ClassnameListActivity.validatePackagePattern(it) }
        }
    }

    @Test
    fun savedListIsReadBackThroughANewConnection() {
        val name = "kept-" + UUID.randomUUID()
        val id = SavedClassesStore.saveClassList(name, listOf("a.B", "c.**"))
        // The store's database file, opened afresh.
        val database = SQLiteDatabase.openDatabase(DatabaseHelper.instance!!.readableDatabase.path, null, SQLiteDatabase.OPEN_READONLY)
        // A DAO on this separate read-only connection must see the row the store wrote: its name
        // and a count of 2, with c.** counted as one entry.
        val dao: Dao<SavedClassesInfo, Int> = DaoManager.createDao(AndroidConnectionSource(database), SavedClassesInfo::class.java)
        val info = dao.queryForId(id)
        assertEquals(name, info.name)
        assertEquals(2, info.classCount)
        assertEquals(listOf("a.B", "c.**"), SavedClassesStore.loadClassNames(id))
    }
}
