/*
 * Keeps a countdown's remaining milliseconds and TimerStatus in Compose state, restoring them from
 * SharedPrefs and driving them from a stored alarm time. Construction seeds the state with the
 * configured duration as NotRunning. A coroutine on viewModelScope then runs init, which restores
 * a paused, idle or finished timer or calls start. start schedules the alarm through
 * AlarmManagerService and launches a loop that recomputes the remaining time from the clock every
 * 100 ms. pause and reset cancel the alarm and change the status, which ends that loop at its next
 * check.
 */
package com.zalravan.ut_app.uttimer.ui.model

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalravan.ut_app.uttimer.dataclass.RemainingTimeInfo
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.service.AlarmManagerService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue

class RemainingTimeModel @Inject constructor(
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * Seed value shown until the launched init coroutine runs; it matches the NotRunning branch of
     * init.
     */
    private val _state = mutableStateOf(
        RemainingTimeInfo(
            remainingDuration = SharedPrefs.getCountdownAlarmDuration(application),
            status = TimerStatus.NotRunning
        )
    )

    init {
        viewModelScope.launch {
            init()
        }
    }

    val state: MutableState<RemainingTimeInfo>
        get() = _state

    private fun init() {
        val pausedTimerRemainingTime = SharedPrefs.getPausedTimerRemainingDuration(application)
        val countdownAlarmTime = SharedPrefs.getCountdownAlarmTime(application)
        // SharedPrefValue.notSet marks "no stored value". A stored paused duration wins over a
        // stored alarm time, so a paused timer is restored as Paused whatever alarm time remains.
        if (pausedTimerRemainingTime != SharedPrefValue.notSet) {
            _state.value = _state.value.copy(
                remainingDuration = pausedTimerRemainingTime,
                status = TimerStatus.Paused
            )
        } else if (countdownAlarmTime == SharedPrefValue.notSet) {
            _state.value = _state.value.copy(
                remainingDuration = SharedPrefs.getCountdownAlarmDuration(application),
                status = TimerStatus.NotRunning
            )
        } else if (countdownAlarmTime < Instant.now().toEpochMilli()) {
            _state.value = _state.value.copy(
                remainingDuration = 0L,
                status = TimerStatus.Finished
            )
        } else {
            start()
        }
    }

    /**
     * Re-reads SharedPrefs and applies the same restore rules as at construction.
     */
    fun reInit() {
        init()
    }

    fun start() {
        // The end time comes from SharedPrefs rather than a parameter, so it must be stored before
        // start is called.
        val countdownAlarmTime = SharedPrefs.getCountdownAlarmTime(application)
        AlarmManagerService.setAlarmClock(application, countdownAlarmTime)
        // Remaining time is derived from the wall clock rather than decremented, so late ticks do
        // not make it drift.
        _state.value = _state.value.copy(
            remainingDuration = countdownAlarmTime - Instant.now().toEpochMilli(),
            status = TimerStatus.Running
        )
        viewModelScope.launch {
            while(isActive && _state.value.status == TimerStatus.Running) {
                // Example: with the alarm 350 ms away, ticks read roughly 350, 250 and 150. Once a
                // tick is at or below 100, the next pass sets 0 and Finished, and the loop exits
                // because the status is no longer Running.
                if (_state.value.remainingDuration > 100L) {
                    _state.value = _state.value.copy(
                        remainingDuration = countdownAlarmTime - Instant.now().toEpochMilli()
                    )
                    delay(100L)
                } else {
                    _state.value = _state.value.copy(
                        remainingDuration = 0L,
                        status = TimerStatus.Finished
                    )
                }
            }
        }
    }

    fun pause() {
        AlarmManagerService.cancel(application)
        // remainingDuration keeps the last tick value; the running loop sees Paused at its next
        // check and stops.
        _state.value = _state.value.copy(
            status = TimerStatus.Paused
        )
    }

    /**
     * Only changes state; unlike pause, it leaves any scheduled alarm in place.
     */
    fun setInPause(millisecond: Long) {
        _state.value = _state.value.copy(
            remainingDuration = millisecond,
            status = TimerStatus.Paused
        )
    }

    /**
     * Cancels the alarm and returns to the configured full duration, so a later start needs a
     * freshly stored alarm time.
     */
    fun reset() {
        AlarmManagerService.cancel(application)
        _state.value = _state.value.copy(
            remainingDuration = SharedPrefs.getCountdownAlarmDuration(application),
            status = TimerStatus.NotRunning
        )
    }
}
