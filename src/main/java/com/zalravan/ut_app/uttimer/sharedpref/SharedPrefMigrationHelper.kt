/*
 * Moves single values out of the earlier preference stores into the current one. Each migrate
 * method picks the old "data" file or the default preferences by isDataPref, reads fromKey with
 * initValue as the fallback, and writes the result under toKey through SharedPrefHelper. A value
 * is always written, even when the old key is missing, so after migration the new key holds either
 * the old value or initValue. None of these methods removes the old entry.
 */
package com.zalravan.ut_app.uttimer.sharedpref

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Shared preferenceの移行に伴うユーティリティクラスです。
 */
object SharedPrefMigrationHelper {
    /**
     * 旧のdefaultSharedPreferencesを取得します。
     */
    fun getOldSettingPrefs(context: Context): SharedPreferences {
        // This is the store that androidx.preference settings screens read and write by default.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * 旧のdataを取得します。
     */
    fun getOldDataPrefs(context: Context): SharedPreferences {
        // MODE_PRIVATE limits the "data" file to this app.
        return context.getSharedPreferences("data", Context.MODE_PRIVATE)
    }

    /**
     * If the old key holds a value of another type, SharedPreferences.getBoolean throws
     * ClassCastException, and nothing is written.
     */
    fun migrateBoolean(
        context: Context, fromKey: String, toKey: String, initValue: Boolean, isDataPref: Boolean
    ) {
        val oldPref: SharedPreferences
        val oldValue: Boolean

        if (isDataPref) {
            oldPref = getOldDataPrefs(context)
            oldValue = oldPref.getBoolean(fromKey, initValue)
        } else {
            oldPref = getOldSettingPrefs(context)
            oldValue = oldPref.getBoolean(fromKey, initValue)
        }

        // This runs even when fromKey was absent, so for example a missing key with initValue
        // false stores false under toKey.
        SharedPrefHelper.setBoolean(context, toKey, oldValue)
    }

    /**
     * The read rules match migrateBoolean, so initValue is stored when fromKey is absent.
     */
    fun migrateInt(
        context: Context, fromKey: String, toKey: String, initValue: Int, isDataPref: Boolean
    ) {
        val oldPref: SharedPreferences
        val oldValue: Int

        if (isDataPref) {
            oldPref = getOldDataPrefs(context)
            oldValue = oldPref.getInt(fromKey, initValue)
        } else {
            oldPref = getOldSettingPrefs(context)
            oldValue = oldPref.getInt(fromKey, initValue)
        }

        SharedPrefHelper.setInt(context, toKey, oldValue)
    }

    /**
     * Long and Int are separate types in SharedPreferences, so an old value stored with putInt
     * cannot be read here and throws ClassCastException.
     */
    fun migrateLong(
        context: Context, fromKey: String, toKey: String, initValue: Long, isDataPref: Boolean
    ) {
        val oldPref: SharedPreferences
        val oldValue: Long

        if (isDataPref) {
            oldPref = getOldDataPrefs(context)
            oldValue = oldPref.getLong(fromKey, initValue)
        } else {
            oldPref = getOldSettingPrefs(context)
            oldValue = oldPref.getLong(fromKey, initValue)
        }

        SharedPrefHelper.setLong(context, toKey, oldValue)
    }

    fun migrateString(
        context: Context, fromKey: String, toKey: String, initValue: String, isDataPref: Boolean
    ) {
        val oldPref: SharedPreferences
        val oldValue: String?

        if (isDataPref) {
            oldPref = getOldDataPrefs(context)
            // getString may return null, even though a non-null default is passed in.
            oldValue = oldPref.getString(fromKey, initValue)
        } else {
            oldPref = getOldSettingPrefs(context)
            oldValue = oldPref.getString(fromKey, initValue)
        }

        // A null result is stored as an empty string, because the new store takes only non-null
        // strings.
        SharedPrefHelper.setString(context, toKey, oldValue ?: "")
    }

    /**
     * This follows the same read-then-write order as the other migrate methods, with Float as the
     * stored type.
     */
    fun migrateFloat(
        context: Context, fromKey: String, toKey: String, initValue: Float, isDataPref: Boolean
    ) {
        val oldPref: SharedPreferences
        val oldValue: Float

        if (isDataPref) {
            oldPref = getOldDataPrefs(context)
            oldValue = oldPref.getFloat(fromKey, initValue)
        } else {
            oldPref = getOldSettingPrefs(context)
            oldValue = oldPref.getFloat(fromKey, initValue)
        }

        SharedPrefHelper.setFloat(context, toKey, oldValue)
    }
}
