/*
 * Holds the string keys under which values are stored in shared preferences. The "old" keys name
 * entries in the earlier stores, and the new upper-case keys name their replacements. This matches
 * SharedPrefMigrationHelper, which reads a fromKey and writes a toKey. The key strings are what is
 * stored on the device, so changing one makes values saved earlier unreachable. Two constants with
 * the same string would read and overwrite the same entry.
 */
package com.zalravan.ut_app.uttimer.sharedpref

/**
 * Shared preference の key の定数のオブジェクトクラスです。
 */
object SharedPrefKey {
    /**
     * 旧 設定の key
     */
    const val oldTimerRawName = "timerRawName"
    /**
     * These setting keys live in the default shared preferences, so they are read with isDataPref
     * set to false.
     */
    const val oldDarkTheme = "dark_theme"
    const val oldAccentColor = "accent_color"
    const val oldKeepScreenOn = "keep_screen_on"
    const val oldButtonRole = "button_role"
    const val oldPreAlarm = "pre_alarm"
    const val oldTimerVolume = "timerVolume"
    const val oldTimerVibration = "timer_vibration"
    const val oldAutoStop = "auto_stop"
    const val oldTouchSound = "touch_sound"
    const val oldUseMusicVolume = "use_music_volume"
    const val oldTouchVolume = "touch_volume"

    /**
     * 旧 データ("data")の key
     */
    const val oldStartTimeInMillis = "mStartTimeInMillis"
    /**
     * These keys live in the separate "data" file, so they are read with isDataPref set to true.
     */
    const val oldTimeLeftInMillis = "mTimeLeftInMillis"
    const val oldTimerStateCode = "mTimerStateCode"
    const val oldEndTime = "mEndTime"
    const val oldIsAlreadyTapRateNow = "isAlreadyTapRateNow"
    const val oldIsRemindMeLater = "isRemindMeLater"
    const val oldIsAlreadyAgreedPolicyAfter123 = "isAlreadyAgreedPolicyAfter123"

    /**
     * SharedPref の key
     */
    const val darkThemeEnabled = "DARK_THEME_ENABLED"
    /**
     * Each new key must stay unique and unchanged once shipped, because installed apps already
     * hold values under it.
     */
    const val accentColor = "ACCENT_COLOR"
    const val keepScreenOnEnabled = "KEEP_SCREEN_ON_ENABLED"
    const val buttonRole = "BUTTON_ROLE"
    const val preAlarmEnabled = "PRE_ALARM_ENABLED"
    const val soundContent = "SOUND_CONTENT"
    const val soundVolumeIndex = "SOUND_VOLUME_INDEX"
    const val vibrateEnabled = "VIBRATE_ENABLED"
    const val autoStopSecond = "AUTO_STOP_SECOND"
    const val countdownAlarmDuration = "COUNTDOWN_ALARM_DURATION"
    const val countdownAlarmTime = "COUNTDOWN_ALARM_TIME"
    const val touchSoundEnabled = "TOUCH_SOUND_ENABLED"
    const val useMediaVolumeEnabled = "USE_MEDIA_VOLUME_ENABLED"
    const val touchSoundVolumeIndex = "TOUCH_SOUND_VOLUME_INDEX"
    const val pausedTimerRemainingDuration = "PAUSED_TIMER_REMAINING_DURATION"
    const val planStatus = "PLAN_STATUS"
    const val premiumGracePeriodExpiresAt = "PREMIUM_GRACE_PERIOD_EXPIRES_AT"
    const val adFormat = "AD_FORMAT"
    const val isNeverShowRateAppDialog = "NEVER_SHOW_RATE_APP_DIALOG"
    const val isShowMigrationDialog = "SHOW_MIGRATION_DIALOG"
    const val isNeverShowPremiumGracePeriodDialog = "NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG"
    const val isInitialSetupCompleted = "INITIAL_SETUP_COMPLETED"
    /**
     * Several of these flags carry an "is" prefix in Kotlin, but the stored strings do not.
     */
    const val isDataMigrationCompleted = "DATA_MIGRATION_COMPLETED"
}
