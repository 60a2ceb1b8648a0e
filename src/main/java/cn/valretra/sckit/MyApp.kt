package cn.valretra.sckit

import android.app.Application
import android.content.Context
import app.crash.CrashHandler

/**
 * The application object: started by the manifest before any activity, it keeps the one instance
 * that the rest of the code reads and installs the crash report handler.
 */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler().also { it.app = this })
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApp

        @JvmStatic
        var context: MyApp? = null

        @JvmStatic
        val application: MyApp
            get() = instance

        @JvmStatic
        val appContext: Context
            get() = instance
    }
}
