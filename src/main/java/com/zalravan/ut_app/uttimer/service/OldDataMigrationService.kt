/*
 * Moves settings and timer state from the app's old SharedPreferences files, and custom timers
 * from its old SQLite table, into the current SharedPrefs keys and the Room database. migrate runs
 * three steps in a fixed order: setting prefs, then data prefs, then the database. Each step reads
 * old values and writes them through SharedPrefs, SharedPrefMigrationHelper, RegistrationService
 * or the Room DAO. An exception in one step stops every step after it. Old values are read but
 * never deleted here.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import android.media.AudioManager
import com.zalravan.ut_app.uttimer.dataclass.OldCustomTimerData
import com.zalravan.ut_app.uttimer.olddb.OldDatabaseHelper
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.room.entity.CustomTimer
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import java.time.Instant
import java.util.UUID
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue

//  A service class to migrate old data
object OldDataMigrationService {
    /**
     * Only migrateDatabase suspends. It calls the Room DAO, so it runs last, after both preference
     * steps have finished without a throw.
     */
    suspend fun migrate(context: Context) {
        migrateSettingPref(context)
        migrateDataPref(context)
        migrateDatabase(context)
    }

    //  Migrate old "SettingPref"
    private fun migrateSettingPref(context: Context) {
        // AudioManager supplies the alarm stream's volume range, which is used to clamp the old
        // volume below.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        //  soundContent
        val soundRawName =
            SharedPrefMigrationHelper
                .getOldDataPrefs(context)
                .getString("timerRawName", "timer1")
                .let { if (it.isNullOrEmpty()) "timer1" else it }
        // A missing key and a stored empty string both fall back to "timer1", so the sound name
        // written is never empty.
        SharedPrefs.setSoundContent(context, soundRawName)

        //  soundVolumeIndex
        SharedPrefs.setSoundVolumeIndex(
            context,
            SharedPrefMigrationHelper
                .getOldDataPrefs(context)
                .getInt("timerVolume", audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM))
                .let { intValue ->
                    when {
                        // A stored value at or below the minimum becomes the minimum. One above the
                        // maximum is lowered to it: with a maximum of 7, a stored 10 becomes 7.
                        intValue <= audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM) ->
                            audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM)

                        intValue > audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) ->
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)

                        else -> intValue
                    }
                },
        )

        //  isPreAlarmEnabled
        SharedPrefMigrationHelper.migrateBoolean(
            context,
            "pre_alarm",
            "PRE_ALARM_ENABLED",
            true,
            false,
        )

        //  isKeepScreenOnEnabled
        SharedPrefMigrationHelper.migrateBoolean(
            context,
            "keep_screen_on",
            "KEEP_SCREEN_ON_ENABLED",
            true,
            false,
        )

        //  isUseMediaVolumeEnabled
        SharedPrefMigrationHelper.migrateBoolean(
            context,
            "use_music_volume",
            "USE_MEDIA_VOLUME_ENABLED",
            false,
            false,
        )

        //  isVibrateEnabled
        SharedPrefMigrationHelper.migrateBoolean(
            context,
            "timer_vibration",
            "VIBRATE_ENABLED",
            false,
            false,
        )

        //  autoStopSecond
        SharedPrefs.setAutoStopSecond(
            context,
            SharedPrefMigrationHelper
                .getOldSettingPrefs(context)
                .getString("auto_stop", "60")!!
                .toInt(),
        )

        //  isTouchSoundEnabled
        SharedPrefMigrationHelper.migrateBoolean(
            context,
            "touch_sound",
            "TOUCH_SOUND_ENABLED",
            true,
            false,
        )

        //  touchVolumeIndex
        SharedPrefMigrationHelper.migrateInt(
            context,
            "touch_volume",
            "TOUCH_SOUND_VOLUME_INDEX",
            SharedPrefValue.defaultTouchSoundVolumeIndex,
            false,
        )

        //  buttonRole
        SharedPrefs.setButtonRole(
            context,
            SharedPrefMigrationHelper
                .getOldSettingPrefs(context)
                .getString("button_role", "0")!!
                .toInt()
                .let {
                    // Old button role codes were stored as numeric strings. A code outside 0..2
                    // throws UnsupportedOperationException, and text that is not a number makes
                    // toInt throw NumberFormatException. Either one aborts migrate before the data
                    // prefs and the database are moved.
                    when (it) {
                        0 -> SharedPrefValue.buttonRole0
                        1 -> SharedPrefValue.buttonRole1
                        2 -> SharedPrefValue.buttonRole2
                        else -> throw UnsupportedOperationException()
                    }
                },
        )

        //  isDarkThemeEnable
        SharedPrefMigrationHelper.migrateBoolean(
            context,
            "dark_theme",
            "DARK_THEME_ENABLED",
            false,
            false,
        )

        //  timerColorAccent
        SharedPrefs.setAccentColor(
            context,
            SharedPrefMigrationHelper
                .getOldSettingPrefs(context)
                .getString("accent_color", "0")!!
                .toInt()
                .let {
                    // Maps the old index to a colour name; for example, a stored "4" becomes
                    // "blue". An index outside 0..9 throws, with the same effect as an unknown
                    // button role.
                    when (it) {
                        0 -> "pink"
                        1 -> "light_pink"
                        2 -> "orange"
                        3 -> "yellow"
                        4 -> "blue"
                        5 -> "light_blue"
                        6 -> "green"
                        7 -> "light_green"
                        8 -> "purple"
                        9 -> "deep_purple"
                        else -> throw UnsupportedOperationException()
                    }
                },
        )
    }

    //  Migrate old "DataPref"
    private fun migrateDataPref(context: Context) {
        // Remaining time of a paused timer, in milliseconds. It is used only when the old state
        // code is 2.
        val pausedTimeRemainingInMillis =
            SharedPrefMigrationHelper
                .getOldDataPrefs(context)
                .getLong("mTimeLeftInMillis", 0)

        // Defaults to 0, so a missing end time always fails the future check below and leads to a
        // reset.
        val endAtUnixTimeInMillis =
            SharedPrefMigrationHelper
                .getOldDataPrefs(context)
                .getLong("mEndTime", 0)

        // Defaults to 1, which is the reset case.
        val timerStateCode =
            SharedPrefMigrationHelper
                .getOldDataPrefs(context)
                .getInt("mTimerStateCode", 1)

        // An alarm is kept only if it ends more than 10 seconds from now. With now at 1,000,000
        // ms, an end time of 1,005,000 resets and 1,011,000 is kept. A paused timer (code 2) also
        // needs a future end time here, or it is reset. A code other than 0 to 3 matches no branch
        // and registers nothing.
        if (endAtUnixTimeInMillis > Instant.now().toEpochMilli() + 10000) {
            when (timerStateCode) {
                0 -> {
                    //  Register countdown alarm
                    RegistrationService.start(context, endAtUnixTimeInMillis)
                    // Codes 0 and 3 take the same path: the end time is stored as the countdown
                    // alarm time and then scheduled with AlarmManagerService.
                    AlarmManagerService.setAlarmClock(context, endAtUnixTimeInMillis)
                }

                1 ->
                    RegistrationService.reset(context)

                2 ->
                    RegistrationService.pause(context, pausedTimeRemainingInMillis)

                3 -> {
                    //  Register countdown alarm
                    RegistrationService.start(context, endAtUnixTimeInMillis)
                    AlarmManagerService.setAlarmClock(context, endAtUnixTimeInMillis)
                }
            }
        } else {
            //  If countdown alarm is near or has already passed, reset it.
            RegistrationService.reset(context)
        }

        //  countdownAlarmDuration
        SharedPrefMigrationHelper.migrateLong(
            context,
            "mStartTimeInMillis",
            "COUNTDOWN_ALARM_DURATION",
            SharedPrefValue.defaultCountdownAlarmDuration,
            true,
        )

        // The defaults (true, false) treat a user with no stored rating state as someone who may
        // still be asked.
        val isRemindMeLater = SharedPrefMigrationHelper.getOldDataPrefs(context).getBoolean("isRemindMeLater", true)
        val isAlreadyTapRateNow = SharedPrefMigrationHelper.getOldDataPrefs(context).getBoolean("isAlreadyTapRateNow", false)

        // Equivalent to isAlreadyTapRateNow || !isRemindMeLater. The dialog stays allowed (false)
        // only if the user never tapped "rate now" and still chose "remind me later".
        val neverShowRateAppDialog = if (!isAlreadyTapRateNow && isRemindMeLater) false else true

        //  neverShowRateAppDialog
        SharedPrefs.setNeverShowRateAppDialog(context, neverShowRateAppDialog)
    }

    //  Migrate old application data saved in Database
    private suspend fun migrateDatabase(context: Context) {
        // Rows are first gathered into memory, so the old database is closed before any Room
        // insert starts.
        val oldCustomTimerDataList = mutableListOf<OldCustomTimerData>()
        val db = OldDatabaseHelper(context).readableDatabase
        // use closes the old database when the block ends, even if a read throws.
        db.use {
            val cursor =
                db.query(
                    "kitchenTimer",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                )

            // Each row becomes one entry. If the name, second or position column is missing,
            // getColumnIndexOrThrow throws IllegalArgumentException.
            while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                val second = cursor.getInt(cursor.getColumnIndexOrThrow("second"))
                val position = cursor.getInt(cursor.getColumnIndexOrThrow("position"))
                oldCustomTimerDataList.add(OldCustomTimerData(name, second, position))
            }
            cursor.close()
        }

        val customTimerDao = DatabaseProvider.getDatabase(context).customTimerDao()

        // Each old row gets a fresh random UUID and the current time as createdAt, and its seconds
        // and position are widened to Long. Nothing checks for rows already in Room, so every call
        // inserts one new timer per old row.
        oldCustomTimerDataList.forEach {
            customTimerDao.insert(
                CustomTimer(
                    uuid = UUID.randomUUID().toString(),
                    name = it.name,
                    seconds = it.second.toLong(),
                    position = it.position.toLong(),
                    createdAt = Instant.now().toEpochMilli(),
                ),
            )
        }
    }
}
