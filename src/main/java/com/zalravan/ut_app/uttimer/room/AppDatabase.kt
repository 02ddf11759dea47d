/*
 * Declares the Room database over four entity tables and hands out one DAO per table, with Room
 * generating the bodies of the abstract methods. The schema version comes from
 * RoomConstants.DATABASE_VERSION. DatabaseProvider builds the single instance and registers
 * MIGRATION_1_2, so a file still at version 1 gains the user feedback table when it is opened.
 */
package com.zalravan.ut_app.uttimer.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalravan.ut_app.uttimer.room.dao.CustomTimerDao
import com.zalravan.ut_app.uttimer.room.dao.LaunchLogDao
import com.zalravan.ut_app.uttimer.room.dao.TermEventDao
import com.zalravan.ut_app.uttimer.room.dao.UserFeedbackLogDao
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.room.entity.LaunchLog
import com.zalravan.ut_app.uttimer.room.entity.TermEvent
import com.zalravan.ut_app.uttimer.room.entity.UserFeedbackLog
import com.zalravan.ut_app.uttimer.room.typeconverter.FeedbackCategoryConverter
import com.zalravan.ut_app.uttimer.room.typeconverter.TermActionConverter
import com.zalravan.ut_app.uttimer.room.typeconverter.TermTypeConverter

@Database(
  entities = [CustomTimer::class, LaunchLog::class, TermEvent::class, UserFeedbackLog::class],
  version = RoomConstants.DATABASE_VERSION,
)
/**
 * Converters listed here apply to every entity and DAO in this database, so Room can map the
 * column types they handle.
 */
@TypeConverters(FeedbackCategoryConverter::class, TermActionConverter::class, TermTypeConverter::class)
public abstract class AppDatabase : RoomDatabase() {

  public abstract fun customTimerDao(): CustomTimerDao

  public abstract fun launchLogDao(): LaunchLogDao

  public abstract fun termEventDao(): TermEventDao

  public abstract fun userFeedbackLogDao(): UserFeedbackLogDao

  public companion object {
    /**
     * Room runs this once, when it opens a file at version 1. Room then checks the resulting table
     * against the UserFeedbackLog entity, so these column types and NOT NULL flags must match that
     * entity or opening fails. IF NOT EXISTS keeps this step from failing when the table is
     * already present.
     */
    public val MIGRATION_1_2: Migration = object : Migration(startVersion = 1, endVersion = 2) {
      override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
          buildString {
            appendLine("CREATE TABLE IF NOT EXISTS ${RoomConstants.UserFeedbackLogs.TABLE_NAME} (")
            appendLine("${RoomConstants.UserFeedbackLogs.ID} INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,")
            appendLine("${RoomConstants.UserFeedbackLogs.USER_FEEDBACK_ID} TEXT NOT NULL,")
            appendLine("${RoomConstants.UserFeedbackLogs.CATEGORY} INTEGER NOT NULL,")
            appendLine("${RoomConstants.UserFeedbackLogs.SENT_AT} INTEGER NOT NULL")
            append(")")
          },
        )
      }
    }
  }
}
