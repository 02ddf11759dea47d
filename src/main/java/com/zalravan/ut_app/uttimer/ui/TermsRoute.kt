/*
 * Renders TermsPage for a term type chosen by an integer navigation argument, using only the
 * navigation controller.
 */
package com.zalravan.ut_app.uttimer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalravan.ut_app.uttimer.enumclass.TermType
import com.zalravan.ut_app.uttimer.ui.page.settings.TermsPage

class TermsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A null arguments bundle falls back to the TOS ordinal, while a present bundle without
        // the key yields getInt's default of 0; for example, 1 selects TermType.entries[1].
        val termTypeIndex = backStackEntry.arguments?.getInt(
            "termTypeIndex"
        ) ?: TermType.TOS.ordinal
        // The index must lie within TermType.entries, or the lookup throws
        // IndexOutOfBoundsException.
        TermsPage(
            navController = navController,
            termType = TermType.entries[termTypeIndex]
        )
    }
}
