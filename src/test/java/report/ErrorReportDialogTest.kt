/*
 * Shows ErrorReportDialog over an ErrReportActivity started with an "err" extra. Clicking OK must
 * remove the message, call the callback exactly once and leave the activity's items empty.
 */
package report

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.loading.DialogState
import cn.valretra.sckit.activity.ErrReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorReportDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun okClosesTheDialogAndRunsTheCallback() {
        val intent = Intent().putExtra("err", "some error")
        val activity = Robolectric.buildActivity(ErrReportActivity::class.java, intent).setup().get()
        // Records every DialogState the callback receives, so the number of calls can be checked.
        val closed = mutableListOf<DialogState>()

        ErrorReportDialog.show(activity, "Report title", "report message") { closed.add(it) }

        compose.onNodeWithText("report message").assertIsDisplayed()
        compose.onNodeWithText("OK").performClick()
        // The message is gone after the click, so the dialog has closed and not merely lost focus.
        compose.onNodeWithText("report message").assertDoesNotExist()
        assertEquals(1, closed.size)
        // No item stays on the activity after the dialog closes.
        assertTrue(activity.items.isEmpty())
    }
}
