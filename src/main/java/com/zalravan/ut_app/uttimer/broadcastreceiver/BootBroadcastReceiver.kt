/*
 * Handles only boot-completed broadcasts and then resets registration state and cancels the app's
 * alarm, so no countdown stays pending after a reboot.
 */
package com.zalravan.ut_app.uttimer.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalravan.ut_app.uttimer.service.AlarmManagerService
import com.zalravan.ut_app.uttimer.service.RegistrationService

class BootBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val TARGET_ACTIONS = setOf(
            Intent.ACTION_BOOT_COMPLETED,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action !in TARGET_ACTIONS) return
        RegistrationService.reset(context)
        AlarmManagerService.cancel(context)
    }
}
