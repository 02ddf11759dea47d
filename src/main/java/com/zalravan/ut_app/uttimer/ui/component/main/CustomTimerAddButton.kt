/*
 * Renders the tappable card that adds a custom timer, keeping a fixed 1.63:1 shape. The card holds
 * a bold localized label aligned to the start and a large "+" sign. Tapping anywhere on the card
 * calls onTap, and the caller supplies the background colour.
 */
package com.zalravan.ut_app.uttimer.ui.component.main

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.uttimer.R

@Composable
fun CustomTimerAddButton(containerColor: Color, onTap: () -> Unit) {

    val shape = RoundedCornerShape(12.dp)

    // The 3 dp padding comes after aspectRatio, so it insets the drawn card inside the 1.63:1 box
    // and leaves a gap between neighbouring cards.
    Card(
        onClick = onTap,
        modifier = Modifier
            .aspectRatio(1.63f)
            .padding(3.dp),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.6.dp)
    ) {

        Text(
            modifier = Modifier
                .fillMaxSize()
                .padding(CUSTOM_TIMER_CONTENT_PADDING),
            text = stringResource(R.string.txt_add),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start 
        )

        // The "+" drops font padding and trims line height at top and bottom, so only the glyph
        // itself is centred rather than its extra line spacing.
        Text(
            modifier = Modifier
                .fillMaxSize()
                .padding(CUSTOM_TIMER_CONTENT_PADDING),
            text = "+",
            style = MaterialTheme.typography.bodyMedium.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false), 
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    
                    trim = LineHeightStyle.Trim.Both
                )
            ),
            fontSize = MaterialTheme.typography.displaySmall.fontSize,
            fontWeight = FontWeight.ExtraBold, 
            textAlign = TextAlign.Center 
        )
    }
}
