/*
 * Builds the settings screen as a vertically scrolling column of category cards, each holding rows
 * built from the settings view model's current state. Rows either flip a value in place through a
 * switch or navigate to a detail route named by a string. Switch handlers first call the view
 * model's matching change method, then apply any immediate side effect, such as a window flag,
 * touch-sound reinitialisation or a toast. The plan and ad rows read SharedPrefs,
 * PlanStatusService and AdMobService while composing, rather than the view model state.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.service.AdMobService
import com.zalravan.ut_app.uttimer.service.PlanStatusService
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.service.ToastService
import com.zalravan.ut_app.uttimer.service.TouchSoundService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppBar
import com.zalravan.ut_app.uttimer.ui.component.app.AppSwitch
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsItem
import com.zalravan.ut_app.uttimer.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.util.AppUtil
import com.zalravan.ut_app.uttimer.util.NavigationUtil
import com.zalravan.ut_app.uttimer.util.StringUtil
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue

// 설정 화면
@Composable
fun SettingsPage(navController: NavController, settingsViewModel: SettingsViewModel) {
    // The composition's context is used for string lookups, shared preferences, service calls and
    // the launch intent.
    val context = LocalContext.current
    // The page must be hosted by an Activity context, because window flags, the ad privacy form
    // and startActivity all need one; if it is not, the cast throws ClassCastException on first
    // composition.
    val activity = context as Activity

    // The padding handed to the content lambda accounts for the app bar, and it is applied before
    // the horizontal padding so the scrolling column starts below the bar.
    Scaffold(
        topBar = {
            AppBar(navController, stringResource(R.string.txt_settings))
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(horizontal = 8.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every card takes its colour from settingsCardColor in the state, and cardItems
                // here is a list with a single composable lambda that emits all of the card's rows
                // in order.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(R.string.category_timer),
                    cardItems = listOf (
                        {
                            // The subtitle comes from soundName(context) on the state, so the row
                            // shows the currently selected sound rather than a fixed description.
                            SettingsItem(
                                title = stringResource((R.string.txt_sound_volume)),
                                description = settingsViewModel.state.value.soundName(context),
                                onClick = { NavigationUtil.navigate(navController, "SoundAndVolumePage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                            // The new pre-alarm value is stored straight away; if
                            // RegistrationService reports a running timer, a long toast tells the
                            // user the setting applies from the next timer.
                            SettingsItem(
                                title = stringResource(R.string.txt_pre_alarm),
                                description = stringResource(R.string.txt_pre_alarm_description),
                                trailingContent = {
                                    AppSwitch(
                                        checked = settingsViewModel.state.value.preAlarmEnabled,
                                        onCheckedChange = { settingsViewModel.changePreAlarmEnabled(it)
                                            if (RegistrationService.getCurrentTimerStatus(context) == TimerStatus.Running) {
                                                // The toast is shown only in the Running case, so
                                                // switching while the timer is stopped or in any
                                                // other status changes the value silently.
                                                ToastService.showToast(context,  R.string.txt_settings_applied_from_next_timer, Toast.LENGTH_LONG)
                                            }
                                        }
                                    )
                                }
                            )
                            // Besides storing the choice, the handler changes the flag on this
                            // activity's window at once, so the screen-on behaviour follows the
                            // switch without waiting for a restart.
                            SettingsItem(
                                title = stringResource(R.string.txt_keep_screen_on),
                                description = stringResource(R.string.txt_keep_screen_on_description),
                                trailingContent = {
                                    AppSwitch(
                                        checked = settingsViewModel.state.value.keepScreenOnEnabled,
                                        onCheckedChange = {
                                            settingsViewModel.changeKeepScreenOnEnabled(it)
                                            if (it) {
                                                // Enabling adds FLAG_KEEP_SCREEN_ON and disabling
                                                // clears it, so the window state always matches the
                                                // last value passed to the switch.
                                                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                            } else {
                                                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                            }
                                        }
                                    )
                                }
                            )
                            // Using media volume switches the touch alarm volume handling off, and
                            // turning it back off switches that handling back on.
                            SettingsItem(
                                title = stringResource(R.string.txt_use_media_volume),
                                description = stringResource(R.string.txt_use_media_volume_description),
                                trailingContent = {
                                    AppSwitch(
                                        checked = settingsViewModel.state.value.useMediaVolumeEnabled,
                                        onCheckedChange = {
                                            settingsViewModel.changeUseMediaVolumeEnabled(it)
                                            if (it) {
                                                // Stop or start runs first, and reInit follows in
                                                // both branches, so the touch sound is rebuilt after
                                                // the volume mode has changed.
                                                TouchSoundService.stopTouchAlarmVolume(context)
                                            } else {
                                                TouchSoundService.startTouchAlarmVolume(context)
                                            }
                                            TouchSoundService.reInit(context)
                                        }
                                    )
                                }
                            )
                            // Vibration has no immediate side effect here; only the view model
                            // value changes.
                            SettingsItem(
                                title = stringResource(R.string.txt_vibrate),
                                trailingContent = {
                                    AppSwitch(
                                        checked = settingsViewModel.state.value.vibrateEnabled,
                                        onCheckedChange = { settingsViewModel.changeVibrateEnabled(it) }
                                    )
                                }
                            )
                            // The auto-stop duration is formatted by StringUtil.getSecString from
                            // the stored number of seconds, and the row navigates to the page
                            // where that value is chosen.
                            SettingsItem(
                                title = stringResource(R.string.txt_auto_stop_after),
                                description = StringUtil.getSecString(context, settingsViewModel.state.value.autoStopSecond),
                                onClick = { NavigationUtil.navigate(navController, "AutoStopSecondPage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                        },
                    )
                )
                // The buttons card shows two read-only summaries, each opening its own detail
                // page.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(R.string.category_buttons),
                    cardItems = listOf (
                        {
                            // The subtitle is chosen from the touchSoundEnabled flag, so it reads
                            // either the enabled or the disabled label.
                            SettingsItem(
                                title = stringResource(R.string.txt_touch_sound),
                                description = if (settingsViewModel.state.value.touchSoundEnabled) stringResource(R.string.txt_enabled) else stringResource(R.string.txt_disabled),
                                onClick = { NavigationUtil.navigate(navController, "TouchSoundPage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                            // Only the three SharedPrefValue button role constants have labels;
                            // any other stored value reaches the else branch and throws
                            // UnsupportedOperationException while the page composes.
                            SettingsItem(
                                title = stringResource(R.string.txt_button_role),
                                description =  when(settingsViewModel.state.value.buttonRole) {
                                    SharedPrefValue.buttonRole0 -> stringResource(R.string.txt_button_role_0)
                                    SharedPrefValue.buttonRole1 -> stringResource(R.string.txt_button_role_1)
                                    SharedPrefValue.buttonRole2 -> stringResource(R.string.txt_button_role_2)
                                    else-> throw UnsupportedOperationException()
                                },
                                onClick = { NavigationUtil.navigate(navController, "ButtonRoleSettingsPage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                        },
                    )
                )
                // The colours card mixes an in-place switch with a navigation row.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(R.string.category_colors),
                    cardItems = listOf (
                        {
                            // The dark theme switch only updates the view model; no window or
                            // activity call is made here.
                            SettingsItem(
                                title = stringResource((R.string.txt_dark_theme)),
                                trailingContent = {
                                    AppSwitch(
                                        checked = settingsViewModel.state.value.darkThemeEnabled,
                                        onCheckedChange = { settingsViewModel.changeDarkThemeEnabled(it) }
                                    )
                                }
                            )
                            // The accent colour key is mapped to a label for ten known keys, such
                            // as "light_blue" to txt_light_blue; an unknown key throws
                            // UnsupportedOperationException during composition.
                            SettingsItem(
                                title = stringResource(R.string.txt_accent_color),
                                description = when(settingsViewModel.state.value.accentColor) {
                                    "green" -> stringResource(R.string.txt_green)
                                    "light_green" -> stringResource(R.string.txt_light_green)
                                    "yellow" -> stringResource(R.string.txt_yellow)
                                    "orange" -> stringResource(R.string.txt_orange)
                                    "blue" -> stringResource(R.string.txt_blue)
                                    "light_blue" -> stringResource(R.string.txt_light_blue)
                                    "pink" -> stringResource(R.string.txt_pink)
                                    "light_pink" -> stringResource(R.string.txt_light_pink)
                                    "deep_purple" -> stringResource(R.string.txt_deep_purple)
                                    "purple" -> stringResource(R.string.txt_purple)
                                    else -> { throw UnsupportedOperationException() }
                                },
                                onClick = { NavigationUtil.navigate(navController, "AccentColorSettingsPage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                        }
                    )
                )
                // Both rows in the plan card are decided at composition time from stored plan data
                // and PlanStatusService, not from the view model state.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(R.string.category_plan),
                    cardItems = listOf(
                        {
                            // The stored integer is used as an index into PlanStatus.entries, so 0
                            // selects the first declared entry, and a value outside the range
                            // throws IndexOutOfBoundsException.
                            SettingsItem(
                                title = stringResource(R.string.txt_current_plan),
                                description = when (PlanStatus.entries[SharedPrefs.getPlanStatus(context)]) {
                                    // Premium and PremiumWithProblem show the same premium label,
                                    // so this row does not reveal the problem case.
                                    PlanStatus.Premium,
                                        PlanStatus.PremiumWithProblem -> stringResource(R.string.txt_premium_plan)
                                    // PremiumRemaining adds a second line after a newline, so the
                                    // row shows the premium label followed by the remaining-access
                                    // explanation.
                                    PlanStatus.PremiumRemaining -> stringResource(R.string.txt_premium_plan) + "\n" + stringResource(R.string.txt_premium_remaining_description)
                                    // Free and PremiumUnavailable both display as the free plan.
                                    PlanStatus.Free,
                                        PlanStatus.PremiumUnavailable -> stringResource(R.string.txt_free_plan)
                                }
                            )
                            // The row explaining the premium plan is added only while
                            // isPremiumSubscriptionContinued returns false.
                            if (!PlanStatusService.isPremiumSubscriptionContinued(context)) {
                                SettingsItem(
                                    title = stringResource(R.string.txt_about_premium_plan),
                                    description = stringResource(R.string.txt_about_premium_plan_description),
                                    onClick = { NavigationUtil.navigate(navController, "PremiumDescriptionPage") },
                                    trailingIcon = FluentChevronRight24Regular
                                )
                            }
                        },
                    )
                )
                // The permissions card always shows the access manager row, and may add an ad
                // settings row.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(R.string.category_permissions),
                    cardItems = listOf (
                        {
                            SettingsItem(
                                title = stringResource(R.string.txt_access_manager),
                                description = stringResource(R.string.txt_access_manager_description),
                                onClick = { NavigationUtil.navigate(navController, "AccessManagerPage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                            // The checks are nested, so the AdMob requirement is consulted only
                            // for users without premium access.
                            if (!PlanStatusService.hasPremiumAccess(context)) {
                                // The ad settings row appears only when AdMob reports that privacy
                                // options are required; otherwise this card holds just the access
                                // manager row.
                                if (AdMobService.isPrivacyOptionsRequirementStatusRequired()) {
                                        // Tapping the row passes the activity to
                                        // AdMobService.showPrivacyOptionsForm, which is one reason
                                        // the page needs an Activity context.
                                        SettingsItem(
                                            title = stringResource(R.string.txt_ad_settings),
                                            onClick = { AdMobService.showPrivacyOptionsForm(activity) },
                                            trailingIcon = FluentChevronRight24Regular
                                        )
                                }
                            }
                        },
                    )
                )
                // The feedback card holds a single row that navigates to the feedback form route.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(R.string.category_feedback),
                    cardItems = listOf (
                        {
                            SettingsItem(
                                title = stringResource(R.string.txt_send_feedback),
                                description = stringResource(R.string.msg_send_feedback),
                                onClick = { NavigationUtil.navigate(navController, "FeedbackFormPage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                        }
                    )
                )
                // The final card groups version information and links to static pages.
                SettingsCard(
                    cardColor = settingsViewModel.state.value.settingsCardColor,
                    category = stringResource(R.string.category_others),
                    cardItems = listOf (
                        {
                            // The version name from AppUtil is shown with a "ver." prefix, and the
                            // row has no click action.
                            SettingsItem(
                                title = stringResource(R.string.txt_app_version),
                                description = "ver." + AppUtil.getVersionName(context)
                            )
                            SettingsItem(
                                title = stringResource(R.string.txt_prior_to_use),
                                onClick = { NavigationUtil.navigate(navController, "PriorToUsePage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                            SettingsItem(
                                title = stringResource(R.string.txt_license),
                                onClick = { NavigationUtil.navigate(navController, "LicensePage") },
                                trailingIcon = FluentChevronRight24Regular
                            )
                            // Instead of using the navigation graph, this row launches an
                            // ACTION_VIEW intent for a store page; if no installed app can handle
                            // it, startActivity throws ActivityNotFoundException.
                            SettingsItem(
                                title = stringResource(R.string.txt_other_apps),
                                onClick = {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
                                    activity.startActivity(intent)
                                },
                                trailingIcon = FluentChevronRight24Regular
                            )
                        },
                    )
                )
            }
        }
    )
}
