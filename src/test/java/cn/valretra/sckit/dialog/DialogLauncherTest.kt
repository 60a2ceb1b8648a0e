package cn.valretra.sckit.dialog

import android.app.Application
import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import cn.valretra.sckit.activity.ErrReportActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showDrawsTitleAndContentOnTheCurrentActivity() {
        val intent = Intent().putExtra("err", "some error")
        val activity = Robolectric.buildActivity(ErrReportActivity::class.java, intent).setup().get()

        DialogLauncher.show("launcher title", true, { it.dismiss() }, true) { Text("launcher content") }

        assertEquals(1, activity.items.size)
        compose.onNodeWithText("launcher title").assertIsDisplayed()
        compose.onNodeWithText("launcher content").assertIsDisplayed()
    }
}
