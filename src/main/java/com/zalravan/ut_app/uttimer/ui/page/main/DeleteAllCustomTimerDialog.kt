/*
 * Shows a two-button confirmation dialog on top of AppDialog, taking its body and both button
 * labels from MainDialogLambdas.DeleteAllCustomTimerDialog. The caller controls visibility: each
 * button ends by calling onDismissRequest, and only the confirm button runs onPositiveTap first.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
fun DeleteAllCustomTimerDialog(
    onDismissRequest: () -> Unit,
    color: Color,
    onPositiveTap: () -> Unit
) {
    // The buttons sit in a full-width row with Arrangement.End, so they line up at the right edge
    // of the dialog.
    AppDialog(
        onDismissRequest = onDismissRequest,
        color = color,
        content = MainDialogLambdas.DeleteAllCustomTimerDialog.content,
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel only closes the dialog and runs no action.
                TextButton(
                    onClick = { onDismissRequest() }
                ) {
                    // Here this is the TextButton's RowScope, which the shared label lambda needs
                    // to draw inside the button.
                    MainDialogLambdas.DeleteAllCustomTimerDialog.cancelLabel(this)
                }
                // onPositiveTap runs before onDismissRequest, so the action starts before the
                // dialog is closed and callers need not close it themselves.
                TextButton(
                    onClick = {
                        onPositiveTap()
                        onDismissRequest()
                    }
                ) {
                    MainDialogLambdas.DeleteAllCustomTimerDialog.deleteAllLabel(this)
                }
            }
        }
    )
}
