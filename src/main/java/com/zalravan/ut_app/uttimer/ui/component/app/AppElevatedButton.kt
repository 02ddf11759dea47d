/*
 * Wraps an ElevatedButton with a 4.dp corner shape and a fill the caller picks or the theme's
 * primary color. Its label is white text in the app's sub font size.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.ui.theme.appSubFontSize

@Composable
fun AppElevatedButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    values: PaddingValues = ButtonDefaults.ContentPadding,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(4.dp)

    // A null color falls back to the theme's primary color. When enabled is false, the container
    // is gray at 12% alpha, whatever color was passed.
    val colors = ButtonDefaults.buttonColors(
        containerColor = color ?: MaterialTheme.colorScheme.primary,
        disabledContainerColor = Color.Gray.copy(alpha = .12f)
    )
    
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = values
    ) {
        // The label color is fixed to white, so it stays the same whether or not the button is
        // enabled.
        AppText(
            text = text,
            color = Color.White,
            fontSize = appSubFontSize
        )
    }
}
