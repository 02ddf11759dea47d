/*
 * Exposes the settings held by SettingsPrefDataSharedRepository as Compose state for the UI and
 * forwards each edit to that repository. The state starts as a field-by-field copy of the
 * repository's current settingsPrefData value. A coroutine on viewModelScope then replaces it with
 * each value the repository's flow emits. The change methods never write the state themselves, so
 * an edit shows up only when the repository emits the updated data.
 */
package com.zalravan.ut_app.uttimer.ui.model

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalravan.ut_app.uttimer.dataclass.SettingsPrefData
import com.zalravan.ut_app.uttimer.ui.sharedrepository.SettingsPrefDataSharedRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    application: Application,
    private val repository: SettingsPrefDataSharedRepository,
) : AndroidViewModel(application) {

    /**
     * Copied from the repository's current value so the UI shows real settings before the
     * collecting coroutine has started.
     */
    private val _state = mutableStateOf(
        SettingsPrefData(
            soundContent = repository.settingsPrefData.value.soundContent,
            soundVolumeIndex = repository.settingsPrefData.value.soundVolumeIndex,
            preAlarmEnabled = repository.settingsPrefData.value.preAlarmEnabled,
            keepScreenOnEnabled = repository.settingsPrefData.value.keepScreenOnEnabled,
            useMediaVolumeEnabled = repository.settingsPrefData.value.useMediaVolumeEnabled,
            vibrateEnabled = repository.settingsPrefData.value.vibrateEnabled,
            autoStopSecond = repository.settingsPrefData.value.autoStopSecond,
            touchSoundEnabled = repository.settingsPrefData.value.touchSoundEnabled,
            touchSoundVolumeIndex = repository.settingsPrefData.value.touchSoundVolumeIndex,
            buttonRole = repository.settingsPrefData.value.buttonRole,
            darkThemeEnabled = repository.settingsPrefData.value.darkThemeEnabled,
            accentColor = repository.settingsPrefData.value.accentColor
        )
    )

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the view model is cleared;
            // each emission replaces the whole state object.
            repository.settingsPrefData.collect { _state.value = it }
        }
    }

    /**
     * Typed as MutableState, but a value assigned through it is not sent to the repository and is
     * overwritten by the next emission.
     */
    val state: MutableState<SettingsPrefData>
        get() = _state

    /**
     * Delegates to the repository; any reloaded data reaches the state only through the collector
     * in init.
     */
    fun reFetch() {
        repository.reFetch()
    }

    /**
     * Each change method forwards its value as given; the new setting appears in the state only
     * after the repository emits it.
     */
    fun changeSoundContent(value: String) {
        repository.setSoundContent(value)
    }

    fun changeSoundVolumeIndex(value: Int) {
        repository.setSoundVolumeIndex(value)
    }

    fun changePreAlarmEnabled(value: Boolean) {
        repository.setPreAlarmEnabled(value)
    }

    fun changeKeepScreenOnEnabled(value: Boolean) {
        repository.setKeepScreenOnEnabled(value)
    }

    fun changeUseMediaVolumeEnabled(value: Boolean) {
        repository.setUseMediaVolumeEnabled(value)
    }

    fun changeVibrateEnabled(value: Boolean) {
        repository.setVibrateEnabled(value)
    }

    fun changeAutoStopSecond(value: Int) {
        repository.setAutoStopSecond(value)
    }

    fun changeTouchSoundEnabled(value: Boolean) {
        repository.setTouchSoundEnabled(value)
    }

    fun changeTouchSoundVolumeIndex(value: Int) {
        repository.setTouchSoundVolumeIndex(value)
    }

    fun changeButtonRole(value: Int) {
        repository.setButtonRole(value)
    }

    fun changeDarkThemeEnabled(value: Boolean) {
        repository.setDarkThemeEnabled(value)
    }

    /**
     * The accent colour is passed through as a plain String; the repository decides how it is
     * stored and emitted.
     */
    fun changeAccentColor(value: String) {
        repository.setAccentColor(value)
    }
}
