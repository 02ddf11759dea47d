/*
 * Converts between Instant and LocalDateTime and builds an Instant for a clock time today. All
 * wall-clock values are interpreted in the device's default time zone, which is read fresh on
 * every call.
 */
package com.zalravan.ut_app.uttimer.util

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

object DateUtil {
    /**
     * InstantをLocalDateTimeに変換する
     *
     * @param instant Instant
     * @return instantに対応するLocalDateTime
     */
    fun getLocalDateTime(instant: Instant): LocalDateTime {
        return instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
    }

    /**
     * 今日の指定した時刻のInstantを取得する
     *
     * @param hour 時
     * @param minute 分
     * @return 今日の指定した時刻に対応するInstant
     */
    fun getInstantOfTodayAt(hour: Int, minute: Int): Instant {
        // The date is today's date in the default zone, so an hour that has already passed yields
        // an Instant in the past.
        val today = LocalDate.now()
        // LocalTime.of throws DateTimeException unless hour is 0–23 and minute is 0–59.
        val time = LocalTime.of(hour, minute)
        val localDateTime = LocalDateTime.of(today, time)
        val zoneId = ZoneId.systemDefault()
        val zonedDateTime = localDateTime.atZone(zoneId)
        return zonedDateTime.toInstant()
    }

    /**
     * LocalDateTimeをInstantに変換する
     *
     * @param localDateTime LocalDateTime
     * @return localDateTimeに対応するInstant
     */
    fun localDateTimeToInstant(localDateTime: LocalDateTime): Instant {
        return localDateTime.atZone(ZoneId.systemDefault()).toInstant()
    }
}
