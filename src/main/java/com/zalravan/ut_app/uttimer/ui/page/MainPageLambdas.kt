package com.zalravan.ut_app.uttimer.ui.page

import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.icon.FluentAdd24Regular
import com.zalravan.ut_app.uttimer.ui.icon.FluentOpen24Regular
import com.zalravan.ut_app.uttimer.ui.icon.FluentSettings24Regular

/**
 * Holds the main page's composable lambdas as single shared instances, created once when the
 * object is first used.
 */
object MainPageLambdas {

    internal val settingsIcon: @Composable () -> Unit = {
        Icon(imageVector = FluentSettings24Regular, contentDescription = stringResource(R.string.txt_settings))
    }

    /**
     * Renders each SnackbarData with the default Snackbar layout.
     */
    internal val snackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(snackbarData = snackbarData)
    }

    internal val addCustomTimerIcon: @Composable () -> Unit = {
        Icon(imageVector = FluentAdd24Regular, contentDescription = "")
    }

    internal val customTimerListIcon: @Composable () -> Unit = {
        Icon(imageVector = FluentOpen24Regular, contentDescription = "")
    }
}
