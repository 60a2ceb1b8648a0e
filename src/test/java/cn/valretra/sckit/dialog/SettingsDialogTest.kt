/*
 * Opens the settings dialog on an ErrReportActivity with English set and picks Simplified Chinese
 * from the language choices. It then checks that the shown label switches language and that the
 * choice is stored in AppCache.
 */
package cn.valretra.sckit.dialog

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.locale.LocaleStrings
import app.locale.StringResources
import cn.valretra.sckit.view.onSettingsClick
import cn.valretra.sckit.activity.ErrReportActivity
import cn.valretra.sckit.cache.AppCache
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Restores English in both the stored setting and the live string state, so later tests see
     * English strings.
     */
    @After
    fun backToEnglish() {
        AppCache.instance.language = "en"
        StringResources.localeState.value = LocaleStrings.ENGLISH
    }

    @Test
    fun languageSwitchChangesTheStringsShown() {
        // Both are set because the stored language and the state that drives the shown strings are
        // kept apart.
        AppCache.instance.language = "en"
        StringResources.localeState.value = LocaleStrings.ENGLISH
        Robolectric.buildActivity(ErrReportActivity::class.java, Intent().putExtra("err", "e")).setup()
        onSettingsClick()
        compose.onNodeWithText("Language").assertIsDisplayed()

        compose.onNodeWithText("English").performClick()
        compose.onNodeWithText("简体中文").performClick()

        // The same label is now drawn from the Chinese strings.
        compose.onNodeWithText("语言").assertIsDisplayed()
        assertEquals("zh", AppCache.instance.language)
    }
}
