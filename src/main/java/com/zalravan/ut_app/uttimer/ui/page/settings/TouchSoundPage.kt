/*
 * Renders the touch-sound settings screen: a switch turns the sound on or off, and while it is on,
 * a play button and a volume slider appear, with the slider bounded by the device's alarm-stream
 * range. Every control writes through SettingsViewModel, and the screen reads back from
 * settingsViewModel.state.value, so the volume block shows or hides as touchSoundEnabled changes.
 * When SharedPrefs reports use-media-volume as off, the switch and the slider also call
 * TouchSoundService to start, stop or adjust its alarm volume. When it is on, only the view model
 * changes.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.service.TouchSoundService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppSwitch
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.app.AppVolumeSlider
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.theme.appSubFontSize
import kotlin.math.roundToInt

@Composable
fun TouchSoundPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val currentContext = LocalContext.current
    // The AudioManager is fetched on every recomposition and is used only to read the STREAM_ALARM
    // bounds for the slider.
    val audioManager = currentContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    Scaffold(
        topBar = { AppBar(navController, stringResource(R.string.txt_touch_sound)) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
        ) {
            // listOf with a trailing lambda builds a one-element list, so the switch row and the
            // volume block below it are a single card item.
            SettingsCard(
                settingsViewModel.state.value.settingsCardColor,
                cardItems = listOf {
                    SettingsItem(
                        title = stringResource(R.string.txt_touch_sound),
                        trailingContent = {
                            AppSwitch(
                                checked = settingsViewModel.state.value.touchSoundEnabled,
                                onCheckedChange = {
                                    settingsViewModel.changeTouchSoundEnabled(it)
                                    if (!SharedPrefs.isUseMediaVolumeEnabled(currentContext)) {
                                        // In this callback, it is the new checked value. The
                                        // use-media-volume preference is read at click time, not
                                        // at composition, so the latest stored setting decides
                                        // whether the service is called.
                                        if (it)
                                            TouchSoundService.startTouchAlarmVolume(currentContext)
                                        else
                                            TouchSoundService.stopTouchAlarmVolume(currentContext)
                                    }
                                }
                            )
                        }
                    )

                    // Volume
                    if (settingsViewModel.state.value.touchSoundEnabled) {
                        // This block sits inside the touchSoundEnabled check, so switching the
                        // sound off removes the play button and the slider from the composition.
                        Column(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
                                .fillMaxWidth()
                        ) {
                            AppText(
                                text = stringResource(R.string.txt_touch_sound_volume)
                            )
                            AppText(
                                text = stringResource(R.string.txt_volume_description),
                                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                                color = MaterialTheme.colorScheme.onSecondary,
                                fontSize = appSubFontSize,
                            )
                            Row {
                                // The play button calls TouchSoundService.play() with no context
                                // and no preference check, so it previews the sound whichever
                                // volume stream is selected.
                                IconButton(
                                    onClick = {
                                        TouchSoundService.play()
                                    }
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.PlayArrow,
                                        contentDescription = null
                                    )
                                }
                                Spacer(modifier = Modifier.width(4.dp))
                                // The slider's range is the alarm stream's minimum and maximum
                                // index. For example, if the device reports 1 to 7, the slider
                                // runs from 1 to 7. The slider's value comes from the stored
                                // touchSoundVolumeIndex, so it reflects the view model rather than
                                // holding its own position.
                                AppVolumeSlider(
                                    modifier = Modifier.weight(1f),
                                    minValue = audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM),
                                    maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                                    value = settingsViewModel.state.value.touchSoundVolumeIndex,
                                    onValueChange = {
                                        settingsViewModel.changeTouchSoundVolumeIndex(it.roundToInt())
                                        if (!SharedPrefs.isUseMediaVolumeEnabled(currentContext)) {
                                            // Only the context is passed here, not the rounded
                                            // index. This call runs after
                                            // changeTouchSoundVolumeIndex and only while
                                            // use-media-volume is off.
                                            TouchSoundService.adjustTouchAlarmVolume(currentContext)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
