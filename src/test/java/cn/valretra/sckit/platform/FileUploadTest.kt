/*
 * Calls uploadFile with a type-2 bucket whose token field carries the target URL, against a
 * StubServer started before each test. The success case checks the returned key, the last progress
 * value, and that the same bytes can be fetched back under files/. The failure case sends the PUT
 * to a files/ URL and expects a RuntimeException carrying the response body.
 */
package cn.valretra.sckit.platform

import android.app.Application
import cn.valretra.sckit.bean.BucketConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer
import java.io.File
import java.net.URL

// The file upload (bucket type 2, a PUT of the file) against the replacement server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileUploadTest {
    /**
     * TemporaryFolder removes the created file after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun setUp() {
        StubServer.start(0)
    }

    /**
     * 10,000 bytes counting up and wrapping every 256, so a truncated or reordered upload would
     * not compare equal.
     */
    private fun file(): File = folder.newFile("app.apk").apply { writeBytes(ByteArray(10_000) { it.toByte() }) }

    private fun bucket(url: String) = BucketConfig().apply { bucketType = 2; token = url }

    @Test
    fun uploadReturnsTheKeyAndReportsProgress() {
        val file = file()
        val progress = ArrayList<Float>()
        val key = runBlocking {
            // Progress values arrive untyped, hence the cast to Float.
            uploadFile(file, bucket(StubServer.baseUrl() + "upload/t/app.apk")) { progress.add(it as Float); Unit }
        }
        // The returned key is the URL path after upload/.
        assertEquals("t/app.apk", key)
        // The last progress report is 1f, the whole file.
        assertEquals(1f, progress.last())
        // The stub serves what it received under files/ plus the key, so the bytes must match the
        // original exactly.
        assertTrue(URL(StubServer.baseUrl() + "files/t/app.apk").readBytes().contentEquals(file.readBytes()))
    }

    @Test
    fun otherStatusThrowsWithTheBody() {
        try {
            // A null callback means no progress is reported; the files/ URL answers with a status
            // other than success, whose body "not found" becomes the message.
            runBlocking { uploadFile(file(), bucket(StubServer.baseUrl() + "files/none"), null) }
            fail("no exception")
        } catch (e: RuntimeException) {
            assertEquals("not found", e.message)
        }
    }
}
