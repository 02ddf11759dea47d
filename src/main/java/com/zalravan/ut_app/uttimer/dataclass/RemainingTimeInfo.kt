/*
 * Pairs a remaining duration, as a Long, with a timer status.
 */
package com.zalravan.ut_app.uttimer.dataclass

import com.zalravan.ut_app.uttimer.enumclass.TimerStatus

data class RemainingTimeInfo(
    val remainingDuration: Long,
    val status: TimerStatus
)
