/*
 * Keeps the countdown timer's state in two SharedPrefs values: the alarm's epoch-millisecond time
 * and a paused remaining duration. SharedPrefValue.notSet marks either one as absent. start and
 * pause each clear one value and set the other, and reset clears both. getCurrentTimerStatus works
 * out the status from that pair and the current time.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import java.time.Instant
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue

object RegistrationService {
    //  Register Alarm
    fun start(
        context: Context,
        unixTime: Long,
    ) {
        // Clearing the paused duration is needed, because a set duration makes
        // getCurrentTimerStatus report Paused whatever the alarm time is.
        SharedPrefs.setCountdownAlarmTime(context, unixTime)
        SharedPrefs.setPausedTimerRemainingDuration(context, SharedPrefValue.notSet)
    }

    //  Pause existing Alarm
    fun pause(
        context: Context,
        remainingDuration: Long,
    ) {
        SharedPrefs.setCountdownAlarmTime(context, SharedPrefValue.notSet)
        SharedPrefs.setPausedTimerRemainingDuration(context, remainingDuration)
    }

    //  Reset existing Alarm
    fun reset(context: Context) {
        SharedPrefs.setCountdownAlarmTime(context, SharedPrefValue.notSet)
        SharedPrefs.setPausedTimerRemainingDuration(context, SharedPrefValue.notSet)
    }

    //  Get the current Timer status
    fun getCurrentTimerStatus(context: Context): TimerStatus {
        val remainingDurationInPausedTimer = SharedPrefs.getPausedTimerRemainingDuration(context)
        val countdownAlarmTime = SharedPrefs.getCountdownAlarmTime(context)
        // Paused is checked first, so it takes precedence. An alarm time earlier than now gives
        // Finished: an alarm at 1000 checked at 2000 is Finished, and an alarm exactly at now is
        // still Running.
        return if (remainingDurationInPausedTimer != SharedPrefValue.notSet) {
            TimerStatus.Paused
        } else if (countdownAlarmTime == SharedPrefValue.notSet) {
            TimerStatus.NotRunning
        } else if (countdownAlarmTime < Instant.now().toEpochMilli()) {
            TimerStatus.Finished
        } else {
            TimerStatus.Running
        }
    }
}
