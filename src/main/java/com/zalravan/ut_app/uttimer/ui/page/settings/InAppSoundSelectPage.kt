/*
 * Shows a list of timer sounds, and tapping one both marks it as the pending choice and plays it
 * as a preview. A single MediaPlayer is kept for as long as the page is shown. Each tap stops it,
 * resets it, points it at the chosen bundled sound and starts it again. The pick stays in local
 * state until the check button in the app bar writes it to SettingsViewModel and navigates back.
 * The player is released when the page leaves composition.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.dataclass.SelectionData
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.service.ToastService
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.util.SoundUtil

@Composable
fun InAppSoundSelectPage(navController: NavController, settingsViewModel: SettingsViewModel) {
    val context = LocalContext.current

    // The pending choice is seeded once from the view model's current soundContent. Because
    // remember has no key, later changes to the view model are not picked up while the page stays
    // composed.
    var selectedSoundContent by remember { mutableStateOf(settingsViewModel.state.value.soundContent) }
    // remember keeps one MediaPlayer across recompositions. The state wrapper is never reassigned,
    // so every tap reuses this same player.
    val mediaPlayer by remember { mutableStateOf(MediaPlayer()) }

    // Keyed on Unit, so it runs once per entry into composition. The disposal frees the player's
    // native resources when the page is left.
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayer.release()
        }
    }
    // The pending choice is written to the view model before popBackStack, so the screen below
    // sees the new value. Leaving the page any other way does not call changeSoundContent here, so
    // the choice is discarded.
    val timerSoundButton: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {
                settingsViewModel.changeSoundContent(selectedSoundContent)
                navController.popBackStack()
            },
            content = {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = stringResource(R.string.txt_completed)
                )
            }
        )
    }
    Scaffold(topBar = {
        AppBar(
            navController = navController,
            title = stringResource(R.string.txt_select_timer_sound),
            actions = timerSoundButton
        )
    }) { paddingValues: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tells the user that tapping a row both plays the sound and selects it.
            AppText(
                text = stringResource(R.string.txt_tap_to_ring_and_select_sound),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))

            // The value strings are the stored sound-content values that selectedOption is matched
            // against. Each must also be resolvable by SoundUtil.getResIdBySoundContent for its
            // preview to play.
            val items = listOf(
                SelectionData(
                    title = stringResource(R.string.txt_sound_timer1),
                    value = "timer1"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_timer2),
                    value = "timer2"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_timer3),
                    value = "timer3"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_rotary_phone),
                    value = "rotary_phone"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_cuckoo_clock),
                    value = "cuckoo_clock"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_ave_maria),
                    value = "ave_maria"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_pomp_and_circumstance),
                    value = "pomp_and_circumstance"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_joy_of_mans_desiring),
                    value = "joy_of_mans_desiring"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_the_planets_jupiter),
                    value = "the_planets_jupiter"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_waltz_of_the_flowers),
                    value = "waltz_of_the_flowers"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_eine_kleine),
                    value = "eine_kleine"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_loves_greeting),
                    value = "loves_greeting"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_for_elise),
                    value = "for_elise"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_four_seasons_spring),
                    value = "four_seasons_spring"
                ),
                SelectionData(
                    title = stringResource(R.string.txt_sound_turkish_march_mozart),
                    value = "turkish_march_mozart"
                )
            )

            // selectedOption is compared against each item's value to show which row is checked.
            // Tapping the already-selected row runs the same path again and restarts its preview
            // from the beginning.
            SettingsRadioSelection(
                itemData = items,
                onOptionSelected = { changedSoundContent: String ->
                    selectedSoundContent = changedSoundContent
                    if (mediaPlayer.isPlaying) mediaPlayer.stop()
                    mediaPlayer.reset()
                    try {
                        // The legacy stream type decides which volume control governs the preview.
                        // When the media-volume setting is on, STREAM_MUSIC is used; otherwise
                        // STREAM_ALARM is used. The attributes must be set on the idle player
                        // after reset and before prepare.
                        mediaPlayer.setAudioAttributes(
                            AudioAttributes.Builder().setLegacyStreamType(
                                if (SharedPrefs.isUseMediaVolumeEnabled(context)) AudioManager.STREAM_MUSIC
                                else AudioManager.STREAM_ALARM
                            ).build()
                        )
                        mediaPlayer.setDataSource(
                            context,
                            Uri.parse(
                                "android.resource://" + context.packageName + "/" + SoundUtil.getResIdBySoundContent(
                                    selectedSoundContent
                                )
                            )
                        )
                        // prepare() is synchronous on the calling thread, so the data is loaded
                        // before start() is reached. Calling start() without it would throw an
                        // illegal-state error.
                        mediaPlayer.prepare()
                        mediaPlayer.start()
                    } catch (e: java.lang.Exception) {
                        // Any failure while configuring, preparing or starting the player lands
                        // here. The selection was already updated above the try block, so the row
                        // still becomes selected even if its preview cannot play.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // Tells the user the preview failed. The player is left in whatever state
                        // the failure caused, and the next tap resets it before it is used again.
                        ToastService.showToast(context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
                    }
                },
                selectedOption = selectedSoundContent,
                getLabel = { item -> item.title },
                getDescription = { null }
            )
        }
    }
}
