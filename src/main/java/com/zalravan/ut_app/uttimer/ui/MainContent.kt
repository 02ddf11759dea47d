/*
 * Builds the navigation graph and, after it, a one-time notice dialog. The start page depends on
 * initialSetupCompleted; every route gets the navigation controller and most also get the shared
 * settings view model. Most routes are factory functions whose result is invoked with the
 * AnimatedContentScope and the back stack entry, while the introduction and permission pages are
 * called directly. The dialog is driven by showMigrationDialog, and closing it clears that state
 * and the stored flag together.
 */
package com.zalravan.ut_app.uttimer.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.enumclass.Route
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppDialog
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.uttimer.ui.model.CustomTimerListModel
import com.zalravan.ut_app.uttimer.ui.model.RemainingTimeModel
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.page.IntroductionPage
import com.zalravan.ut_app.uttimer.ui.page.introduction.RequiredPermissionPage
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize
import kotlinx.coroutines.CoroutineScope

/**
 * The app's navigation host: every page of Route is registered here.
 */
@Composable
fun MainContent(
    context: Context,
    settingsViewModel: SettingsViewModel,
    lifecycleOwner: LifecycleOwner,
    initialSetupCompleted: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    activity: Activity,
    showMigrationDialog: MutableState<Boolean>,
    isShowKeepProductDialog: MutableState<Boolean>,
    isShowButtonRoleSettingsDialog: MutableState<Boolean>,
    isShowResetButtonRoleSettingsDialog: MutableState<Boolean>
) {
    // The controller is remembered across recompositions, and every route receives it to navigate.
    val navController = rememberNavController()
    // Taken here, where the activity is the view-model store owner, so Hilt's factory builds them
    // and MainRoute gets the same instances each time the main page is shown.
    val countdownAlarmDurationModel: CountdownAlarmDurationModel = viewModel()
    val remainingTimeModel: RemainingTimeModel = viewModel()
    val customTimerListModel: CustomTimerListModel = viewModel()

    // Before the initial setup is done the app opens on the introduction page, afterwards on the
    // main page.
    NavHost(
        navController = navController,
        startDestination = if (initialSetupCompleted.value) Route.MainPage.name else Route.IntroductionPage.name
    ) {
        // Destinations are the Route constants' names, so navigation must use Route.X.name
        // exactly; navigating to a name not registered here throws. Only this route receives the
        // three models above.
        composable(Route.MainPage.name) { MainRoute(navController, settingsViewModel, countdownAlarmDurationModel, remainingTimeModel, customTimerListModel)(this, it) }
        composable(Route.SortCustomTimerPage.name) { SortCustomTimerRoute(navController, settingsViewModel)(this, it) }
        composable(Route.SettingsPage.name) { SettingsRoute(navController, settingsViewModel)(this, it) }
        composable(Route.InAppSoundSelectPage.name) { InAppSoundSelectRoute(navController, settingsViewModel)(this, it) }
        composable(Route.AutoStopSecondPage.name) { AutoStopSecondRoute(navController, settingsViewModel)(this, it) }
        composable(Route.TouchSoundPage.name) { TouchSoundRoute(navController, settingsViewModel)(this, it) }
        composable(Route.ButtonRoleSettingsPage.name) { ButtonRoleSettingsRoute(navController, settingsViewModel)(this, it) }
        composable(Route.PremiumDescriptionPage.name) { PremiumDescriptionRoute(navController, settingsViewModel)(this, it) }
        composable(Route.LicensePage.name) { LicenseRoute(navController, settingsViewModel)(this, it) }
        // The introduction and permission pages are plain composables taking only the controller,
        // unlike the route factories around them.
        composable(Route.IntroductionPage.name) { IntroductionPage(navController) }
        composable(Route.SoundAndVolumePage.name) { SoundAndVolumeRoute(navController, settingsViewModel)(this, it) }
        composable(Route.AccentColorSettingsPage.name) { AccentColorSettingsRoute(navController, settingsViewModel)(this, it) }
        composable(Route.AccessManagerPage.name) { AccessManagerRoute(navController, settingsViewModel)(this, it) }
        composable(Route.FeedbackFormPage.name) { FeedbackFormRoute(navController, settingsViewModel)(this, it) }
        composable(Route.PriorToUsePage.name) { PriorToUseRoute(navController, settingsViewModel)(this, it) }
        // The term type travels as an Int path segment, so a destination such as TermsPage/1 opens
        // with termTypeIndex = 1 in the back stack entry passed to TermsRoute.
        composable(
            "${Route.TermsPage.name}/{termTypeIndex}",
            arguments = listOf(navArgument("termTypeIndex") { type = NavType.IntType })
        ) { TermsRoute(navController)(this, it) }
        composable(Route.RequiredPermissionPage.name) { RequiredPermissionPage(navController) }
    }

    // Set by MyPackageReplacedBroadcastReceiver after it migrated the old version's data; shown
    // once over whatever page is open.
    if (showMigrationDialog.value) {
        // Clears the stored flag as well as the state, so the flag in SharedPrefs no longer asks
        // for the dialog; the same lambda serves the OK button and a dismiss from outside.
        val close = {
            SharedPrefs.setShowMigrationDialog(context, false)
            showMigrationDialog.value = false
        }
        AppDialog(
            onDismissRequest = close,
            color = settingsViewModel.state.value.dialogBackgroundColor,
            content = {
                AppText(stringResource(R.string.txt_notice), fontSize = appBarFontSize, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                AppText(stringResource(R.string.txt_completed))
            }
        ) {
            // The single OK button is right-aligned and runs close, so either way of leaving the
            // dialog clears both flags.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = close) { AppText("OK") }
            }
        }
    }
}
