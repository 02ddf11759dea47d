/*
 * Draws a filled, rounded Material 3 button with a bold white label whose size depends on the
 * screen width, and can play a touch sound when pressed. Each click first checks the touch-sound
 * preference through SharedPrefs and calls TouchSoundService.play only when it is enabled. It then
 * runs the caller's onClick, so the sound always starts before the caller's action.
 */
package com.zalravan.ut_app.uttimer.ui.component.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
fun MainElevatedButton(
    modifier: Modifier = Modifier,
    text: String,
    isLargeText: Boolean = false,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Screen width in dp picks the font size tier; the sizing lambda below uses this value.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    val shape = RoundedCornerShape(12.dp)
    val contentPadding = PaddingValues(4.dp)
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary
    )

    // The preference is read inside the click lambda rather than when the button is composed, so a
    // changed setting applies on the next press.
    ElevatedButton(
        modifier = modifier,
        onClick = {
            if (SharedPrefs.isTouchSoundEnabled(context)) {
                TouchSoundService.play()
            }
            onClick()
        },
        shape = shape,
        contentPadding = contentPadding,
        colors = colors
    ) {
        // Font sizes are defined in dp and converted to sp so they ignore the system font scale
        val density = LocalDensity.current
        AppText(
            text = text,
            color = Color.White,
            fontSize = with(density) {
                // Tiers are tested from widest down. At 400 dp the first branch fails and the 360
                // tier applies, using the large or normal size. Below 360 dp, isLargeText has no
                // effect.
                when {
                    screenWidth >= 480 -> if (isLargeText) mainButtonLargeFontSize480 else mainButtonFontSize480
                    screenWidth >= 360 -> if (isLargeText) mainButtonLargeFontSize360 else mainButtonFontSize360
                    else -> mainButtonFontSize
                }.toSp()
            },
            fontWeight = FontWeight.Bold
        )
    }
}
