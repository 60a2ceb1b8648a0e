package cn.valretra.sckit.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cn.valretra.sckit.dialog.LicenseDialogAction
import cn.valretra.sckit.view.onAboutClick
import cn.valretra.sckit.view.onKeystoreClick
import cn.valretra.sckit.view.onIDSClick
import cn.valretra.sckit.view.onSavedClassClick
import cn.valretra.sckit.view.onSettingsClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(): MainActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
    }

    @Test
    fun firstStartShowsTheLicence() {
        val activity = start()
        assertEquals(1, activity.items.size)
    }

    @Test
    fun acceptedLicenceIsNotShownAgain() {
        val first = start()
        LicenseDialogAction(first.items.single(), 1).invoke()
        assertEquals(0, start().items.size)
    }

    @Test
    fun screenItemsStartTheirActivities() {
        val activity = start()
        onKeystoreClick()
        assertEquals("cn.valretra.sckit.activity.KeystoreMgmtActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        onIDSClick()
        assertEquals("cn.valretra.sckit.activity.VipHistoryActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        onSavedClassClick()
        assertEquals("cn.valretra.sckit.activity.SavedClassesActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun dialogItemsQueueTheirDialogs() {
        val activity = start()
        val before = activity.items.size
        onAboutClick()
        onSettingsClick()
        assertEquals(before + 2, activity.items.size)
    }
}
