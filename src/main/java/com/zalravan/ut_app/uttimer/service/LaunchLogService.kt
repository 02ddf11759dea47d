package com.zalravan.ut_app.uttimer.service

import android.content.Context
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.room.entity.LaunchLog
import com.zalravan.ut_app.uttimer.util.AppUtil
import java.time.Instant

object LaunchLogService {
    /**
     * Counts this launch in the row of the current build number, creating the row on its first
     * launch. ReleaseNoteUtil reads these rows.
     */
    suspend fun recordLaunch(context: Context) {
        val buildNumber = AppUtil.getVersionCode(context).toInt()
        val now = Instant.now().toEpochMilli()
        val launchLogDao = DatabaseProvider.getDatabase(context).launchLogDao()
        val launchLog = launchLogDao.getLaunchLogByBuildNumber(buildNumber)
        if (launchLog == null) {
            launchLogDao.insert(LaunchLog(buildNumber = buildNumber, launchCount = 1, firstLaunchedAt = now, lastLaunchedAt = now))
        } else {
            launchLogDao.update(launchLog.copy(launchCount = launchLog.launchCount + 1, lastLaunchedAt = now))
        }
    }
}
