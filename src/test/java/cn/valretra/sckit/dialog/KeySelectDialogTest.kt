/*
 * Opens the key selection dialog on a KeystoreMgmtActivity, confirms it, and takes apart the bytes
 * handed to the callback. The bytes are decrypted with the task key through
 * AppDatabase.decryptBytes. The result is read as a fixed leading int, a header of six named
 * fields, and then the field values back to back. tearDown clears DialogHost.dialogs, so the next
 * test starts without this test's dialog list.
 */
package cn.valretra.sckit.dialog

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.locale.StringResources
import cn.valretra.sckit.activity.KeystoreMgmtActivity
import cn.valretra.sckit.bean.DefaultKeystore
import host.DialogHost
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import security.AppDatabase

@RunWith(RobolectricTestRunner::class)
class KeySelectDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        DialogHost.dialogs = null
    }

    @Test
    fun confirmHandsThePackedKeystoreEncodedWithTheTaskKey() {
        Robolectric.buildActivity(KeystoreMgmtActivity::class.java).setup()
        var bytes: ByteArray? = null
        showKeySelectDialog("task-1") { bytes = it }
        // The confirm button appears only once the dialog has loaded. Each poll idles the main
        // looper so that posted work runs before the nodes are checked, for up to 10 seconds.
        compose.waitUntil(10000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText(StringResources.current().confirm())).fetchSemanticsNodes().isNotEmpty() }
        // onLast takes the last node with the confirm text when more than one is shown.
        compose.onAllNodes(hasText(StringResources.current().confirm())).onLast().performClick()
        compose.waitUntil(10000) { bytes != null }
        val packed = DataInputStream(ByteArrayInputStream(AppDatabase.decryptBytes("task-1", bytes!!)))
        assertEquals(15663185, packed.readInt())
        // The second int is read past and not checked.
        packed.readInt()
        // password, alias, aliasPassword, keyBytes, v1SignEnabled, v2SignEnabled: the default keystore, both schemes on
        assertEquals(6, packed.readShort().toInt())
        // Each header entry is an int, a short name length, two more ints, then the name bytes;
        // only the name is kept.
        val names = (0 until 6).map {
            packed.readInt()
            val nameLength = packed.readShort().toInt()
            packed.readInt()
            packed.readInt()
            String(ByteArray(nameLength).also { packed.readFully(it) })
        }
        assertEquals(listOf("password", "alias", "aliasPassword", "keyBytes", "v1SignEnabled", "v2SignEnabled"), names)
        // ISO-8859-1 maps each byte to one char, so the raw values can be matched as text whatever
        // bytes they hold.
        val data = String(packed.readBytes(), Charsets.ISO_8859_1)
        assertEquals(true, data.startsWith(DefaultKeystore.instance.password + DefaultKeystore.instance.alias))
        // The two flags end the data as text, so both schemes on gives "truetrue".
        assertEquals(true, data.endsWith("truetrue"))
    }
}
