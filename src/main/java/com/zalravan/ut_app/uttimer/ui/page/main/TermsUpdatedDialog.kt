/*
 * Builds a confirm-only dialog on top of AppDialog. The body comes from
 * MainDialogLambdas.TermsUpdatedDialog.content, and a single button sits at the end of a
 * full-width row. Pressing it runs the caller's onPositiveTap and then onDismissRequest.
 */
package com.zalravan.ut_app.uttimer.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppDialog

@Composable
fun TermsUpdatedDialog(
    onDismissRequest: () -> Unit,
    color: Color,
    onPositiveTap: () -> Unit
) {
    // Tapping outside does not dismiss this dialog, but back press still can, since
    // dismissOnBackPress keeps its default of true.
    AppDialog(
        onDismissRequest = onDismissRequest,
        color = color,
        content = MainDialogLambdas.TermsUpdatedDialog.content,
        properties = DialogProperties(dismissOnClickOutside = false)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Confirm runs before dismiss, so the caller does not have to close the dialog itself
            // inside onPositiveTap.
            TextButton(onClick = {
                onPositiveTap()

                onDismissRequest()
            }) {
                // The label lambda receives the TextButton content's RowScope as its receiver.
                MainDialogLambdas.TermsUpdatedDialog.okLabel(this)
            }
        }
    }
}
