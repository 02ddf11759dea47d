package com.zalravan.ut_app.uttimer.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalravan.ut_app.uttimer.service.AlarmDismissService

class DismissBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The notification's Dismiss action and the auto-stop both end here.
        AlarmDismissService.dismissAlarm(context)
    }
}
