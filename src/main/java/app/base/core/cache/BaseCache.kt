package app.base.core.cache

import android.content.Context
import android.content.SharedPreferences
import android.app.ActivityThread

/**
 * A key-value store kept in the SharedPreferences file named by cacheName(); every instance with the
 * same name reads and writes the same file. Missing keys read as "", 0, 0L or false.
 */
abstract class BaseCache {
    abstract fun cacheName(): String?

    private val prefs: SharedPreferences
        get() = ActivityThread.currentApplication().getSharedPreferences(cacheName(), Context.MODE_PRIVATE)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun clear() = prefs.edit().clear().apply()
}
