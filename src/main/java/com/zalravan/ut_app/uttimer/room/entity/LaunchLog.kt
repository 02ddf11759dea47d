package com.zalravan.ut_app.uttimer.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.uttimer.room.RoomConstants

/**
 * One row per build number: how often that build was launched, and when first and last.
 */
@Entity(tableName = RoomConstants.LaunchLogs.TABLE_NAME)
data class LaunchLog(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = RoomConstants.LaunchLogs.ID)
    val id: Long = 0L,
    @ColumnInfo(name = RoomConstants.LaunchLogs.BUILD_NUMBER)
    val buildNumber: Int,
    @ColumnInfo(name = RoomConstants.LaunchLogs.LAUNCH_COUNT)
    val launchCount: Int,
    @ColumnInfo(name = RoomConstants.LaunchLogs.FIRST_LAUNCHED_AT)
    val firstLaunchedAt: Long,
    @ColumnInfo(name = RoomConstants.LaunchLogs.LAST_LAUNCHED_AT)
    val lastLaunchedAt: Long,
)
