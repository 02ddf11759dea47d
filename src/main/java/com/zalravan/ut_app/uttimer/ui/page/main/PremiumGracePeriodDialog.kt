/*
 * Shows the premium grace-period notice in an AppDialog whose body comes from a shared content
 * lambda, followed by one right-aligned confirm button. The button runs the caller's action and
 * then asks for dismissal. Tapping outside cannot close this dialog.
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
import androidx.compose.ui.window.DialogProperties
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppDialog

@Composable
fun PremiumGracePeriodDialog(
    onDismissRequest: () -> Unit,
    color: Color,
    onPositiveTap: () -> Unit,
) = AppDialog(
    onDismissRequest = onDismissRequest,
    color = color,
    content = MainDialogLambdas.PremiumGracePeriodDialog.content,
    properties = DialogProperties(
        dismissOnClickOutside = false,
    ),
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        TextButton(
            onClick = {
                onPositiveTap()
                onDismissRequest()
            },
        ) {
            // The label lambda expects the button content's RowScope as its receiver, passed here
            // as this.
            MainDialogLambdas.PremiumGracePeriodDialog.okLabel(this)
        }
    }
}
