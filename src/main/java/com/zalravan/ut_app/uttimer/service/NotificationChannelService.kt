/*
 * Registers the app's two high-importance notification channels, alarm and pre-alarm, and removes
 * the channels stored under earlier IDs. setup creates the new channels before it deletes the old
 * ones. The notification and channel IDs are public constants for the code that posts
 * notifications.
 */
package com.zalravan.ut_app.uttimer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.zalravan.ut_app.uttimer.R

object NotificationChannelService {

    /**
     * Each kind of notification uses a fixed ID, so posting again with that ID replaces the one
     * already shown.
     */
    const val alarmNotificationId = 1
    const val preAlarmNotificationId = 2

    const val oldAlarmNotificationChannelId = "default"
    const val alarmNotificationChannelId = "ALARM_NOTIFICATION_CHANNEL"

    const val oldPreAlarmNotificationChannelId = "Pre-alarm"
    const val preAlarmNotificationChannelId = "PRE_ALARM_NOTIFICATION_CHANNEL"

    fun setup(context: Context) {
        createNotificationChannel(context)
        deleteOldNotificationChannel(context)
    }

    private fun createNotificationChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists keeps the user's settings for it, so setup
        // can run on every launch.
        notificationManager.createNotificationChannels(
            mutableListOf(
                NotificationChannel(
                    alarmNotificationChannelId,
                    context.getString(R.string.txt_alarm_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                ),
                NotificationChannel(
                    preAlarmNotificationChannelId,
                    context.getString(R.string.txt_pre_alarm_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                ),
            )
        )
    }

    private fun deleteOldNotificationChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Deleting a channel ID that was never created has no effect, so this works the same on
        // new installs and on upgraded ones.
        notificationManager.deleteNotificationChannel(oldAlarmNotificationChannelId)
        notificationManager.deleteNotificationChannel(oldPreAlarmNotificationChannelId)
    }

}
