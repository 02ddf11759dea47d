package com.zalravan.ut_app.uttimer.ui.page

import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.icon.fluentAdd24Regular
import com.zalravan.ut_app.uttimer.ui.icon.fluentOpen24Regular
import com.zalravan.ut_app.uttimer.ui.icon.fluentSettings24Regular

/**
 * Holds the main page's composable lambdas as single shared instances, created once when the
 * object is first used.
 */
object `ComposableSingletons$MainPageKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Icon(imageVector = fluentSettings24Regular, contentDescription = stringResource(R.string.txt_settings))
    }

    /**
     * Renders each SnackbarData with the default Snackbar layout.
     */
    internal val lambda_2: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(snackbarData = snackbarData)
    }

    internal val lambda_3: @Composable () -> Unit = {
        Icon(imageVector = fluentAdd24Regular, contentDescription = "")
    }

    internal val lambda_4: @Composable () -> Unit = {
        Icon(imageVector = fluentOpen24Regular, contentDescription = "")
    }
}
