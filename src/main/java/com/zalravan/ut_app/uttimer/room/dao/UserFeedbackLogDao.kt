/*
 * Room access to the feedback log table: one row is inserted per sent feedback, and rows sent
 * after a given time can be read back.
 */
package com.zalravan.ut_app.uttimer.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.zalravan.ut_app.uttimer.room.entity.UserFeedbackLog

@Dao
interface UserFeedbackLogDao {
    @Insert
    suspend fun insert(userFeedbackLog: UserFeedbackLog): Long

    // sent_at is a strict lower bound.
    @Query("SELECT * from user_feedback_logs WHERE sent_at > :sentAt")
    suspend fun getUserFeedbackLogsBySentAtRange(sentAt: Long): List<UserFeedbackLog>
}
