package com.zalravan.ut_app.uttimer.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.uttimer.enumclass.FeedbackCategory
import com.zalravan.ut_app.uttimer.room.RoomConstants

/**
 * Must match the table AppDatabase.MIGRATION_1_2 creates, column for column.
 */
@Entity(tableName = RoomConstants.UserFeedbackLogs.TABLE_NAME)
data class UserFeedbackLog(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = RoomConstants.UserFeedbackLogs.ID)
    val id: Long,
    @ColumnInfo(name = RoomConstants.UserFeedbackLogs.USER_FEEDBACK_ID)
    val userFeedbackId: String,
    @ColumnInfo(name = RoomConstants.UserFeedbackLogs.CATEGORY)
    val category: FeedbackCategory,
    @ColumnInfo(name = RoomConstants.UserFeedbackLogs.SENT_AT)
    val sentAt: Long,
)
