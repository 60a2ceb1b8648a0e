/*
 * As the uncaught-exception handler, it formats the crash into text, starts a report activity
 * through app with that text, then ends the process. app must be set before any crash.
 */
package app.crash

import android.content.Intent
import cn.valretra.sckit.MyApp
import cn.valretra.sckit.activity.ErrReportActivity
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

/**
 * 未捕获异常处理
 */
class CrashHandler : Thread.UncaughtExceptionHandler {

    @JvmField
    var app: MyApp? = null

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val sb = StringBuffer()

        val info = StringWriter()
        val printWriter = PrintWriter(info)
        // Follows the cause chain, printing each throwable's trace into one buffer.
        var c: Throwable? = ex
        while (c != null) {
            c.printStackTrace(printWriter)
            c = c.cause
        }
        printWriter.close()
        val result = info.toString()

        sb.append(result)
        try {
            // Waits one second before launching; an interrupt only ends the wait early.
            Thread.sleep(1000)
        } catch (e: InterruptedException) {
        }
        val intent = Intent()
        intent.setClass(app!!, ErrReportActivity::class.java)
        intent.putExtra("err", sb.toString())
        // NEW_TASK is required to start an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app!!.startActivity(intent)
        // Ends the process with status 0 right after the launch.
        exitProcess(0)
    }
}
