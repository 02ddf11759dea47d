/*
 * Supplies two composable icon lambdas for radio options: a filled radio icon tinted with the
 * theme's primary color for the selected state, and an outlined one tinted with onBackground for
 * the unselected state.
 */
package com.zalravan.ut_app.uttimer.ui.component.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.zalravan.ut_app.uttimer.ui.icon.FluentRadioButton24Filled
import com.zalravan.ut_app.uttimer.ui.icon.FluentRadioButton24Regular

/**
 * Because these are vals on an object, each lambda is created once and every reader gets the same
 * instance.
 */
@Suppress("ktlint:standard:function-naming")
internal object SettingsRadioSelectionLambdas {
    // Icon shown for the selected radio option
    internal val selectedIcon: @Composable () -> Unit = {
        Icon(
            FluentRadioButton24Filled,
            "",
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    // Icon shown for an unselected radio option
    internal val unselectedIcon: @Composable () -> Unit = {
        Icon(
            FluentRadioButton24Regular,
            "",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}
