/*
 * Two composables render lines of premium-feature text. One pairs a 24dp icon tinted with the
 * primary colour with text in the onBackground colour. The other prints a bullet-prefixed line in
 * the onSecondary colour.
 */
package com.zalravan.ut_app.uttimer.ui.component.premium_description

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.ui.component.app.AppText

@Composable
fun PremiumDescriptionIconText(
    imageVector: ImageVector,
    text: String
) {
    // Each icon row gets 12dp of bottom padding, which spaces stacked rows apart. Centring
    // vertically lines the icon's centre up with the text's centre.
    Row(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(8.dp))
        AppText(
            text = text,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

@Composable
fun PremiumDescriptionInfoText(text: String) {
    // The text is prefixed with the ・ character as its bullet, so an input of "No ads" shows as
    // "・No ads". The 8dp of bottom padding separates consecutive lines.
    AppText(
        text = "・$text",
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.colorScheme.onSecondary
    )
}
