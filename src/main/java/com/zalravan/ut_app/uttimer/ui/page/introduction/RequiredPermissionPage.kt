/*
 * Shows the last onboarding page, where the user can grant the notification and exact-alarm
 * permissions before finishing setup. Both grant flags are state values built by
 * rememberStateOnResume from the check functions, and they drive the permission card and the
 * finish button's label. Tapping the notification row either launches the system request or opens
 * settings. The launcher's result is written straight into the notification flag. The finish
 * button always saves the setup flag and moves to the main page, whatever the flags hold.
 */
package com.zalravan.ut_app.uttimer.ui.page.introduction

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.zalravan.ut_app.uttimer.service.ToastService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.component.settings.SettingsCard
import com.zalravan.ut_app.uttimer.ui.page.settings.PermissionItem
import com.zalravan.ut_app.uttimer.ui.page.settings.isExactAlarmGranted
import com.zalravan.ut_app.uttimer.ui.page.settings.isPostNotificationGranted
import com.zalravan.ut_app.uttimer.ui.page.settings.openExactAlarmSettings
import com.zalravan.ut_app.uttimer.ui.page.settings.openNotificationSettings
import com.zalravan.ut_app.uttimer.ui.page.settings.rememberStateOnResume
import com.zalravan.ut_app.uttimer.ui.theme.accentColorPink
import com.zalravan.ut_app.uttimer.ui.theme.settingsCardColorLight
import com.zalravan.ut_app.uttimer.util.NavigationUtil

/**
 * The last onboarding step: the notification and alarm permissions with their state. Its button
 * completes the initial setup, granted or not, and leaves the onboarding for the main page.
 */
@Composable
fun RequiredPermissionPage(
    navController: NavController,
) {
    val context = LocalContext.current
    // Each flag starts from its check function and is read through value below; the launcher
    // callback also writes the notification flag, so it must be a writable state.
    val notificationGranted = rememberStateOnResume { isPostNotificationGranted(context) }
    val alarmGranted = rememberStateOnResume { isExactAlarmGranted(context) }
    // The launcher has to be registered during composition, not inside the click handler; its
    // callback receives true when the user grants the permission.
    val requestPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Writing the result here updates the card's granted mark and the button label at once,
        // without a fresh permission check.
        notificationGranted.value = it
        if (!it) {
            // On denial the flag stays false, so a later tap on the row launches the request
            // again.
            ToastService.showToast(context, R.string.txt_permission_not_granted, Toast.LENGTH_LONG)
        }
    }

    Scaffold(topBar = RequiredPermissionPageLambdas.appBar) {
        // The Scaffold's inner padding comes first so the content sits below the top bar, then 8
        // dp of side padding is added.
        Column(
            modifier = Modifier
                .padding(it)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = stringResource(id = R.string.txt_permission_explanation),
                modifier = Modifier
                    .padding(horizontal = 4.dp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            // weight(1f) gives this scrolling column only the height left after the text and the
            // button, so the button stays on screen while the card scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SettingsCard(
                    cardColor = settingsCardColorLight,
                    category = stringResource(id = R.string.txt_permissions),
                    cardItems = listOf {
                        // A missing notification permission is asked for; once granted, the row
                        // opens its settings.
                        PermissionItem(
                            title = stringResource(R.string.txt_post_notification_permission),
                            description = stringResource(R.string.txt_post_notification_permission_description),
                            granted = notificationGranted.value,
                            onClick = {
                                if (!notificationGranted.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    // POST_NOTIFICATIONS is a runtime permission only from Android
                                    // 13 (API 33), so older devices skip the request and go to
                                    // settings.
                                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                } else {
                                    // This branch runs when the permission is already granted or
                                    // the device is below Android 13.
                                    openNotificationSettings(context)
                                }
                            }
                        )
                        // Exact alarms have no request dialog, only their settings screen.
                        PermissionItem(
                            title = stringResource(R.string.txt_alarm_and_reminder_permission),
                            description = stringResource(R.string.txt_alarm_and_reminder_permission_description),
                            granted = alarmGranted.value,
                            onClick = { openExactAlarmSettings(context) }
                        )
                    }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Both flags true gives txt_completed; one false gives txt_not_now. Only the label
            // changes; the click does the same thing in both cases.
            AppElevatedButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(
                    if (notificationGranted.value && alarmGranted.value) R.string.txt_completed else R.string.txt_not_now
                ),
                color = accentColorPink,
                onClick = {
                    SharedPrefs.setInitialSetupCompleted(context, true)
                    // The introduction already left the back stack, so dropping this page leaves
                    // only the main page.
                    NavigationUtil.navigate(
                        navController,
                        "MainPage",
                        inclusivePageName = "RequiredPermissionPage"
                    )
                }
            )

            // Keeps an 8 dp gap between the button and the bottom edge, matching the gap above it.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
