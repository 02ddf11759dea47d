/*
 * Packages ButtonRoleSettingsPage as an invokable route: construction binds the navigation
 * controller and settings view model, and invocation composes the page with them.
 */
package com.zalravan.ut_app.uttimer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.page.settings.ButtonRoleSettingsPage

/**
 * Both properties are private vals, so a route keeps one controller and one view model for its
 * lifetime.
 */
class ButtonRoleSettingsRoute(private val navController: NavHostController, private val settingsViewModel: SettingsViewModel) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ButtonRoleSettingsPage(
            navController = navController,
            settingsViewModel = settingsViewModel
        )
    }
}
