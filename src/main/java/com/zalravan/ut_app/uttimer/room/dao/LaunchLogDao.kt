/*
 * Room access to the launch log table: LaunchLogService uses the build-number lookup to choose
 * between insert and update.
 */
package com.zalravan.ut_app.uttimer.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.zalravan.ut_app.uttimer.room.entity.LaunchLog

@Dao
interface LaunchLogDao {
    @Query("SELECT * FROM launch_logs")
    suspend fun getAll(): List<LaunchLog>

    /**
     * Null means this build has no row yet, which is the case that leads to an insert.
     */
    @Query("SELECT * FROM launch_logs WHERE build_number = :buildNumber LIMIT 1")
    suspend fun getLaunchLogByBuildNumber(buildNumber: Int): LaunchLog?

    @Insert
    suspend fun insert(launchLog: LaunchLog): Long

    @Update
    suspend fun update(launchLog: LaunchLog)
}
