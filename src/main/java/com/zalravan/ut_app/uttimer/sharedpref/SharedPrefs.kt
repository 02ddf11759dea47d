/*
 * Maps each timer, sound, display, setup, dialog, billing-plan and ad setting to a fixed string
 * key and a default value, and exposes a typed getter and setter for each one. Every method
 * forwards the caller's Context, its own key constant and, for getters, its own default constant
 * to SharedPrefHelper, and holds no state besides these constants. Each getter and its setter
 * share one key, so a value written by a setter is looked up under the same key by its getter.
 * Enum-backed settings are stored and returned as plain Int ordinals, and callers do the
 * conversion.
 */
package com.zalravan.ut_app.uttimer.sharedpref

import android.content.Context
import com.zalravan.ut_app.uttimer.enumclass.AdFormat
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus

/**
 * A Kotlin object, so there is one shared instance; all values come and go through
 * SharedPrefHelper, and nothing is cached here.
 */
object SharedPrefs {

    /**
     * The string values are the lookup keys; renaming one means values written under the old
     * string are no longer read by these methods, while the constant's own name can change freely.
     */
    private const val KEY_SOUND_CONTENT = "SOUND_CONTENT"
    private const val KEY_SOUND_VOLUME_INDEX = "SOUND_VOLUME_INDEX"
    private const val KEY_PRE_ALARM_ENABLED = "PRE_ALARM_ENABLED"
    private const val KEY_KEEP_SCREEN_ON_ENABLED = "KEEP_SCREEN_ON_ENABLED"
    private const val KEY_USE_MEDIA_VOLUME_ENABLED = "USE_MEDIA_VOLUME_ENABLED"
    private const val KEY_VIBRATE_ENABLED = "VIBRATE_ENABLED"
    private const val KEY_AUTO_STOP_SECOND = "AUTO_STOP_SECOND"
    private const val KEY_TOUCH_SOUND_ENABLED = "TOUCH_SOUND_ENABLED"
    private const val KEY_TOUCH_SOUND_VOLUME_INDEX = "TOUCH_SOUND_VOLUME_INDEX"
    private const val KEY_BUTTON_ROLE = "BUTTON_ROLE"
    private const val KEY_DARK_THEME_ENABLED = "DARK_THEME_ENABLED"
    private const val KEY_ACCENT_COLOR = "ACCENT_COLOR"
    private const val KEY_INITIAL_SETUP_COMPLETED = "INITIAL_SETUP_COMPLETED"
    private const val KEY_DATA_MIGRATION_COMPLETED = "DATA_MIGRATION_COMPLETED"
    private const val KEY_SHOW_MIGRATION_DIALOG = "SHOW_MIGRATION_DIALOG"
    private const val KEY_NEVER_SHOW_RATE_APP_DIALOG = "NEVER_SHOW_RATE_APP_DIALOG"
    private const val KEY_COUNTDOWN_ALARM_DURATION = "COUNTDOWN_ALARM_DURATION"
    private const val KEY_COUNTDOWN_ALARM_TIME = "COUNTDOWN_ALARM_TIME"
    private const val KEY_PAUSED_TIMER_REMAINING_DURATION = "PAUSED_TIMER_REMAINING_DURATION"
    private const val KEY_PLAN_STATUS = "PLAN_STATUS"
    private const val KEY_PREMIUM_GRACE_PERIOD_EXPIRES_AT = "PREMIUM_GRACE_PERIOD_EXPIRES_AT"
    private const val KEY_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG = "NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG"
    private const val KEY_AD_FORMAT = "AD_FORMAT"

    /**
     * Each getter passes its matching default as the default argument to SharedPrefHelper.
     * Changing a default here changes what readers get for that setting wherever it is supplied,
     * without touching stored data.
     */
    private const val DEFAULT_SOUND_CONTENT = "timer1"
    private const val DEFAULT_SOUND_VOLUME_INDEX = 2
    private const val DEFAULT_PRE_ALARM_ENABLED = true
    private const val DEFAULT_KEEP_SCREEN_ON_ENABLED = true
    private const val DEFAULT_USE_MEDIA_VOLUME_ENABLED = false
    private const val DEFAULT_VIBRATE_ENABLED = false
    private const val DEFAULT_AUTO_STOP_SECOND = 60
    private const val DEFAULT_TOUCH_SOUND_ENABLED = true
    private const val DEFAULT_TOUCH_SOUND_VOLUME_INDEX = 2
    private const val DEFAULT_BUTTON_ROLE = 0
    private const val DEFAULT_DARK_THEME_ENABLED = false
    private const val DEFAULT_ACCENT_COLOR = "pink"
    private const val DEFAULT_INITIAL_SETUP_COMPLETED = false
    private const val DEFAULT_DATA_MIGRATION_COMPLETED = false
    private const val DEFAULT_SHOW_MIGRATION_DIALOG = false
    private const val DEFAULT_NEVER_SHOW_RATE_APP_DIALOG = false
    private const val DEFAULT_COUNTDOWN_ALARM_DURATION = 0L
    private const val DEFAULT_COUNTDOWN_ALARM_TIME = -1L
    private const val DEFAULT_PAUSED_TIMER_REMAINING_DURATION = -1L
    /**
     * Declared as val rather than const because an enum ordinal is not a compile-time constant.
     * Ordinals follow declaration order in PlanStatus, so reordering its constants changes which
     * status this default, and every stored plan-status int, refers to.
     */
    private val DEFAULT_PLAN_STATUS = PlanStatus.Free.ordinal
    private const val DEFAULT_PREMIUM_GRACE_PERIOD_EXPIRES_AT = -1L
    private const val DEFAULT_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG = true
    /**
     * Like the plan-status default, this is an ordinal and is tied to the declaration order of
     * AdFormat. Inserting a constant before Undefined would shift its ordinal and change this
     * default.
     */
    private val DEFAULT_AD_FORMAT = AdFormat.Undefined.ordinal

    /**
     * Returns a string identifier, with "timer1" as the default. Nothing here checks that a stored
     * identifier matches any known sound.
     */
    fun getSoundContent(context: Context): String {
        return SharedPrefHelper.getString(context, KEY_SOUND_CONTENT, DEFAULT_SOUND_CONTENT)
    }

    fun setSoundContent(context: Context, value: String) {
        SharedPrefHelper.setString(context, KEY_SOUND_CONTENT, value)
    }

    /**
     * The index is passed through unchanged in both directions. The setter does no range check, so
     * callers must keep it within whatever range the volume code expects; the default is 2.
     */
    fun getSoundVolumeIndex(context: Context): Int {
        return SharedPrefHelper.getInt(context, KEY_SOUND_VOLUME_INDEX, DEFAULT_SOUND_VOLUME_INDEX)
    }

    fun setSoundVolumeIndex(context: Context, value: Int) {
        SharedPrefHelper.setInt(context, KEY_SOUND_VOLUME_INDEX, value)
    }

    fun isPreAlarmEnabled(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_PRE_ALARM_ENABLED, DEFAULT_PRE_ALARM_ENABLED)
    }

    fun setPreAlarmEnabled(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_PRE_ALARM_ENABLED, value)
    }

    fun isKeepScreenOnEnabled(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_KEEP_SCREEN_ON_ENABLED, DEFAULT_KEEP_SCREEN_ON_ENABLED)
    }

    fun setKeepScreenOnEnabled(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_KEEP_SCREEN_ON_ENABLED, value)
    }

    fun isUseMediaVolumeEnabled(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_USE_MEDIA_VOLUME_ENABLED, DEFAULT_USE_MEDIA_VOLUME_ENABLED)
    }

    fun setUseMediaVolumeEnabled(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_USE_MEDIA_VOLUME_ENABLED, value)
    }

    fun isVibrateEnabled(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_VIBRATE_ENABLED, DEFAULT_VIBRATE_ENABLED)
    }

    fun setVibrateEnabled(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_VIBRATE_ENABLED, value)
    }

    /**
     * Stored as a plain Int with a default of 60. The unit comes only from the key and method
     * names, because no conversion happens here.
     */
    fun getAutoStopSecond(context: Context): Int {
        return SharedPrefHelper.getInt(context, KEY_AUTO_STOP_SECOND, DEFAULT_AUTO_STOP_SECOND)
    }

    fun setAutoStopSecond(context: Context, value: Int) {
        SharedPrefHelper.setInt(context, KEY_AUTO_STOP_SECOND, value)
    }

    fun isTouchSoundEnabled(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_TOUCH_SOUND_ENABLED, DEFAULT_TOUCH_SOUND_ENABLED)
    }

    fun setTouchSoundEnabled(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_TOUCH_SOUND_ENABLED, value)
    }

    fun getTouchSoundVolumeIndex(context: Context): Int {
        return SharedPrefHelper.getInt(context, KEY_TOUCH_SOUND_VOLUME_INDEX, DEFAULT_TOUCH_SOUND_VOLUME_INDEX)
    }

    fun setTouchSoundVolumeIndex(context: Context, value: Int) {
        SharedPrefHelper.setInt(context, KEY_TOUCH_SOUND_VOLUME_INDEX, value)
    }

    /**
     * Uses the same raw-Int pattern as the other settings, with a default of 0. What each number
     * means is defined by the callers.
     */
    fun getButtonRole(context: Context): Int {
        return SharedPrefHelper.getInt(context, KEY_BUTTON_ROLE, DEFAULT_BUTTON_ROLE)
    }

    fun setButtonRole(context: Context, value: Int) {
        SharedPrefHelper.setInt(context, KEY_BUTTON_ROLE, value)
    }

    fun isDarkThemeEnabled(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_DARK_THEME_ENABLED, DEFAULT_DARK_THEME_ENABLED)
    }

    fun setDarkThemeEnabled(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_DARK_THEME_ENABLED, value)
    }

    fun getAccentColor(context: Context): String {
        return SharedPrefHelper.getString(context, KEY_ACCENT_COLOR, DEFAULT_ACCENT_COLOR)
    }

    fun setAccentColor(context: Context, value: String) {
        SharedPrefHelper.setString(context, KEY_ACCENT_COLOR, value)
    }

    fun isInitialSetupCompleted(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_INITIAL_SETUP_COMPLETED, DEFAULT_INITIAL_SETUP_COMPLETED)
    }

    fun setInitialSetupCompleted(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_INITIAL_SETUP_COMPLETED, value)
    }

    fun isDataMigrationCompleted(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_DATA_MIGRATION_COMPLETED, DEFAULT_DATA_MIGRATION_COMPLETED)
    }

    fun setDataMigrationCompleted(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_DATA_MIGRATION_COMPLETED, value)
    }

    fun isShowMigrationDialog(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_SHOW_MIGRATION_DIALOG, DEFAULT_SHOW_MIGRATION_DIALOG)
    }

    fun setShowMigrationDialog(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_SHOW_MIGRATION_DIALOG, value)
    }

    fun isNeverShowRateAppDialog(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_NEVER_SHOW_RATE_APP_DIALOG, DEFAULT_NEVER_SHOW_RATE_APP_DIALOG)
    }

    fun setNeverShowRateAppDialog(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_NEVER_SHOW_RATE_APP_DIALOG, value)
    }

    /**
     * Defaults to 0L, while the alarm-time and paused-remaining getters below default to -1L. Code
     * reading these three longs must therefore treat their unset values differently.
     */
    fun getCountdownAlarmDuration(context: Context): Long {
        return SharedPrefHelper.getLong(context, KEY_COUNTDOWN_ALARM_DURATION, DEFAULT_COUNTDOWN_ALARM_DURATION)
    }

    fun setCountdownAlarmDuration(context: Context, value: Long) {
        SharedPrefHelper.setLong(context, KEY_COUNTDOWN_ALARM_DURATION, value)
    }

    /**
     * Defaults to -1L, which no non-negative stored value can match.
     */
    fun getCountdownAlarmTime(context: Context): Long {
        return SharedPrefHelper.getLong(context, KEY_COUNTDOWN_ALARM_TIME, DEFAULT_COUNTDOWN_ALARM_TIME)
    }

    fun setCountdownAlarmTime(context: Context, value: Long) {
        SharedPrefHelper.setLong(context, KEY_COUNTDOWN_ALARM_TIME, value)
    }

    /**
     * Also defaults to -1L, so a stored 0 stays distinguishable from a value that was never set.
     */
    fun getPausedTimerRemainingDuration(context: Context): Long {
        return SharedPrefHelper.getLong(context, KEY_PAUSED_TIMER_REMAINING_DURATION, DEFAULT_PAUSED_TIMER_REMAINING_DURATION)
    }

    fun setPausedTimerRemainingDuration(context: Context, value: Long) {
        SharedPrefHelper.setLong(context, KEY_PAUSED_TIMER_REMAINING_DURATION, value)
    }

    /**
     * Returns the raw ordinal, defaulting to PlanStatus.Free.ordinal. Callers map it back to
     * PlanStatus, and an out-of-range stored int is passed through unchanged.
     */
    fun getPlanStatus(context: Context): Int {
        return SharedPrefHelper.getInt(context, KEY_PLAN_STATUS, DEFAULT_PLAN_STATUS)
    }

    /**
     * Expects an ordinal int; any Int is written as given, with no check against PlanStatus.
     */
    fun setPlanStatus(context: Context, value: Int) {
        SharedPrefHelper.setInt(context, KEY_PLAN_STATUS, value)
    }

    /**
     * Defaults to -1L in the same way as the timer longs. The setter stores whatever long it
     * receives, with no check against the current time.
     */
    fun getPremiumGracePeriodExpiresAt(context: Context): Long {
        return SharedPrefHelper.getLong(context, KEY_PREMIUM_GRACE_PERIOD_EXPIRES_AT, DEFAULT_PREMIUM_GRACE_PERIOD_EXPIRES_AT)
    }

    fun setPremiumGracePeriodExpiresAt(context: Context, value: Long) {
        SharedPrefHelper.setLong(context, KEY_PREMIUM_GRACE_PERIOD_EXPIRES_AT, value)
    }

    /**
     * Unlike the rate-app flag, this one defaults to true.
     */
    fun isNeverShowPremiumGracePeriodDialog(context: Context): Boolean {
        return SharedPrefHelper.getBoolean(context, KEY_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG, DEFAULT_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG)
    }

    fun setNeverShowPremiumGracePeriodDialog(context: Context, value: Boolean) {
        SharedPrefHelper.setBoolean(context, KEY_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG, value)
    }

    /**
     * Same pattern as getPlanStatus: the raw ordinal is returned and defaults to
     * AdFormat.Undefined.ordinal.
     */
    fun getAdFormat(context: Context): Int {
        return SharedPrefHelper.getInt(context, KEY_AD_FORMAT, DEFAULT_AD_FORMAT)
    }

    /**
     * Any Int is written as given; callers should pass an AdFormat ordinal so that it maps back on
     * read.
     */
    fun setAdFormat(context: Context, value: Int) {
        SharedPrefHelper.setInt(context, KEY_AD_FORMAT, value)
    }

}
