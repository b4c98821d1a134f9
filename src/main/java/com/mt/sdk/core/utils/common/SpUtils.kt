/*
 * Reads and writes Int, Long, Boolean, Float and String values in SharedPreferences, either in the
 * default file or, through with, in a named file. The runtime type of the default or value picks
 * the typed getter or setter. init must run first, because both paths open files through the
 * shared appContext.
 */
package com.mt.sdk.core.utils.common

import android.content.Context
import android.content.SharedPreferences

object SpUtils {

    private const val DEFAULT_FILE = "default_sp"
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    // ===== default sp =====
    private fun defaultSp(): SharedPreferences =
        appContext.getSharedPreferences(DEFAULT_FILE, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, def: T): T {
        val sp = defaultSp()
        return when (def) {
            is Int -> sp.getInt(key, def) as T
            is Long -> sp.getLong(key, def) as T
            is Boolean -> sp.getBoolean(key, def) as T
            is Float -> sp.getFloat(key, def) as T
            is String -> (sp.getString(key, def) ?: def) as T
            else -> def
        }
    }

    fun put(key: String, value: Any?) {
        val editor = defaultSp().edit()
        // Values of other types, null included, write nothing, yet apply still runs on an empty
        // edit.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }

    /**
     * Each call builds a new delegate, which looks the file up again through appContext on every
     * get or put.
     */
    fun with(fileName: String): SpDelegate = SpDelegate(fileName)

    // ===== custom sp =====
    class SpDelegate(private val fileName: String) {

        private fun sp(): SharedPreferences =
            appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)

        @Suppress("UNCHECKED_CAST")
        fun <T> get(key: String, def: T): T {
            val sp = sp()
            return when (def) {
                is Int -> sp.getInt(key, def) as T
                is Long -> sp.getLong(key, def) as T
                is Boolean -> sp.getBoolean(key, def) as T
                is Float -> sp.getFloat(key, def) as T
                is String -> (sp.getString(key, def) ?: def) as T
                else -> def
            }
        }

        fun put(key: String, value: Any?) {
            val editor = sp().edit()
            when (value) {
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
            }
            editor.apply()
        }

        fun remove(key: String) {
            sp().edit().remove(key).apply()
        }

        fun clear() {
            sp().edit().clear().apply()
        }
    }
}
