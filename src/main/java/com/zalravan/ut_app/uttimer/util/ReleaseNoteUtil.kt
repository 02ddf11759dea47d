/*
 * Decides whether to show release notes, using the launch log database. showReleaseNote requires
 * this to be the first launch of the current build. getTargetBuildNumberList then keeps the listed
 * builds that are newer than the highest other build ever launched.
 */
package com.zalravan.ut_app.uttimer.util

import android.content.Context
import com.zalravan.ut_app.uttimer.room.DatabaseProvider

object ReleaseNoteUtil {
    /**
     * ビルドバージョン一覧年代順(昇順)
     */
    private val buildNumberList = listOf(
        122,
    )

    /**
     * 該当するビルドバージョン一覧
     *
     * @param context
     * @return ビルドバージョン一覧
     */
    suspend fun getTargetBuildNumberList(context: Context): List<Int> {
        val currentBuildNumber = AppUtil.getVersionCode(context).toInt()
        val launchLogDao = DatabaseProvider.getDatabase(context).launchLogDao()
        val allLaunchLogList = launchLogDao.getAll()
        // The current build is excluded first, so a log that holds only the current build yields
        // an empty list. For example, logs for 120 and 122 while running 122 give 120, and the
        // result is [122].
        val lastLaunchLog = allLaunchLogList
            .filter { it.buildNumber != currentBuildNumber }
            .maxByOrNull { it.buildNumber }
            ?: return emptyList()
        return buildNumberList.filter { it > lastLaunchLog.buildNumber }
    }

    /**
     * release noteを表示するかのフラグ
     *
     * @param context
     * @return release note を表示するか(true:表示する、false:表示しない)
     */
    suspend fun showReleaseNote(context: Context): Boolean {
        val currentBuildNumber = AppUtil.getVersionCode(context).toInt()
        val launchLogDao = DatabaseProvider.getDatabase(context).launchLogDao()
        val currentLaunchLog = launchLogDao.getLaunchLogByBuildNumber(currentBuildNumber)
        // A missing log for the current build, or a launchCount above 1, means this is not the
        // build's first launch.
        if (null == currentLaunchLog || 1 < currentLaunchLog.launchCount) {
            return false
        }
        return getTargetBuildNumberList(context).isNotEmpty()
    }
}
