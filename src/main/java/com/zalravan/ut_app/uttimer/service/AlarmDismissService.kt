/*
 * Dismisses a ringing countdown alarm: stops the rumbling service, resets registration, cancels
 * the end alarm and both pre-alarms, then sends a dismissal broadcast limited to this app's
 * package.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import android.content.Intent
import com.zalravan.ut_app.uttimer.androidservice.RumblingAndroidService
import com.zalravan.ut_app.uttimer.AppConstants

object AlarmDismissService {
    fun dismissAlarm(context: Context) {
        context.stopService(Intent(context, RumblingAndroidService::class.java))
        RegistrationService.reset(context)
        AlarmManagerService.cancel(context)
        val dismissedIntent = Intent(AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION).setPackage(context.packageName)
        context.sendBroadcast(dismissedIntent)
    }
}
