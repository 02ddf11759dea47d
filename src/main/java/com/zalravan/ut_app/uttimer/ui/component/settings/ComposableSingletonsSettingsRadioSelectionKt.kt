package com.zalravan.ut_app.uttimer.ui.component.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.zalravan.ut_app.uttimer.ui.icon.fluentRadioButton24Filled
import com.zalravan.ut_app.uttimer.ui.icon.fluentRadioButton24Regular

/**
 * Both icons pass an empty content description. Selection shows through shape and tint: filled
 * with the primary color when selected, regular with onBackground otherwise.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSettingsRadioSelectionKt {
    // Icon shown for the selected radio option
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            fluentRadioButton24Filled,
            "",
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    // Icon shown for an unselected radio option
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            fluentRadioButton24Regular,
            "",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}
