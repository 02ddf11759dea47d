/*
 * Builds two setting cards from the settings view model: one shows the current timer sound and
 * opens InAppSoundSelectPage, and the other holds a volume slider. The slider writes back through
 * changeSoundVolumeIndex, and the page reads soundVolumeIndex again on recomposition. The slider's
 * bounds come from the device's alarm stream, read through AudioManager each time the page
 * composes. The stored value is therefore a stream index, not a percentage.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.app.AppVolumeSlider
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.theme.appSubFontSize
import com.zalravan.ut_app.uttimer.util.NavigationUtil
import kotlin.math.roundToInt

/**
 * The timer's sound (chosen on InAppSoundSelectPage) and its volume. The volume is an index of the
 * alarm stream, which RumblingAndroidService sets before it rings.
 */
@Composable
fun SoundAndVolumePage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val context = LocalContext.current
    // Looked up on every recomposition; it is used only for the alarm stream's min and max bounds.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    Scaffold(
        topBar = { AppBar(navController, stringResource(R.string.txt_sound_volume)) }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
        ) {
            // The description is the name of the sound held in state; soundName takes the context
            // to produce it.
            SettingsCard(
                cardColor = settingsViewModel.state.value.settingsCardColor,
                category = stringResource(R.string.txt_timer_sound),
                cardItems = listOf {
                    SettingsItem(
                        title = stringResource(R.string.txt_change_timer_sound),
                        description = settingsViewModel.state.value.soundName(context),
                        onClick = { NavigationUtil.navigate(navController, "InAppSoundSelectPage") },
                        trailingIcon = FluentChevronRight24Regular
                    )
                }
            )
            // The volume card has a single item: the description text and the slider laid out in
            // one column.
            SettingsCard(
                cardColor = settingsViewModel.state.value.settingsCardColor,
                category = stringResource(R.string.txt_timer_volume),
                cardItems = listOf {
                    // Rounding maps the slider's float to the nearest index: a drag ending at 4.4
                    // stores 4, and 4.5 or 4.6 stores 5, since roundToInt rounds ties upward.
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp)
                            .fillMaxWidth()
                    ) {
                        AppText(
                            text = stringResource(R.string.txt_volume_description),
                            color = MaterialTheme.colorScheme.onSecondary,
                            fontSize = appSubFontSize,
                        )
                        // The same alarm-stream range as the touch sound slider; the float is
                        // rounded to the index that is stored.
                        AppVolumeSlider(
                            minValue = audioManager.getStreamMinVolume(AudioManager.STREAM_ALARM),
                            maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                            value = settingsViewModel.state.value.soundVolumeIndex,
                            onValueChange = { settingsViewModel.changeSoundVolumeIndex(it.roundToInt()) }
                        )
                    }
                }
            )
        }
    }
}
