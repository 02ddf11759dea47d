/*
 * Hosts the Compose UI in a Hilt-enabled activity and ties window behaviour to the lifecycle.
 * onCreate builds a dark theme from the settings view model's colors, hands saved setup state and
 * dialog flags to MainContent, initializes ads, and registers a receiver that drops lock-screen
 * display when the alarm-dismissed broadcast arrives. onStart applies keep-screen-on, touch alarm
 * volume and show-when-locked according to stored preferences and the timer status. onStop
 * reverses each of these, and onDestroy unregisters the receiver.
 */
package com.zalravan.ut_app.uttimer.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.service.AdMobService
import com.zalravan.ut_app.uttimer.service.PlanStatusService
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.service.TouchSoundService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.zalravan.ut_app.uttimer.AppConstants

/**
 * This is the explicit-base form of the Hilt annotation, so the activity extends
 * Hilt_MainActivity, which in turn extends ComponentActivity.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate and released in onDestroy; lateinit means onDestroy depends on onCreate
     * having reached the assignment.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, leaving inset handling to the composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val context = LocalContext.current
            // The cast holds because setContent composes inside this activity.
            val activity = context as Activity
            val lifecycleOwner = LocalLifecycleOwner.current
            val coroutineScope = rememberCoroutineScope()
            // viewModel() scopes the instance to this activity, so it survives configuration
            // changes and MainContent receives that single instance.
            val settingsViewModel: SettingsViewModel = viewModel()

            // remember reads each preference only on first composition, so later changes made
            // through these states are not overwritten on recomposition.
            val initialSetupCompleted = remember { mutableStateOf(SharedPrefs.isInitialSetupCompleted(this)) }
            val showMigrationDialog = remember { mutableStateOf(SharedPrefs.isShowMigrationDialog(this)) }

            // Dialog visibility flags start hidden on every launch and are owned here so
            // MainContent can toggle them.
            val isShowKeepProductDialog = remember { mutableStateOf(false) }
            val isShowButtonRoleSettingsDialog = remember { mutableStateOf(false) }
            val isShowResetButtonRoleSettingsDialog = remember { mutableStateOf(false) }

            // Re-applied on each recomposition of this block, keeping the window background equal
            // to the theme's background color.
            activity.window.setBackgroundDrawable(ColorDrawable(settingsViewModel.state.value.backgroundColor.toArgb()))

            // Only four slots of the dark scheme come from settings; the others keep
            // darkColorScheme defaults.
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = settingsViewModel.state.value.primaryColor,
                    onSecondary = settingsViewModel.state.value.onSecondaryColor,
                    background = settingsViewModel.state.value.backgroundColor,
                    onBackground = settingsViewModel.state.value.onBackgroundColor
                )
            ) {
                // context = this refers to the activity itself, because the setContent lambda has
                // no receiver.
                MainContent(
                    context = this,
                    settingsViewModel = settingsViewModel,
                    lifecycleOwner = lifecycleOwner,
                    initialSetupCompleted = initialSetupCompleted,
                    coroutineScope = coroutineScope,
                    activity = context,
                    showMigrationDialog = showMigrationDialog,
                    isShowKeepProductDialog = isShowKeepProductDialog,
                    isShowButtonRoleSettingsDialog = isShowButtonRoleSettingsDialog,
                    isShowResetButtonRoleSettingsDialog = isShowResetButtonRoleSettingsDialog
                )
            }
        }

        // Adの初期化
        AdMobService.init(this)

        // 無料版のみのみ実行
        if (!PlanStatusService.hasPremiumAccess(this)) {
            // Premium users skip the consent form and SDK start-up, while init above still runs
            // for them.
            AdMobService.showConsentFormAndInitSdk(this)
        }

        // Undoes lock-screen display and screen wake-up as soon as the countdown alarm is
        // dismissed, even while the activity is still started.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION) {
                    setShowWhenLocked(false)
                    setTurnScreenOn(false)
                }
            }
        }

        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from delivering this
        // action; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                broadcastReceiver,
                IntentFilter(AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                broadcastReceiver,
                IntentFilter(AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION)
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Added only when enabled, but onStop clears it unconditionally, so each start re-applies
        // the current preference.
        if (SharedPrefs.isKeepScreenOnEnabled(this)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // 音量チェック
        if (SharedPrefs.isTouchSoundEnabled(this) && !SharedPrefs.isUseMediaVolumeEnabled(this)) {
            // onStop checks the same two preferences, so start and stop stay paired as long as the
            // preferences do not change in between.
            TouchSoundService.startTouchAlarmVolume(this)
        }

        // タイマーの状態チェック
        if (RegistrationService.getCurrentTimerStatus(this) == TimerStatus.Finished) {
            // A timer already finished at start makes the activity show over the lock screen and
            // wake the display; the receiver or onStop turns this off again.
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
    }

    override fun onStop() {
        super.onStop()

        // Cleared regardless of the preference so the screen can sleep once the activity is not
        // visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 音量戻す
        if (SharedPrefs.isTouchSoundEnabled(this) && !SharedPrefs.isUseMediaVolumeEnabled(this)) {
            TouchSoundService.stopTouchAlarmVolume(this@MainActivity)
        }
        // Dropped on every stop, so lock-screen display lasts only until the activity leaves the
        // screen or the dismissal broadcast arrives.
        setShowWhenLocked(false)
        setTurnScreenOn(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; a receiver left registered would keep the
        // activity from being released.
        unregisterReceiver(broadcastReceiver)
    }
}
