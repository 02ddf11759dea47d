package com.zalravan.ut_app.uttimer.ui.model

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalravan.ut_app.uttimer.ui.sharedrepository.CountdownAlarmDurationSharedRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class CountdownAlarmDurationModel @Inject constructor(
    application: Application,
    private val repository: CountdownAlarmDurationSharedRepository,
) : AndroidViewModel(application) {

    /**
     * Seeded from the repository; later values arrive through the collector below.
     */
    private val _state = mutableStateOf(repository.countdownAlarmDuration.value)

    init {
        viewModelScope.launch {
            repository.countdownAlarmDuration.collect { _state.value = it }
        }
    }

    /**
     * The chosen countdown duration in milliseconds. Read during composition, so changes recompose.
     */
    val state: Long
        get() = _state.value

    fun changeDuration(value: Long) {
        repository.setCountdownAlarmDuration(value)
    }

    fun resetToZero() {
        changeDuration(0L)
    }
}
