/*
 * Renders MainPage from a composable invoke call, forwarding the navigation controller, the
 * settings view model and three further models, all captured by the constructor.
 */
package com.zalravan.ut_app.uttimer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalravan.ut_app.uttimer.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.uttimer.ui.model.CustomTimerListModel
import com.zalravan.ut_app.uttimer.ui.model.RemainingTimeModel
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.page.MainPage

/**
 * Carries five dependencies instead of the usual two; each goes to MainPage by name, so a new page
 * parameter means a new constructor parameter here.
 */
class MainRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel,
    private val countdownAlarmDurationModel: CountdownAlarmDurationModel,
    private val remainingTimeModel: RemainingTimeModel,
    private val customTimerListModel: CustomTimerListModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The same five instances are passed on every recomposition.
        MainPage(
            navController = navController,
            settingsViewModel = settingsViewModel,
            countdownAlarmDurationModel = countdownAlarmDurationModel,
            remainingTimeModel = remainingTimeModel,
            customTimerListModel = customTimerListModel
        )
    }
}
