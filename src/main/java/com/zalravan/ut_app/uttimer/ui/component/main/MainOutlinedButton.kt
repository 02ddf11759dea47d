/*
 * Draws an outlined, rounded Material 3 button with a 1 dp border and a bold label, both in the
 * primary color, with the label sized by screen width. A click reads the touch-sound preference,
 * plays TouchSoundService only when it is enabled, and then calls the caller's onClick. The sizing
 * and sound steps are the same as in MainElevatedButton but are written out separately in each
 * file.
 */
package com.zalravan.ut_app.uttimer.ui.component.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.service.TouchSoundService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.component.app.AppText
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize360
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonFontSize480
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonLargeFontSize360
import com.zalravan.ut_app.uttimer.ui.theme.mainButtonLargeFontSize480

@Composable
fun MainOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    isLargeText: Boolean = false,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Width in dp from the current configuration; it decides which font size tier the label uses.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    val shape = RoundedCornerShape(12.dp)
    val contentPadding = PaddingValues(4.dp)
    val border = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.colorScheme.primary
    )

    OutlinedButton(
        modifier = modifier,
        onClick = {
            if (SharedPrefs.isTouchSoundEnabled(context)) {
                TouchSoundService.play()
            }
            onClick()
        },
        shape = shape,
        contentPadding = contentPadding,
        border = border
    ) {
        // Font sizes are defined in dp and converted to sp so they ignore the system font scale
        val density = LocalDensity.current
        AppText(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            fontSize = with(density) {
                when {
                    // The first matching branch wins: a 500 dp screen takes the 480 tier, while a
                    // 359 dp screen falls to mainButtonFontSize whatever isLargeText is.
                    screenWidth >= 480 -> if (isLargeText) mainButtonLargeFontSize480 else mainButtonFontSize480
                    screenWidth >= 360 -> if (isLargeText) mainButtonLargeFontSize360 else mainButtonFontSize360
                    else -> mainButtonFontSize
                }.toSp()
            },
            fontWeight = FontWeight.Bold
        )
    }
}
