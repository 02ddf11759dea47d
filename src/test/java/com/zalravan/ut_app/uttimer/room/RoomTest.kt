/*
 * Checks that a file with the version 1 schema reopens through useThisTestsDatabase with its rows
 * intact and a working user_feedback_logs table. That schema has custom_timers, launch_logs and
 * term_events, but no user_feedback_logs. The test closes the instance from setUp, replaces the
 * file on disk, then reopens it, so these steps must run in that order.
 */
package com.zalravan.ut_app.uttimer.room

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.uttimer.enumclass.FeedbackCategory
import com.zalravan.ut_app.uttimer.room.entity.UserFeedbackLog
import com.zalravan.ut_app.uttimer.forgetDatabase
import com.zalravan.ut_app.uttimer.useThisTestsDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = useThisTestsDatabase(context)
    }

    @After
    fun tearDown() = forgetDatabase()

    /** A version 1 file gets user_feedback_logs from MIGRATION_1_2 and passes Room's schema check. */
    @Test
    fun migratesVersionOneDatabase() = runBlocking {
        // Device-protected storage under DATABASE_NAME, as in launchFirstRun's Room builder.
        val file = context.createDeviceProtectedStorageContext().getDatabasePath(RoomConstants.DATABASE_NAME)
        db.close()
        // deleteDatabase also removes the journal, WAL and shared-memory files, so nothing of the
        // setUp database mixes into the new file.
        SQLiteDatabase.deleteDatabase(file)
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE custom_timers (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, name TEXT NOT NULL, seconds INTEGER NOT NULL, position INTEGER NOT NULL, created_at INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE launch_logs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, build_number INTEGER NOT NULL, launch_count INTEGER NOT NULL, first_launched_at INTEGER NOT NULL, last_launched_at INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE term_events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, version INTEGER NOT NULL, action INTEGER NOT NULL, actioned_at INTEGER NOT NULL)")
            v1.execSQL("INSERT INTO custom_timers (uuid, name, seconds, position, created_at) VALUES ('u', 'Tea', 180, 0, 1)")
            // User version 1 is what makes the next open run MIGRATION_1_2.
            v1.version = 1
        }
        db = useThisTestsDatabase(context)

        assertEquals(listOf("Tea"), db.customTimerDao().getAll().map { it.name })
        db.userFeedbackLogDao().insert(UserFeedbackLog(0L, "f1", FeedbackCategory.Bug, 1_000))
        db.userFeedbackLogDao().insert(UserFeedbackLog(0L, "f2", FeedbackCategory.Other, 2_000))
        // Only f2, sent at 2_000, comes back. f1, sent exactly at 1_000, is left out of the range.
        assertEquals(listOf("f2" to FeedbackCategory.Other), db.userFeedbackLogDao().getUserFeedbackLogsBySentAtRange(1_000).map { it.userFeedbackId to it.category })
    }
}
