/*
 * Checks under Robolectric that the application is MyApp and that MyApp.instance and the default
 * uncaught exception handler both refer to it. It also checks that the handler, when called
 * directly, starts ErrReportActivity with the exception's trace.
 */
package cn.valretra.sckit

import androidx.test.core.app.ApplicationProvider
import app.crash.CrashHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import cn.valretra.sckit.activity.ErrReportActivity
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

    @Test
    fun uncaughtExceptionOpensTheCrashReportWithItsTrace() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // The handler ends the process after starting the report; the test JVM must stay.
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Every exit call becomes a SecurityException, which the catch below swallows.
            // checkPermission allows everything else, including removing this manager in finally.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
            override fun checkPermission(perm: java.security.Permission) {}
        })
        try {
            // A cause is attached so the assertion below can check that the trace carries the
            // cause chain and not only the top exception.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom", RuntimeException("cause")))
            fail("the process should have ended")
        } catch (e: SecurityException) {
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(null)
        }
        // Read from the application's shadow, where activity starts made through the application
        // context are recorded.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ErrReportActivity::class.java.name, started.component!!.className)
        val err = started.getStringExtra("err")!!
        assertTrue(err.contains("IllegalStateException: boom") && err.contains("RuntimeException: cause"))
    }
}
