/*
 * Wraps PremiumDescriptionPage in a route object; the navigation controller and settings view
 * model passed to the constructor are forwarded on every composable invocation.
 */
package com.zalravan.ut_app.uttimer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel
import com.zalravan.ut_app.uttimer.ui.page.settings.PremiumDescriptionPage

class PremiumDescriptionRoute(private val navController: NavHostController, private val settingsViewModel: SettingsViewModel) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Named arguments tie this call to the page's parameter names rather than their order.
        PremiumDescriptionPage(
            navController = navController,
            settingsViewModel = settingsViewModel
        )
    }
}
