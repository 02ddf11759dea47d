/*
 * Lays out one settings row: a weighted column holds the texts, the optional trailing parts follow
 * at their natural width, and a click handler is attached only when one is given.
 */
package com.zalravan.ut_app.uttimer.ui.component.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.appSubFontSize

/**
 * One row of a settings card: title, optional description below it, and at the end an icon and/or
 * a composable such as a switch. Without onClick the row is not clickable.
 */
@Composable
fun SettingsItem(
    title: String,
    description: String? = null,
    onClick: (() -> Unit)? = null,
    trailingIcon: ImageVector? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // clickable comes before padding, so the whole padded row is the touch target and shows the
    // ripple, not just its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the texts all the width the trailing parts leave, so a long title wraps
        // instead of pushing the icon off the row.
        Column(modifier = Modifier.weight(1f)) {
            AppText(text = title)
            description?.let {
                AppText(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSecondary,
                    fontSize = appSubFontSize
                )
            }
        }
        // The 8 dp gap appears only when something trails, so a text-only row ends without extra
        // space.
        if (trailingIcon != null || trailingContent != null) {
            Spacer(modifier = Modifier.width(8.dp))
        }
        trailingIcon?.let {
            Icon(imageVector = it, contentDescription = "", tint = MaterialTheme.colorScheme.onSecondary)
        }
        // When both an icon and trailing content are given, the icon comes first with no gap
        // between them.
        trailingContent?.invoke()
    }
}
