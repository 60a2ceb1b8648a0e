package app.locale

import android.app.Application
import cn.valretra.sckit.cache.AppCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// MyApp is not in the build of this branch yet, hence the plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringResourcesTest {
    @Test
    fun languageSettingChoosesTheStrings() {
        // The stored setting picks the strings when they are first read.
        AppCache.instance.language = "zh"
        assertEquals("zh", StringResources.currentLanguageCode())
        assertEquals("取消", StringResources.current().cancel())
        assertEquals("acceptedLicense-zh", "acceptedLicense-" + StringResources.licenseKeySuffix())

        // Switching, as the settings dialog does: store the code and publish its strings.
        AppCache.instance.language = "en"
        StringResources.localeState.value = LocaleStrings.ENGLISH
        assertEquals("en", StringResources.currentLanguageCode())
        assertEquals("Cancel", StringResources.current().cancel())
        assertEquals("acceptedLicense-en", "acceptedLicense-" + StringResources.licenseKeySuffix())
    }
}
