/*
 * Queues a DialogState on an ErrReportActivity and checks that the dialog's content is drawn next
 * to the activity's own content. The dialog is drawn until dismiss is called, after which its node
 * is gone from the tree.
 */
package cn.valretra.sckit.base

import android.app.Application
import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.loading.DialogState
import cn.valretra.sckit.activity.ErrReportActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun queuedDialogIsDrawnUntilDismissed() {
        // ErrReportActivity shows its "err" extra, which the first display check finds.
        val intent = Intent().putExtra("err", "some error")
        val activity = Robolectric.buildActivity(ErrReportActivity::class.java, intent).setup().get()
        val dialog = DialogState(activity) { Text("queued dialog") }
        activity.enqueue(dialog)

        compose.onNodeWithText("some error").assertIsDisplayed()
        compose.onNodeWithText("queued dialog").assertIsDisplayed()

        dialog.dismiss()
        // assertDoesNotExist passes only if the dialog left the composition, not just if it is
        // hidden.
        compose.onNodeWithText("queued dialog").assertDoesNotExist()
    }
}
