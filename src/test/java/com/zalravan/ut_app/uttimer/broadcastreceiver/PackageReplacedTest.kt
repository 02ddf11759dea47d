/*
 * Tests what the app does on ACTION_MY_PACKAGE_REPLACED and what OldDataMigrationService.migrate
 * copies. When migration is already completed, a timer's future alarm is set again. Otherwise the
 * old version's stores are read into SharedPrefs and the Room database. Each test gets a database
 * from useThisTestsDatabase in setUp and releases it with forgetDatabase afterwards. The old
 * stores are written with oldVersion before packageReplaced sends the broadcast and waits, so the
 * assertions see finished work.
 */
package com.zalravan.ut_app.uttimer.broadcastreceiver

import android.app.AlarmManager
import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.uttimer.AppConstants
import com.zalravan.ut_app.uttimer.olddb.OldDatabaseHelper
import com.zalravan.ut_app.uttimer.room.AppDatabase
import com.zalravan.ut_app.uttimer.service.OldDataMigrationService
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.forgetDatabase
import com.zalravan.ut_app.uttimer.useThisTestsDatabase
import com.zalravan.ut_app.uttimer.waitUntil
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J25: MY_PACKAGE_REPLACED re-arms a future alarm, or migrates the old version's data once. */
@RunWith(RobolectricTestRunner::class)
class PackageReplacedTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read wraps the AlarmManager service in its Robolectric shadow, whose
     * scheduledAlarms lists the alarms the app has set.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * Read once per test instance, so end times written from it and asserted against it compare
     * exactly.
     */
    private val now = Instant.now().toEpochMilli()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = useThisTestsDatabase(context)
    }

    @After
    fun tearDown() = forgetDatabase()

    private fun packageReplaced() {
        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        // assertTrue fails the test if waitUntil returns false, that is, if
        // isDataMigrationCompleted never turned true.
        assertTrue(waitUntil { SharedPrefs.isDataMigrationCompleted(context) })
    }

    /** The old version's stores: default preferences (settings), the "data" file and kitchenTimer.db. */
    private fun oldVersion(settings: Map<String, Any>, data: Map<String, Any>, timers: List<Triple<Int, String, Int>>) {
        // Picks the typed putter by the value's runtime type. A value of any other type, such as a
        // Double, matches no branch and is not written. For example, 5 goes through putInt and now
        // + 3_600_000L through putLong.
        fun put(editor: android.content.SharedPreferences.Editor, values: Map<String, Any>) = values.forEach { (key, value) ->
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
            }
        }
        // commit writes synchronously, so the values are stored before the broadcast. An edit
        // without clear keeps keys from an earlier call.
        PreferenceManager.getDefaultSharedPreferences(context).edit().also { put(it, settings) }.commit()
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().also { put(it, data) }.commit()
        // use closes the old database after the inserts. Each Triple is read as (position, name,
        // second), matching the columns set below.
        OldDatabaseHelper(context).writableDatabase.use { old ->
            timers.forEach { (position, name, second) ->
                old.insert("kitchenTimer", null, ContentValues().apply {
                    put("position", position); put("name", name); put("second", second)
                })
            }
        }
    }

    @Test
    fun reArmsFutureAlarmAndRefreshesMainPage() {
        // With the flag already true, the broadcast re-arms the alarm instead of migrating.
        SharedPrefs.setDataMigrationCompleted(context, true)
        val endAt = now + 30 * 60_000L
        RegistrationService.start(context, endAt)

        packageReplaced()

        assertTrue(alarms.scheduledAlarms.any { it.triggerAtTime == endAt })
        assertEquals(endAt, SharedPrefs.getCountdownAlarmTime(context))
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == AppConstants.REFRESH_MAIN_PAGE_ACTION })
    }

    @Test
    fun firstUpdateFromOldVersionMigratesSettingsAndCustomTimers() {
        // Worked values: accent "4" becomes "blue", and timerVolume 1_000 is above the alarm
        // stream maximum. State code 2 with mEndTime an hour ahead gives a paused timer with
        // 90_000 ms left of 180_000. Pasta (position 1) is inserted before Egg (position 0).
        oldVersion(
            settings = mapOf(
                "accent_color" to "4", "button_role" to "2", "auto_stop" to "30", "pre_alarm" to false,
                "dark_theme" to true, "touch_volume" to 5, "timer_vibration" to true
            ),
            data = mapOf(
                "isAlreadyAgreedPolicyAfter123" to true, "timerRawName" to "for_elise", "timerVolume" to 1_000,
                "mStartTimeInMillis" to 180_000L, "mTimerStateCode" to 2, "mEndTime" to now + 3_600_000L,
                "mTimeLeftInMillis" to 90_000L, "isAlreadyTapRateNow" to true
            ),
            timers = listOf(Triple(1, "Pasta", 540), Triple(0, "Egg", 420))
        )

        packageReplaced()

        // The next test has no isAlreadyAgreedPolicyAfter123 and gets none of this through the
        // broadcast.
        assertTrue(SharedPrefs.isInitialSetupCompleted(context))
        assertTrue(SharedPrefs.isShowMigrationDialog(context))
        assertEquals("blue", SharedPrefs.getAccentColor(context))
        assertEquals(2, SharedPrefs.getButtonRole(context))
        assertEquals(30, SharedPrefs.getAutoStopSecond(context))
        assertFalse(SharedPrefs.isPreAlarmEnabled(context))
        assertTrue(SharedPrefs.isDarkThemeEnabled(context))
        assertTrue(SharedPrefs.isVibrateEnabled(context))
        assertEquals(5, SharedPrefs.getTouchSoundVolumeIndex(context))
        assertEquals("for_elise", SharedPrefs.getSoundContent(context))
        // A stored volume above the alarm stream's maximum is lowered to it.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), SharedPrefs.getSoundVolumeIndex(context))
        // State code 2 with a future end time is a paused timer.
        assertEquals(90_000L, SharedPrefs.getPausedTimerRemainingDuration(context))
        assertEquals(180_000L, SharedPrefs.getCountdownAlarmDuration(context))
        assertTrue(SharedPrefs.isNeverShowRateAppDialog(context))
        val timers = runBlocking { db.customTimerDao().getAll() }
        // Egg comes first although it was inserted second, so the timers come back in position
        // order, and the old Int seconds come back as Long.
        assertEquals(listOf("Egg" to 420L, "Pasta" to 540L), timers.map { it.name to it.seconds })
        assertEquals(listOf(0L, 1L), timers.map { it.position })
    }

    @Test
    fun oldVersionWithoutPolicyAgreementIsNotMigrated() {
        oldVersion(mapOf("accent_color" to "4"), mapOf("timerRawName" to "for_elise"), listOf(Triple(0, "Egg", 420)))

        // The wait passes here too, so the completed flag is set even when nothing is copied.
        packageReplaced()

        assertFalse(SharedPrefs.isInitialSetupCompleted(context))
        assertEquals("pink", SharedPrefs.getAccentColor(context))
        assertTrue(runBlocking { db.customTimerDao().getAll() }.isEmpty())
    }

    @Test
    fun migrationMapsOldCodes() {
        // There is no isAlreadyAgreedPolicyAfter123 here, yet the direct migrate call below copies
        // the values, so that flag does not stop a direct call.
        oldVersion(
            settings = mapOf("accent_color" to "9", "button_role" to "0"),
            data = mapOf("timerRawName" to "", "mTimerStateCode" to 0, "mEndTime" to now + 600_000L, "isRemindMeLater" to true),
            timers = emptyList()
        )
        runBlocking { OldDataMigrationService.migrate(context) }

        assertEquals("deep_purple", SharedPrefs.getAccentColor(context))
        assertEquals(0, SharedPrefs.getButtonRole(context))
        assertEquals("timer1", SharedPrefs.getSoundContent(context))
        // State code 0 is a running timer: it is registered and its alarm set.
        assertEquals(now + 600_000L, SharedPrefs.getCountdownAlarmTime(context))
        assertTrue(alarms.scheduledAlarms.any { it.triggerAtTime == now + 600_000L })
        assertFalse(SharedPrefs.isNeverShowRateAppDialog(context))

        // An end time less than 10 s ahead resets the timer.
        oldVersion(emptyMap(), mapOf("mEndTime" to now + 5_000L), emptyList())
        // oldVersion adds to the existing stores, so mTimerStateCode 0 from the first round stays.
        // Only mEndTime changes, to 5 s ahead, which is under the 10 s bound.
        runBlocking { OldDataMigrationService.migrate(context) }
        assertEquals(-1L, SharedPrefs.getCountdownAlarmTime(context))
        // An accent index the old version never had stops the migration.
        oldVersion(mapOf("accent_color" to "10"), emptyMap(), emptyList())
        // runCatching turns the throw from migrate into a value, so the test checks the
        // exception's type instead of failing on it.
        assertTrue(runCatching { runBlocking { OldDataMigrationService.migrate(context) } }.exceptionOrNull() is UnsupportedOperationException)
    }
}
