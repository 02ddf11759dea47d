/*
 * Wraps OutlinedButton with 4 dp rounded corners and an AppText label in the sub font size. The
 * caller's modifier and onClick pass straight to the button, and the text is its only content. No
 * enabled parameter is exposed, so the button is always enabled.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.ui.theme.appSubFontSize

@Composable
fun AppOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The label takes the same primary colour as the 1 dp border.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
    ) {
        AppText(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            fontSize = appSubFontSize
        )
    }
}
