package cn.valretra.sckit.activity

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * CrashHandler ends the process (exitProcess) right after starting this screen, so the report is
 * tested here with the "err" extra CrashHandler puts in: a stack trace.
 */
@RunWith(RobolectricTestRunner::class)
class ErrReportActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheStackTraceItWasGiven() {
        val trace = IllegalStateException("boom").stackTraceToString()
        Robolectric.buildActivity(ErrReportActivity::class.java, Intent().putExtra("err", trace)).setup()

        compose.onNodeWithText("Error:").assertIsDisplayed()
        compose.onNode(hasText("java.lang.IllegalStateException: boom", substring = true)).assertIsDisplayed()
    }
}
