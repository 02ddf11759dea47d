/*
 * Caches all settings as one SettingsPrefData snapshot in a StateFlow, built field by field from
 * SharedPrefs when the class is constructed. Each setter copies the current snapshot with one
 * field replaced, publishes it, and then writes that field to SharedPrefs, so the flow updates
 * before the store call. reFetch discards the cached snapshot and rebuilds it from SharedPrefs,
 * which is how values written to SharedPrefs elsewhere become visible here. Readers collect
 * settingsPrefData; only this class assigns the mutable flow.
 */
package com.zalravan.ut_app.uttimer.ui.sharedrepository

import android.content.Context
import com.zalravan.ut_app.uttimer.dataclass.SettingsPrefData
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * SharedPreferences持久化仓库
 *
 * 使用内存缓存策略【基于 StateFlow】
 */
@Suppress("unused")
class SettingsPrefDataSharedRepository @Inject constructor(private val context: Context) {

    /**
     * fetchData runs during property initialization; it only needs context, which is a constructor
     * property and so is already set at this point.
     */
    private val _settingsPrefData: MutableStateFlow<SettingsPrefData> = MutableStateFlow(fetchData())
    val settingsPrefData: StateFlow<SettingsPrefData> = _settingsPrefData.asStateFlow()

    /**
     * StateFlow skips a value equal to the current one, so a reFetch that finds nothing changed
     * notifies no collector.
     */
    fun reFetch() { _settingsPrefData.value = fetchData() }

    /**
     * Makes twelve separate SharedPrefs reads, one per field, and combines them into a single
     * snapshot.
     */
    private fun fetchData(): SettingsPrefData = SettingsPrefData(
        soundContent = SharedPrefs.getSoundContent(context),
        soundVolumeIndex = SharedPrefs.getSoundVolumeIndex(context),
        preAlarmEnabled = SharedPrefs.isPreAlarmEnabled(context),
        keepScreenOnEnabled = SharedPrefs.isKeepScreenOnEnabled(context),
        useMediaVolumeEnabled = SharedPrefs.isUseMediaVolumeEnabled(context),
        vibrateEnabled = SharedPrefs.isVibrateEnabled(context),
        autoStopSecond = SharedPrefs.getAutoStopSecond(context),
        touchSoundEnabled = SharedPrefs.isTouchSoundEnabled(context),
        touchSoundVolumeIndex = SharedPrefs.getTouchSoundVolumeIndex(context),
        buttonRole = SharedPrefs.getButtonRole(context),
        darkThemeEnabled = SharedPrefs.isDarkThemeEnabled(context),
        accentColor = SharedPrefs.getAccentColor(context)
    )

    /**
     * Pattern of every setter below: copy the cached snapshot with one field changed, publish it,
     * then persist that field; e.g. setSoundContent("x") emits a snapshot whose soundContent is
     * "x" and whose other eleven fields are unchanged, before SharedPrefs is written.
     */
    fun setSoundContent(value: String) { _settingsPrefData.value = _settingsPrefData.value.copy(soundContent = value); SharedPrefs.setSoundContent(context, value) }

    /**
     * A volume index of 5 replaces only soundVolumeIndex; touchSoundVolumeIndex is separate and
     * keeps its value.
     */
    fun setSoundVolumeIndex(value: Int) { _settingsPrefData.value = _settingsPrefData.value.copy(soundVolumeIndex = value); SharedPrefs.setSoundVolumeIndex(context, value) }

    fun setPreAlarmEnabled(value: Boolean) { _settingsPrefData.value = _settingsPrefData.value.copy(preAlarmEnabled = value); SharedPrefs.setPreAlarmEnabled(context, value) }

    fun setKeepScreenOnEnabled(value: Boolean) { _settingsPrefData.value = _settingsPrefData.value.copy(keepScreenOnEnabled = value); SharedPrefs.setKeepScreenOnEnabled(context, value) }

    fun setUseMediaVolumeEnabled(value: Boolean) { _settingsPrefData.value = _settingsPrefData.value.copy(useMediaVolumeEnabled = value); SharedPrefs.setUseMediaVolumeEnabled(context, value) }

    fun setVibrateEnabled(value: Boolean) { _settingsPrefData.value = _settingsPrefData.value.copy(vibrateEnabled = value); SharedPrefs.setVibrateEnabled(context, value) }

    fun setAutoStopSecond(value: Int) { _settingsPrefData.value = _settingsPrefData.value.copy(autoStopSecond = value); SharedPrefs.setAutoStopSecond(context, value) }

    fun setTouchSoundEnabled(value: Boolean) { _settingsPrefData.value = _settingsPrefData.value.copy(touchSoundEnabled = value); SharedPrefs.setTouchSoundEnabled(context, value) }

    fun setTouchSoundVolumeIndex(value: Int) { _settingsPrefData.value = _settingsPrefData.value.copy(touchSoundVolumeIndex = value); SharedPrefs.setTouchSoundVolumeIndex(context, value) }

    fun setButtonRole(value: Int) { _settingsPrefData.value = _settingsPrefData.value.copy(buttonRole = value); SharedPrefs.setButtonRole(context, value) }

    fun setDarkThemeEnabled(value: Boolean) { _settingsPrefData.value = _settingsPrefData.value.copy(darkThemeEnabled = value); SharedPrefs.setDarkThemeEnabled(context, value) }

    /**
     * Setting the same value again still calls SharedPrefs, but the flow emits nothing if the
     * copied snapshot equals the current one.
     */
    fun setAccentColor(value: String) { _settingsPrefData.value = _settingsPrefData.value.copy(accentColor = value); SharedPrefs.setAccentColor(context, value) }
}
