package app.base.core.cache

import android.content.Context
import android.content.SharedPreferences
import android.app.ActivityThread

/**
 * A key-value store kept in the SharedPreferences file named by cacheName(); every instance with the
 * same name reads and writes the same file. Missing keys read as "", 0 (or the given default) or false.
 */
abstract class BaseCache {
    abstract fun cacheName(): String?

    // The running process's Application, so no caller has to pass a context.
    private val prefs: SharedPreferences
        get() = ActivityThread.currentApplication().getSharedPreferences(cacheName(), Context.MODE_PRIVATE)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
