/*
 * Wraps two SharedPreferences stores. A private "data" file holds timer state and one-off app
 * flags written through the save methods, and the default preferences edited by the settings
 * screen are mostly only read here. Timer timing, state code, volume and sound choice round-trip
 * through paired save and get methods. The constructor snapshots four settings so the isChange
 * methods can report, once per change, whether a setting moved since the previous check. Migration
 * helpers translate older stored values.
 */
package com.zalravan.ut_app.uttimer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class PrefUtil {

    /**
     * Sentinel -1 is returned when no layout or volume has been stored; initNotUsedPref writes the
     * same -1 into the layout and text-size entries.
     */
    public static final int LAYOUT_NOT_SET = -1;
    public static final int VOLUME_NOT_SET = -1;
    public static final float TEXT_SIZE_NOT_SET = -1.0f;

    private Context context;
    private SharedPreferences data;
    private SharedPreferences settingPrefs;
    /**
     * Snapshot fields compared and refreshed by the isChange methods; they start from the values
     * present when this object is built.
     */
    private boolean isUseMusicVolume;
    private boolean isKeepScreenOn;
    private int currentTheme;
    private String currentButtonRole;

    public PrefUtil(Context context) {
        this.context = context;
        data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        settingPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        isUseMusicVolume = settingPrefs.getBoolean("use_music_volume", false);
        isKeepScreenOn = settingPrefs.getBoolean("keep_screen_on", true);
        currentTheme = new ColorStyle(context).returnStyle();
        currentButtonRole = settingPrefs.getString("button_role", "0");
    }

    /**
     * Every save method uses apply, which updates the in-memory store at once and writes to disk
     * in the background, so a get right after a save already sees the new value.
     */
    public void saveTime(long startTime, long timeLeftInMillis, long endTime) {
        SharedPreferences.Editor editor = data.edit();
        editor.putLong("mStartTimeInMillis", startTime);
        editor.putLong("mTimeLeftInMillis", timeLeftInMillis);
        editor.putLong("mEndTime", endTime);
        editor.apply();
    }

    public void saveTimerStateCode(int code) {
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("mTimerStateCode", code);
        editor.apply();
    }

    public void saveAutoCanceled(boolean isAutoCanceled) {
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("isAutoCanceled", isAutoCanceled);
        editor.apply();
    }

    public void saveCurrentAlarmVolume(int currentAlarmVolume) {
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("currentAlarmVolume", currentAlarmVolume);
        editor.apply();
    }

    public void saveTimerVolume(int timerVolume) {
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("timerVolume", timerVolume);
        editor.apply();
    }

    @Deprecated // Save timer sound in raw resource name instead
    public void saveTimerSound(int timerSound) {
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("timerSound", timerSound);
        editor.apply();
    }

    public void saveTimerRawName(String rawName) {
        SharedPreferences.Editor editor = data.edit();
        editor.putString("timerRawName", rawName);
        editor.apply();
    }

    public void saveContentView(int contentView) {
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("contentView", contentView);
        editor.apply();
    }

    public void saveRemindMeLater(boolean isRemindMeLater) {
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("isRemindMeLater", isRemindMeLater);
        editor.apply();
    }

    public void saveAlreadyTapRateNow(boolean isAlreadyTapRateNow) {
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("isAlreadyTapRateNow", isAlreadyTapRateNow);
        editor.apply();
    }

    /**
     * Stores the given count plus one rather than reading the stored value; for example, passing 5
     * writes 6. The matching getter defaults to 1.
     */
    public void addUsageCountAfter106(int currentUsageCount) {
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("usageCountAfter106", currentUsageCount + 1);
        editor.apply();
    }

    public void saveAlreadyAgreedPolicyAfter123(boolean isAlreadyAgreedPolicyAfter123) {
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("isAlreadyAgreedPolicyAfter123", isAlreadyAgreedPolicyAfter123);
        editor.apply();
    }

    public void saveFirstLaunchAfter125(boolean firstLaunchAfter125) {
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("isFirstLaunchAfter125", firstLaunchAfter125);
        editor.apply();
    }

    public void saveAlreadyShowNotificationPermissionDialog(boolean isAlreadyShowNotificationPermissionDialog) {
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("isAlreadyShowNotificationPermissionDialog", isAlreadyShowNotificationPermissionDialog);
        editor.apply();
    }

    public void saveAdSize(int adSize) {
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("adSize", adSize);
        editor.apply();
    }

    public void saveAlreadyUploadImeInfo(boolean isAlreadyUploadImeInfo) {
        SharedPreferences.Editor editor = data.edit();
        editor.putBoolean("isAlreadyUploadImeInfo", isAlreadyUploadImeInfo);
        editor.apply();
    }

    public int getContentView() {
        return data.getInt("contentView", LAYOUT_NOT_SET);
    }

    @Deprecated
    public int getInitContentView() { // The method can help to init layout
        int contentView;
        // Any value other than activity_main, including the unset -1, falls back to the small
        // layout.
        if (data.getInt("contentView", LAYOUT_NOT_SET) == R.layout.activity_main) {
            contentView = R.layout.activity_main;
        }
        else {
            contentView = R.layout.activity_main_for_small;
        }
        return contentView;
    }


    public int getCurrentAlarmVolume() {
        return data.getInt("currentAlarmVolume", VOLUME_NOT_SET);
    }

    /**
     * One-shot read: it returns the saved volume and resets the entry to VOLUME_NOT_SET, so a
     * second call returns -1 until saveCurrentAlarmVolume runs again.
     */
    public int getOriginalAlarmVolume() {
        int originalAlarmVolume = data.getInt("currentAlarmVolume", VOLUME_NOT_SET);
        SharedPreferences.Editor editor = data.edit();
        editor.putInt("currentAlarmVolume", VOLUME_NOT_SET);
        editor.apply();
        return originalAlarmVolume;
    }

    /**
     * With nothing saved, the timer volume defaults to the minimum SoundUtil reports.
     */
    public int getTimerVolume() {
        SoundUtil soundUtil = new SoundUtil(context);
        return data.getInt("timerVolume", soundUtil.getMinVolume());
    }

    @Deprecated
    public int getTimerSound() {
        return data.getInt("timerSound", R.raw.timer1);
    }

    public String getTimerRawName() {
        return data.getString("timerRawName", "");
    }

    public long getStartTimeInMillis() {
        return data.getLong("mStartTimeInMillis", 0);
    }

    public long getTimeLeftInMillis() {
        return data.getLong("mTimeLeftInMillis", 0);
    }

    public long getEndTime() {
        return data.getLong("mEndTime", 0);
    }

    public int getTimerStateCode() {
        return data.getInt("mTimerStateCode", 1); // Initial code is 1
    }

    public int getAutoStopLength() {
        // The setting is a string of seconds; the default "60" becomes 60000 ms. A non-numeric
        // value would make parseInt throw NumberFormatException.
        return Integer.parseInt(settingPrefs.getString("auto_stop", "60")) * 1000; // Seconds to mils
    }

    public int getTouchVolume() {
        return settingPrefs.getInt("touch_volume", 2);
    }

    public int getButtonRole() {
        // Stored as a string, like accent_color below, and parsed to an int on each call.
        return Integer.parseInt(settingPrefs.getString("button_role", "0"));
    }

    public int getUsageCountAfter106() {
        return data.getInt("usageCountAfter106", 1);
    }

    public boolean isAlreadyAgreedPolicyAfter123() {
        return data.getBoolean("isAlreadyAgreedPolicyAfter123", false);
    }

    public boolean isFirstLaunchAfter125() {
        return data.getBoolean("isFirstLaunchAfter125", true);
    }

    public boolean isAlreadyShowNotificationPermissionDialog() {
        return data.getBoolean("isAlreadyShowNotificationPermissionDialog", false);
    }

    public int getAdSize() {
        return data.getInt("adSize", 1);
    }

    public boolean isAlreadyUploadImeInfo() {
        return data.getBoolean("isAlreadyUploadImeInfo", false);
    }

    public int getAccentColor() {
        return Integer.parseInt(settingPrefs.getString("accent_color", "0"));
    }

    public boolean isRemindMeLater() {
        return data.getBoolean("isRemindMeLater", true);
    }

    public boolean isAlreadyTapRateNow() {
        return data.getBoolean("isAlreadyTapRateNow", false);
    }

    public boolean isAutoCanceled() {
        return data.getBoolean("isAutoCanceled", false);
    }

    public boolean isTimerVibration() {
        return settingPrefs.getBoolean("timer_vibration", false);
    }

    public boolean isUseMusicVolume() {
        return settingPrefs.getBoolean("use_music_volume", false);
    }

    public boolean isKeepScreenOn() {
        return settingPrefs.getBoolean("keep_screen_on", true);
    }

    public boolean isRingTouchSound() {
        return settingPrefs.getBoolean("touch_sound", true);
    }

    public boolean isRingPreAlarm() {
        return settingPrefs.getBoolean("pre_alarm", true);
    }

    public boolean isDarkTheme() {
        return settingPrefs.getBoolean("dark_theme", false);
    }

    /**
     * Returns true only on the first check after the setting differs from the snapshot, because
     * the snapshot is then updated. For example, a switch from false to true returns true once,
     * and the next call returns false.
     */
    public boolean isChangeUseMusicVolumePref() {
        boolean isChanged = isUseMusicVolume != settingPrefs.getBoolean("use_music_volume", false);
        isUseMusicVolume = settingPrefs.getBoolean("use_music_volume", false);
        return isChanged;
    }

    public boolean isChangeCurrentThemePref() {
        // Compares the style ColorStyle resolves now with the one cached at construction or at the
        // previous check, then caches the new one.
        boolean isChanged = currentTheme != new ColorStyle(context).returnStyle();
        currentTheme = new ColorStyle(context).returnStyle();
        return isChanged;
    }

    public boolean isChangeKeepScreenOnPref() {
        boolean isChanged = isKeepScreenOn != settingPrefs.getBoolean("keep_screen_on", true);
        isKeepScreenOn = settingPrefs.getBoolean("keep_screen_on", true);
        return isChanged;
    }

    public boolean isChangeButtonRolePref() {
        // Compared with equals, so reading back the same string counts as unchanged; the snapshot
        // is then replaced just like the boolean checks.
        boolean isChanged = !currentButtonRole.equals(settingPrefs.getString("button_role", "0"));
        currentButtonRole = settingPrefs.getString("button_role", "0");
        return isChanged;
    }

    public void initNotUsedPref() { // If isFirstLaunchAfter120 = true -> clear unused data

        // Guarded by the "isFirstLaunchAfter120" flag, which starts true and is cleared in the
        // same edit, so the reset runs only once for this stored data.
        if (data.getBoolean("isFirstLaunchAfter120", true)) {
            SharedPreferences.Editor editor = data.edit();
            editor.putBoolean("isFirstLaunchAfter120", false);
            // -1 matches LAYOUT_NOT_SET and TEXT_SIZE_NOT_SET, so readers treat these entries as
            // unset.
            editor.putInt("contentView", -1);
            editor.putFloat("setButtonTextSize", -1);
            editor.putFloat("startPauseButtonTextSize", -1);
            editor.apply();
        }

    }

    public void migrateTimerSoundPref() {
        // Acts only while no raw name is saved. It converts the deprecated resource-id setting,
        // which defaults to timer1, into a raw name and saves it, so later calls do nothing.
        if (getTimerRawName().equals("")) {
            saveTimerRawName(RawSoundUtil.INSTANCE.getPrefValueFromOldResId(getTimerSound()));
        }
    }

}
