/*
 * Shows a two-button confirmation dialog built on AppDialog, with body and labels from
 * MainDialogLambdas.DeleteCustomTimerDialog. The caller holds the visible state: both buttons call
 * onDismissRequest, and the confirm button calls onPositiveTap before that.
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
fun DeleteCustomTimerDialog(
    onDismissRequest: () -> Unit,
    color: Color,
    onPositiveTap: () -> Unit
) {
    // Dismissing from outside the dialog goes through the same onDismissRequest as Cancel, so
    // neither path triggers the action.
    AppDialog(
        onDismissRequest = onDismissRequest,
        color = color,
        content = MainDialogLambdas.DeleteCustomTimerDialog.content,
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel closes the dialog without calling onPositiveTap.
                TextButton(
                    onClick = { onDismissRequest() }
                ) {
                    // The label lambda gets the TextButton content's RowScope as its receiver.
                    MainDialogLambdas.DeleteCustomTimerDialog.cancelLabel(this)
                }
                // The order matters: onPositiveTap runs first, then onDismissRequest, so
                // confirming both performs the action and hides the dialog in one tap.
                TextButton(
                    onClick = {
                        onPositiveTap()
                        onDismissRequest()
                    }
                ) {
                    MainDialogLambdas.DeleteCustomTimerDialog.deleteLabel(this)
                }
            }
        }
    )
}
