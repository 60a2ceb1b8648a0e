/*
 * Writes values through new instances of AppCache, UserCache and PackApkConfigCache, then reads
 * them back through other new instances. This passes only if each class keeps its values in
 * storage instead of in the instance. The second test checks that UserCache's token does not show
 * up under AppCache, and that missing keys read as empty string, 0 and false.
 */
package cn.valretra.sckit.cache

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// MyApp does not compile yet (its crash handler needs the activities), so a plain Application runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStoreTest {

    @Test
    fun valuesWrittenThroughOneInstanceAreReadByANewOne() {
        AppCache().put("acceptedLicense-en", true)
        AppCache().language = "zh"
        UserCache().token = "t-123"
        PackApkConfigCache().selectedKeyId = 7

        assertTrue(AppCache().getBoolean("acceptedLicense-en"))
        assertEquals("zh", AppCache().language)
        assertEquals("t-123", UserCache().token)
        assertEquals(7, PackApkConfigCache().selectedKeyId)
    }

    @Test
    fun eachCacheNameIsItsOwnFileAndMissingKeysReadAsDefaults() {
        UserCache().token = "t-456"

        // AppCache has no token key of its own, so the read gives the default, not UserCache's
        // "t-456".
        assertEquals("", AppCache().getString("token"))
        assertEquals(0, AppCache().getInt("uid"))
        assertFalse(AppCache().getBoolean("isLogined"))
        assertEquals("t-456", UserCache.instance.token)
    }
}
