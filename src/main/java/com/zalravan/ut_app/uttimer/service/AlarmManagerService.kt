/*
 * Schedules the countdown's end alarm, plus optional 5- and 10-minute pre-alarms, as AlarmManager
 * alarm clocks, and cancels them. Each alarm starts a foreground service through a PendingIntent.
 * The end alarm starts RumblingAndroidService, and the pre-alarms start PreAlarmAndroidService
 * with the minutes as an extra. Every alarm clock uses MainActivity as its info intent. Cancelling
 * works because the helpers rebuild matching PendingIntents from the same request codes and
 * targets.
 */
package com.zalravan.ut_app.uttimer.service

import android.app.AlarmManager
import android.app.AlarmManager.AlarmClockInfo
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zalravan.ut_app.uttimer.androidservice.PreAlarmAndroidService
import com.zalravan.ut_app.uttimer.androidservice.RumblingAndroidService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.MainActivity
import java.time.Instant
import com.zalravan.ut_app.uttimer.AppConstants

object AlarmManagerService {
    /**
     * unixTime is in epoch milliseconds. Calling this again with the same PendingIntents replaces
     * the alarms already set, rather than adding new ones.
     */
    fun setAlarmClock(context: Context, unixTime: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        try {
            alarmManager.setAlarmClock(
                AlarmClockInfo(unixTime, getActivityPendingIntent(context)),
                getAlarmPendingIntent(context)
            )
            if (SharedPrefs.isPreAlarmEnabled(context)) {
                val now = Instant.now().toEpochMilli()
                // 5分前アラーム設定
                val preAlarm5Time = unixTime - 5 * 60 * 1000
                // The 5-minute pre-alarm is set only if the end is more than 5 min 5 s away. For
                // example, an end 5 min 3 s away gets no 5-minute pre-alarm, so it never fires in
                // the past or right away.
                if (unixTime > now + 5 * 60 * 1000 + 5 * 1000) {
                    alarmManager.setAlarmClock(
                        AlarmClockInfo(preAlarm5Time, getActivityPendingIntent(context)),
                        getPreAlarm5PendingIntent(context)
                    )
                }
                // 10分前アラーム設定
                val preAlarm10Time = unixTime - 10 * 60 * 1000
                // The same rule with a 10 min 5 s margin: an end 12 minutes away gets both
                // pre-alarms, and one 7 minutes away gets only the 5-minute one.
                if (unixTime > now + 10 * 60 * 1000 + 5 * 1000) {
                    alarmManager.setAlarmClock(
                        AlarmClockInfo(preAlarm10Time, getActivityPendingIntent(context)),
                        getPreAlarm10PendingIntent(context)
                    )
                }
            }
        } catch (e: SecurityException) {
            // Exact alarms are not allowed (the permission was revoked): nothing is scheduled, so no
            // alarm sounds at the end; the access manager page shows the permission as not granted.
            e.printStackTrace()
        }
    }
    
    /**
     * All three are cancelled even if some were never set. AlarmManager ignores a PendingIntent
     * that matches no alarm.
     */
    fun cancel(context: Context) {
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(getAlarmPendingIntent(context))
        alarmManager.cancel(getPreAlarm5PendingIntent(context))
        alarmManager.cancel(getPreAlarm10PendingIntent(context))
    }
    
    /**
     * All three alarm clocks share this request code and intent, so they reuse one PendingIntent.
     */
    private fun getActivityPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            Intent(
                context,
                MainActivity::class.java
            ),
            PendingIntent.FLAG_IMMUTABLE,
        )
    }
    
    /**
     * PendingIntents that differ only in their extras count as equal, so the two pre-alarms stay
     * separate only through their distinct request codes.
     */
    private fun getAlarmPendingIntent(context: Context): PendingIntent {
        return PendingIntent.getForegroundService(
            context,
            AppConstants.COUNTDOWN_ALARM_REQUEST_CODE,
            Intent(
                context, RumblingAndroidService::class.java
            ),
            PendingIntent.FLAG_IMMUTABLE
        )
    }
    
    private fun getPreAlarm5PendingIntent(context: Context): PendingIntent {
        return PendingIntent.getForegroundService(
            context,
            AppConstants.COUNTDOWN_PRE_ALARM_5_REQUEST_CODE,
            Intent(
                context,
                PreAlarmAndroidService::class.java
            ).apply {
                putExtra(AppConstants.PRE_ALARM_MINUTES_EXTRA_NAME, 5)
            },
            PendingIntent.FLAG_IMMUTABLE
        )
    }
    
    private fun getPreAlarm10PendingIntent(context: Context): PendingIntent {
        return PendingIntent.getForegroundService(
            context,
            AppConstants.COUNTDOWN_PRE_ALARM_10_REQUEST_CODE,
            Intent(
                context,
                PreAlarmAndroidService::class.java
            ).apply {
                putExtra(AppConstants.PRE_ALARM_MINUTES_EXTRA_NAME, 10)
            },
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
