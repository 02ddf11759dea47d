/*
 * Builds the notifications and PendingIntents used by the alarm services. The time-up notification
 * opens MainActivity full screen, stays ongoing and has a dismiss action that broadcasts to
 * DismissBroadcastReceiver. The pre-alarm notification picks its icon from the minute count. Both
 * use channel ids from NotificationChannelService and ask for immediate foreground display on
 * Android 12 and above.
 */
package com.zalravan.ut_app.uttimer.androidservice

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.zalravan.ut_app.uttimer.AppConstants.COUNTDOWN_ALARM_REQUEST_CODE
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.broadcastreceiver.DismissBroadcastReceiver
import com.zalravan.ut_app.uttimer.ui.MainActivity
import com.zalravan.ut_app.uttimer.service.NotificationChannelService

//AndroidServiceクラスで使う通知やPendingIntentを作成するヘルパー
object AndroidServiceInternalHelper {
    //アプリの通知
    fun getNotificationBuilder(context: Context): NotificationCompat.Builder {
        //通知をタップした場合に行われるインテントを設定するpendingIntentの作成
        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with the same MainActivity intent makes this resolve to the same
        // PendingIntent as the one in getPreAlarmNotificationBuilder. FLAG_UPDATE_CURRENT
        // refreshes it rather than creating a new one.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                getPendingIntentActivityOptionsBundle()
            )

        return NotificationCompat.Builder(context, NotificationChannelService.alarmNotificationChannelId)
            //通知の設定
            .setContentTitle(context.getString(R.string.txt_notification_title_time_up)) //タイトルを設定
            .setContentText(context.getString(R.string.txt_notification_message_time_up)) //テキストを設定
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm) //通知アイコンを設定
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setContentIntent(pendingIntent)
            //全画面モードにする
            .setFullScreenIntent(pendingIntent, true)
            //ユーザがスワイプしても消えないように固定する
            .setOngoing(true)
            .setAutoCancel(false)
            .apply {
                //解除アクションの追加
                addAction(
                    R.drawable.ic_fluent_checkmark_24_filled,
                    context.getString(R.string.txt_dismiss),
                    getDismissPendingIntent(context)
                )

                // On Android 12 and above, the system may otherwise delay a foreground service's
                // notification by up to ten seconds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    //通知をすぐに表示する
                    setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                }
            }
    }

    //プレアラーム用のノティフィケーション
    fun getPreAlarmNotificationBuilder(context: Context, preAlarmMinutes: Int): NotificationCompat.Builder {
        //通知をタップした場合に行われるインテントを設定するpendingIntentの作成
        val intent = Intent(context, MainActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        return NotificationCompat.Builder(context, NotificationChannelService.preAlarmNotificationChannelId)
            //通知の設定
            .setContentTitle(context.getString(R.string.txt_ring_after_x_minutes, preAlarmMinutes)) //タイトルを設定
            .setSmallIcon(
                when (preAlarmMinutes) {
                    // Only 5 and 10 have icons. Any other value throws
                    // UnsupportedOperationException, including the -1 that PreAlarmAndroidService
                    // passes when its extra is missing.
                    5 -> R.drawable.ic_notification5
                    10-> R.drawable.ic_notification10
                    else -> throw UnsupportedOperationException()
                }
            ) //通知アイコンを設定
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setContentIntent(pendingIntent)
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    //通知をすぐに表示する
                    setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                }
            }
    }

    fun getDismissPendingIntent(context: Context): PendingIntent {
        val dismissIntent = Intent(
            context,
            DismissBroadcastReceiver::class.java
        )

        // The dismiss intent carries no extras, so FLAG_IMMUTABLE alone is enough and there is
        // nothing to update.
        return PendingIntent.getBroadcast(
            context,
            COUNTDOWN_ALARM_REQUEST_CODE,
            dismissIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    //Android 14以上ではPendingIntentからのバックグラウンドでのActivity起動を許可するオプションを返す
    private fun getPendingIntentActivityOptionsBundle(): Bundle? {
        // Returning null on older versions leaves getActivity with its default options.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle()
        } else {
            null
        }
    }
}
