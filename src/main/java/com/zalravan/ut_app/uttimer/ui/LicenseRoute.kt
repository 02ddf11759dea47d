/*
 * Lets LicensePage be shown by invoking a route object that captured the navigation controller and
 * settings view model when it was built.
 */
package com.zalravan.ut_app.uttimer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.page.settings.LicensePage

/**
 * Invocation is composable, so it must be called from inside a composition.
 */
class LicenseRoute(private val navController: NavHostController, private val settingsViewModel: SettingsViewModel) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        LicensePage(
            navController = navController,
            settingsViewModel = settingsViewModel
        )
    }
}
