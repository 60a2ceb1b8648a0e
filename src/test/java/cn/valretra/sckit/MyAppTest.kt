package cn.valretra.sckit

import androidx.test.core.app.ApplicationProvider
import app.crash.CrashHandler
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    @Test
    fun applicationIsMyAppAndInstallsTheCrashHandler() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is MyApp)
        assertSame(app, MyApp.instance)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashHandler)
        assertSame(app, (handler as CrashHandler).app)
    }
}
