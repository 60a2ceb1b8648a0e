/*
 * Robolectric tests of APK packing. One test drives the pack dialog end to end, from a task folder
 * through signing, sharing and installing; the other three call ApkWriter directly, each calling
 * initTmpApkDir before writeApk. Helpers build input archives with ZipOutputStream, read an
 * entry's text, find where an entry's data starts by walking the local headers, check results with
 * apksig's ApkVerifier, and build a v2 signer from the decrypted default keystore. Each writer
 * test works in its own cache folder, emptied first.
 */
package cn.valretra.apkforge.output

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.activity.CommonUtils
import app.locale.StringResources
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.StubSession.closeDialog
import cn.valretra.sckit.activity.KeystoreMgmtActivity
import cn.valretra.sckit.bean.DefaultKeystore
import cn.valretra.sckit.bean.Task
import cn.valretra.sckit.bean.TaskFunction
import cn.valretra.sckit.bean.TaskStatus
import cn.valretra.sckit.bean.TaskStep
import cn.valretra.sckit.bean.TaskStepStatus
import cn.valretra.sckit.bean.taskFileInfo.ApkFileInfo
import cn.valretra.sckit.cache.PackApkConfigCache
import host.DialogHost
import cn.valretra.sckit.dialog.showPackApkDialog
import cn.valretra.sckit.module.KeystoreParser
import com.android.apksig.ApkSigner
import com.android.apksig.ApkVerifier
import java.io.File
import java.io.RandomAccessFile
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.time.LocalDateTime
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import security.AppDatabase

@RunWith(RobolectricTestRunner::class)
class ApkWriterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        // DialogHost is a process-wide object, so without this the next test would see the
        // previous test's task list model.
        DialogHost.dialogs = null
    }

    /** A zip of [base]'s entries (methods kept), then [entries] (name to text or bytes; a name in [stored] is written uncompressed). */
    private fun zip(file: File, entries: List<Pair<String, Any>>, stored: Set<String> = emptySet(), base: File? = null, comment: String? = null): File {
        // Base entries are written first, in the base archive's order, so the resources.ap_
        // entries come before the named ones.
        ZipOutputStream(file.outputStream()).use { out ->
            comment?.let { out.setComment(it) }
            // The method is kept but deflated data is compressed again, so the copied compressed
            // size would not match; -1 stops ZipOutputStream from throwing on that mismatch.
            base?.let { ZipFile(it).use { z -> z.entries().toList().forEach { e -> out.putNextEntry(ZipEntry(e).apply { compressedSize = -1 }); z.getInputStream(e).copyTo(out) } } }
            for ((name, text) in entries) {
                // Values that are not a ByteArray go through toString and are written as
                // default-charset bytes.
                val bytes = text as? ByteArray ?: text.toString().toByteArray()
                out.putNextEntry(ZipEntry(name).apply {
                    // ZipOutputStream needs the size and CRC before a STORED entry's data, because
                    // it writes no data descriptor for it; putNextEntry throws if either is
                    // missing.
                    if (name in stored) {
                        method = ZipEntry.STORED
                        size = bytes.size.toLong()
                        crc = CRC32().apply { update(bytes) }.value
                    }
                })
                out.write(bytes)
            }
        }
        return file
    }

    /**
     * Reads the whole entry as default-charset text; for a missing name getEntry returns null and
     * getInputStream throws.
     */
    private fun text(zip: ZipFile, name: String) = zip.getInputStream(zip.getEntry(name)).use { String(it.readBytes()) }

    /** Offset of an entry's data, read from its local header. */
    private fun dataOffset(file: File, name: String): Long {
        // Names come from the central directory in order; the walk relies on the local records
        // lying back to back in that order from offset 0, with no data descriptors between them.
        val cd = ZipFile(file).use { it.entries().toList().map { e -> e.name } }
        RandomAccessFile(file, "r").use { raf ->
            var pos = 0L
            for (n in cd) {
                // Offset 18 holds the compressed size and offset 26 the name and extra lengths.
                // All are little-endian, so reverseBytes undoes RandomAccessFile's big-endian
                // reads, and the masks make the values unsigned.
                raf.seek(pos + 18)
                val csize = Integer.reverseBytes(raf.readInt()).toLong() and 0xffffffffL
                raf.seek(pos + 26)
                val nameLen = java.lang.Short.reverseBytes(raf.readShort()).toInt() and 0xffff
                val extraLen = java.lang.Short.reverseBytes(raf.readShort()).toInt() and 0xffff
                val data = pos + 30 + nameLen + extraLen
                if (n == name) return data
                // The next record starts right after this one's compressed data. For example, a
                // record at 0 with a 9-byte name, no extra field and 5 data bytes has its data at
                // 39, and the next record starts at 44.
                pos = data + csize
            }
        }
        throw AssertionError(name)
    }

    /**
     * Two entries are stored so the alignment checks have stored data; resources.ap_ from the
     * build supplies the base entries, resources.arsc among them.
     */
    private fun inputApk(dir: File) = zip(
        File(dir, "backup.apk"),
        listOf("classes.dex" to "dex", "assets/keep.txt" to "keep", "assets/gone.txt" to "gone", "lib/x86/libold.so" to "so", "res/raw/s.bin" to "raw"),
        setOf("lib/x86/libold.so", "res/raw/s.bin"), File("target/android/resources.ap_")
    )

    /**
     * Checking from platform 24 up matches signer(), which turns v1 off and v2 on.
     */
    private fun verify(apk: File) = ApkVerifier.Builder(apk).setMinCheckedPlatformVersion(24).build().verify()

    /**
     * Unlike the pack job test, which selects both schemes, this signer uses v2 only.
     */
    private fun signer(): ApkSigner.Builder {
        val key = DefaultKeystore.instance
        // The stored keystore bytes are encrypted with the alias as key, so they must be decrypted
        // before KeystoreParser reads them.
        val config = KeystoreParser(key.password, key.alias, key.aliasPassword, AppDatabase.decryptBytes(key.alias, key.getBytes()!!)).buildConfig()
        return ApkSigner.Builder(listOf(ApkSigner.SignerConfig.Builder("CERT", config.privateKey as PrivateKey, listOf(config.certificate as X509Certificate)).build()))
            .setV1SigningEnabled(false).setV2SigningEnabled(true)
    }

    @Test
    fun packJobSignsTheMergedApk() {
        // The activity is kept so the share and install steps can read the intents it starts.
        val activity = Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup().get()
        val task = Task(
            id = 7, key = "packtask", label = "app", fileInfo = ApkFileInfo("app", "cn.valretra.sckit", "1", 1, "", emptyList()),
            iconUrl = null, unabridgedUpload = false, status = TaskStatus.PROCESS_FINISH_SUCCESS, error = null, bucketId = 0,
            createTime = LocalDateTime.now(),
            steps = listOf(TaskStep(1, 7, 1, TaskFunction(name = "f", description = "", icon = null, needFiles = ".*"), TaskStepStatus.Success, null, createTime = LocalDateTime.now()))
        )
        // The task folder as creation and download leave it.
        val dir = File(MyApp.appContext.filesDir, "task/packtask").apply { mkdirs() }
        // download.zip holds a replaced classes.dex, a new asset, and a filesToRemove entry naming
        // assets/gone.txt; the assertions below expect all three applied.
        inputApk(dir)
        val download = zip(File(dir, "download.zip"), listOf("classes.dex" to "processed", "assets/new.txt" to "new", "filesToRemove" to "assets/gone.txt"))
        // With both schemes selected, the output must carry META-INF/CERT.SF and also verify with
        // v2.
        PackApkConfigCache.instance.isV1Selected = true
        PackApkConfigCache.instance.isV2Selected = true

        showPackApkDialog(task, download)
        // Each poll idles the main looper so posted UI work runs. The dialog is ready once a
        // confirm button exists, and onLast picks the newest button when several match.
        compose.waitUntil(10000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText(StringResources.current().confirm())).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(StringResources.current().confirm())).onLast().performClick()
        // Packing is done when the output path shows in the UI; the file is named after the task
        // id, under ScKit/out on external storage.
        val out = File(Environment.getExternalStorageDirectory(), "ScKit/out/7.apk")
        compose.waitUntil(60000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText(out.absolutePath, substring = true)).fetchSemanticsNodes().isNotEmpty() }

        val result = verify(out)
        // The verifier's error list is the failure message, so a failed check shows its reasons.
        assertTrue(result.errors.toString(), result.isVerified && result.isVerifiedUsingV2Scheme)
        ZipFile(out).use { zip ->
            assertTrue(zip.getEntry("META-INF/CERT.SF") != null)
            assertEquals("processed", text(zip, "classes.dex"))
            assertEquals("new", text(zip, "assets/new.txt"))
            assertNull(zip.getEntry("assets/gone.txt"))
            // The removal list is applied and not packed itself.
            assertNull(zip.getEntry("filesToRemove"))
        }
        // No .tmp file may remain next to the output once packing has finished.
        assertTrue(!File(out.absolutePath + ".tmp").exists())

        // The finished dialog shares the APK through the app's FileProvider.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Activities started earlier were drained just above, so the next one read here is the
        // share chooser.
        compose.onAllNodes(hasText(StringResources.current().share())).onLast().performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The APK travels as EXTRA_STREAM of the intent wrapped inside the chooser.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("cn.valretra.sckit.android.fileProvider", shared.authority)

        compose.onAllNodes(hasText(StringResources.current().install())).onLast().performClick()
        // Install hands the file to the package installer (Robolectric gives neither package signatures, so they match).
        compose.waitUntil(20000) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("cn.valretra.sckit.android.fileProvider", install.data!!.authority)

        // Another signature installed: install asks, uninstalls, and installs once the user is back.
        val packages = shadowOf(activity.packageManager)
        // Giving the installed package a signature other than the APK's sends install down the
        // uninstall-first path.
        packages.getInternalMutablePackageInfo(activity.packageName).signatures = arrayOf(Signature("0102"))
        compose.onAllNodes(hasText(StringResources.current().install())).onLast().performClick()
        // The question is a platform AlertDialog, not a Compose node, so it is found through
        // ShadowDialog.
        compose.waitUntil(20000) { shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Uninstall is started for a result, so installing can go on when that result comes back.
        val uninstall = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        // The package is removed before the result is delivered, so the follow-up install meets no
        // installed copy.
        packages.removePackage(activity.packageName)
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null)
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)

        // The finished dialog closes from its close button.
        compose.closeDialog(StringResources.current().packedSuccessfully())
        // No install button left means the finished dialog has gone.
        compose.onAllNodes(hasText(StringResources.current().install())).assertCountEquals(0)
    }

    @Test
    fun writerKeepsOrderReplacesRemovesRenamesAndAligns() {
        Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        // The folder is emptied first so files from an earlier run cannot affect the result.
        val dir = File(MyApp.appContext.cacheDir, "writer").apply { deleteRecursively(); mkdirs() }
        val out = File(dir, "out.apk")
        val writer = ApkWriter(inputApk(dir), out, signer())
        writer.initTmpApkDir()
        assertTrue(writer.extractNativeLibs)
        writer.addEntry("classes.dex", "replaced".byteInputStream())
        writer.addEntry("lib/x86/libnew.so", "newso".byteInputStream())
        writer.removeEntries("assets/gone.txt")
        // A rename is a new key wrapping the old entry, followed by removal of the old name;
        // removing first would make the lookup null and the !! throw.
        writer.totalEntryMap["assets/moved.txt"] = RenamedEntry(writer.totalEntryMap["assets/keep.txt"]!!, "assets/moved.txt")
        writer.removeEntries("assets/keep.txt")
        writer.writeApk()

        assertTrue(verify(out).isVerified)
        val names = ZipFile(out).use { zip ->
            assertEquals("replaced", text(zip, "classes.dex"))
            assertEquals("keep", text(zip, "assets/moved.txt"))
            // With extractNativeLibs on, an added library is deflated; the input's stored one stays stored.
            assertEquals(ZipEntry.DEFLATED, zip.getEntry("lib/x86/libnew.so").method)
            assertEquals(ZipEntry.STORED, zip.getEntry("lib/x86/libold.so").method)
            // META-INF names are left out so only content entries are compared with the input's.
            zip.entries().toList().map { it.name }.filter { !it.startsWith("META-INF/") }
        }
        val before = ZipFile(File(dir, "backup.apk")).use { zip -> zip.entries().toList().map { it.name } }
        // The replaced entry keeps its place, the removed and renamed ones leave theirs, the added ones come last.
        assertEquals(before.filter { it != "assets/gone.txt" && it != "assets/keep.txt" } + listOf("lib/x86/libnew.so", "assets/moved.txt"), names)
        // Stored data: native libraries and resources.arsc on 4096 bytes, the rest on 4.
        assertEquals(0L, dataOffset(out, "lib/x86/libold.so") % 4096)
        // resources.arsc comes from the resources.ap_ base, so it is stored in the input and falls
        // under the 4096-byte rule.
        assertEquals(0L, dataOffset(out, "resources.arsc") % 4096)
        // This entry is stored but is neither a native library nor resources.arsc, so only 4-byte
        // alignment applies; for example, an offset of 1028 passes.
        assertEquals(0L, dataOffset(out, "res/raw/s.bin") % 4)
        // The writer deletes its temporary folder once writeApk returns.
        assertTrue(!writer.tmpAPKDir.exists())
    }

    @Test
    fun inputWithALongArchiveCommentIsPacked() {
        Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        val dir = File(MyApp.appContext.cacheDir, "comment").apply { deleteRecursively(); mkdirs() }
        val out = File(dir, "out.apk")
        // The end record is searched for backwards, one byte at a time, past a 20,000-byte comment.
        val writer = ApkWriter(zip(File(dir, "in.apk"), listOf("assets/a.txt" to "a"), base = File("target/android/resources.ap_"), comment = "c".repeat(20_000)), out, signer())
        writer.initTmpApkDir()
        writer.writeApk()

        assertTrue(verify(out).isVerified)
        // The entry's content must survive the long comment unchanged.
        ZipFile(out).use { zip -> assertEquals("a", text(zip, "assets/a.txt")) }
    }

    @Test
    fun nestedApkSharesTheEntriesItHolds() {
        Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        val dir = File(MyApp.appContext.cacheDir, "nested").apply { deleteRecursively(); mkdirs() }
        // nested.apk holds only the resources.ap_ entries. It is added stored as assets/base.apk
        // and also used as the base, so the input holds each of those entries twice, inside the
        // nested archive and at the top level.
        val nested = zip(File(dir, "nested.apk"), emptyList(), base = File("target/android/resources.ap_"))
        val out = File(dir, "out.apk")
        val writer = ApkWriter(zip(File(dir, "in.apk"), listOf("assets/base.apk" to nested.readBytes()), setOf("assets/base.apk"), nested), out, signer())
        writer.initTmpApkDir()
        // This name is one of the entries from resources.ap_, so replacing it makes exactly one
        // top-level entry differ from its nested copy.
        writer.addEntry("assets/icon/ic_add.png", "replaced".byteInputStream())
        writer.writeApk()

        // The entries the nested APK holds point into it; the replaced one is written anew.
        assertEquals("assets/base.apk", writer.mergeState.mergedEntry!!.name)
        assertTrue(verify(out).isVerified)
        ZipFile(out).use { zip ->
            assertTrue(nested.readBytes().contentEquals(zip.getInputStream(zip.getEntry("assets/base.apk")).readBytes()))
            assertEquals("replaced", text(zip, "assets/icon/ic_add.png"))
        }
    }
}
