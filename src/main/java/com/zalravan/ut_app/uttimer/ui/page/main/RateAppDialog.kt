/*
 * Asks the user to rate the app in an AppDialog whose body comes from a shared content lambda,
 * with three choices stacked against the right edge. Rate now and No thanks each run their own
 * callback and then request dismissal. Default dialog properties apply, so outside taps and back
 * presses also end in onDismissRequest.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppDialog

@Composable
fun RateAppDialog(
    onDismissRequest: () -> Unit,
    color: Color,
    onRateNowTap: () -> Unit,
    onNoThanksTap: () -> Unit,
) = AppDialog(
    onDismissRequest = onDismissRequest,
    color = color,
    content = MainDialogLambdas.RateAppDialog.content,
) {
    // End alignment pushes each button to the right while the column stacks them top to bottom.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        TextButton(
            onClick = {
                onRateNowTap()
                onDismissRequest()
            },
        ) {
            MainDialogLambdas.RateAppDialog.rateNowLabel(this)
        }
        TextButton(
            onClick = {
                onNoThanksTap()
                onDismissRequest()
            },
        ) {
            MainDialogLambdas.RateAppDialog.noThanksLabel(this)
        }
        // Remind me later has no callback of its own, so the caller sees it exactly like an
        // outside tap or back press.
        TextButton(
            onClick = {
                onDismissRequest()
            },
        ) {
            MainDialogLambdas.RateAppDialog.remindMeLaterLabel(this)
        }
    }
}
