/*
 * Reads the installed app's version name and version code from the package manager. It looks up
 * its own package name on every call.
 */
package com.zalravan.ut_app.uttimer.util

import android.content.Context
import android.content.pm.PackageManager

object AppUtil {
    /**
     * アプリのバージョン名を取得
     *
     * @return アプリのバージョン名
     */
    fun getVersionName(context: Context): String {
        // A null version name becomes an empty string, so this method never returns null.
        return context.packageManager
            .getPackageInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).versionName ?: ""
    }

    /**
     * アプリのバージョンコードを取得
     *
     * @return アプリのバージョンコード
     */
    fun getVersionCode(context: Context): Long {
        return context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).longVersionCode
    }
}
