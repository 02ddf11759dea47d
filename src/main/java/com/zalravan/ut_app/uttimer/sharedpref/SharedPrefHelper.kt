/*
 * Thin typed wrappers over one private SharedPreferences file: each getter returns the stored
 * value or the given default, and each setter writes one key through an editor and apply().
 */
package com.zalravan.ut_app.uttimer.sharedpref

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes this version's settings in a file of its own. The old version's "data" file and
 * the default shared preferences stay untouched, because the migration reads them.
 */
object SharedPrefHelper {
    /**
     * Name of the preference file; changing it would leave every saved setting behind in the old
     * file.
     */
    private const val PREF_NAME = "shared_pref"

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun getString(context: Context, key: String, defaultValue: String): String {
        // The platform getter is nullable, so the default is applied a second time to keep the
        // result non-null.
        return getPrefs(context).getString(key, defaultValue) ?: defaultValue
    }

    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        // Reading a key that was stored with another type throws ClassCastException.
        return getPrefs(context).getInt(key, defaultValue)
    }

    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return getPrefs(context).getBoolean(key, defaultValue)
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        return getPrefs(context).getLong(key, defaultValue)
    }

    fun setString(context: Context, key: String, value: String) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting a failed write.
        getPrefs(context).edit().putString(key, value).apply()
    }

    fun setInt(context: Context, key: String, value: Int) {
        getPrefs(context).edit().putInt(key, value).apply()
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        getPrefs(context).edit().putBoolean(key, value).apply()
    }

    fun setLong(context: Context, key: String, value: Long) {
        getPrefs(context).edit().putLong(key, value).apply()
    }

    fun setFloat(context: Context, key: String, value: Float) {
        getPrefs(context).edit().putFloat(key, value).apply()
    }
}
