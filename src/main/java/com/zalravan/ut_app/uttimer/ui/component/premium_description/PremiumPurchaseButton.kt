/*
 * Draws a full-width, pill-shaped outlined button with a transparent fill, so the background shows
 * through. It lays out a bold title on the left and a price with a chevron on the right. A click
 * goes straight to the caller's onClick, and the button keeps no state of its own.
 */
package com.zalravan.ut_app.uttimer.ui.component.premium_description

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.uttimer.ui.theme.appBarFontSize

@Composable
fun PremiumPurchaseButton(
    title: String,
    priceText: String,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onBackground
        ),
        contentPadding = PaddingValues(
            horizontal = 0.dp,
            vertical = 12.dp
        )
    ) {
        // The button's horizontal content padding is zero, so the fixed spacers in this row set
        // the side insets: 24dp before the title and 12dp after the chevron.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(24.dp))
            AppText(
                text = title,
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            // This weighted spacer takes whatever width is left after the fixed-size items are
            // measured, which pushes the price and chevron to the right edge. With a long title it
            // can shrink to zero width.
            Spacer(Modifier.weight(1f))
            // The price uses a fixed 20sp size, unlike the title, which takes the theme's
            // appBarFontSize.
            AppText(
                text = priceText,
                fontSize = 20.sp
            )
            Spacer(Modifier.width(8.dp))
            // The chevron is tinted with onSecondary rather than the button's onBackground content
            // colour, so it is coloured differently from the two texts.
            Icon(
                imageVector = FluentChevronRight24Regular,
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onSecondary
            )
            Spacer(Modifier.width(12.dp))
        }
    }
}
