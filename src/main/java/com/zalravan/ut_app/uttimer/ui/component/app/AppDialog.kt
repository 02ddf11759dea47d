/*
 * Shows a dialog whose body is a rounded card in the caller's color, with the given content
 * stacked above an optional button row. Dismissal is left to the caller through onDismissRequest,
 * and the card's text color follows the theme's onBackground.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

@Composable
fun AppDialog(
    onDismissRequest: () -> Unit,
    color: Color,
    useDefaultPadding: Boolean = true,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit,
    buttons: (@Composable () -> Unit)? = null
) {
    // This content-lambda form of AlertDialog draws no surface of its own, so the Card below
    // supplies the shape and background.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = color,
                contentColor = MaterialTheme.colorScheme.onBackground,
            )
        ) {
            // With useDefaultPadding false, all four sides get 0.dp, so content reaches the card
            // edges. Otherwise start, top and end get 24.dp, but the bottom gets only 8.dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = if (useDefaultPadding) 24.dp else 0.dp,
                        top = if (useDefaultPadding) 24.dp else 0.dp,
                        end = if (useDefaultPadding) 24.dp else 0.dp,
                        bottom = if (useDefaultPadding) 8.dp else 0.dp
                    )
            ) {
                content()

                // The 16.dp gap is added only when buttons is non-null, so a dialog with content
                // only ends right after the content.
                buttons?.let {
                    Spacer(modifier = Modifier.height(16.dp))

                    it()
                }
            }
        }
    }
}
