/*
 * Holds the alarm duration used after a countdown finishes as a Long in a StateFlow. The value is
 * read once from SharedPrefs at construction, and each setter call writes SharedPrefs and then
 * updates the flow.
 */
package com.zalravan.ut_app.uttimer.ui.sharedrepository

import android.content.Context
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 计时完成后提醒时长的持久化仓库
 *
 * 使用内存缓存策略【基于 StateFlow】
 */
class CountdownAlarmDurationSharedRepository @Inject constructor(
    private val context: Context
) {
    private val _countdownAlarmDuration = MutableStateFlow(SharedPrefs.getCountdownAlarmDuration(context))
    val countdownAlarmDuration: StateFlow<Long> = _countdownAlarmDuration.asStateFlow()

    fun setCountdownAlarmDuration(value: Long) {
        // Persist before publishing, so a collector reacting to the new value never runs ahead of
        // the SharedPrefs write.
        SharedPrefs.setCountdownAlarmDuration(context, value)
        _countdownAlarmDuration.value = value
    }
}
