/*
 * Shows a dialog through DialogLauncher.show, which takes no activity argument. The tests check
 * that the dialog lands in the queue of the activity just built, that it draws its title and
 * content, and that its close button turns HoverColor under the mouse. Each test first builds an
 * ErrReportActivity to host the dialog.
 */
package cn.valretra.sckit.dialog

import android.app.Application
import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import cn.valretra.sckit.activity.ErrReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performMouseInput
import org.robolectric.annotation.GraphicsMode
import theme.HoverColor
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

        // The first lambda receives the dialog and dismisses it; the trailing lambda supplies the
        // content.
        DialogLauncher.show("launcher title", true, { it.dismiss() }, true) { Text("launcher content") }

        assertEquals(1, activity.items.size)
        compose.onNodeWithText("launcher title").assertIsDisplayed()
        compose.onNodeWithText("launcher content").assertIsDisplayed()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun closeButtonHighlightsUnderTheMouse() {
        Robolectric.buildActivity(ErrReportActivity::class.java, Intent().putExtra("err", "e")).setup()
        DialogLauncher.show("launcher title", true, { it.dismiss() }, true) { Text("launcher content") }
        // The close button is the clickable node whose parent also holds the title text; onFirst
        // takes one if several match.
        val close = compose.onAllNodes(hasClickAction() and hasParent(hasText("launcher title"))).onFirst()
        // A new capture on each call, so the pixel near the button's top-left corner reflects the
        // current hover state.
        val corner = { close.captureToImage().asAndroidBitmap().getPixel(1, 1) }
        assertNotEquals(HoverColor.toArgb(), corner())
        // Moving the pointer into the centre gives the button its hover state, after which the
        // corner pixel equals HoverColor.
        close.performMouseInput { enter(center) }
        assertEquals(HoverColor.toArgb(), corner())
    }
}
