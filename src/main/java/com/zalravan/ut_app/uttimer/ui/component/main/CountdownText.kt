/*
 * Draws countdown text in a seven-segment italic font, auto-sized up to 150, and can make it
 * blink. Blinking comes from an endlessly repeating alpha animation that is applied only when
 * animation is true.
 */
package com.zalravan.ut_app.uttimer.ui.component.main

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.component.app.AppAutoResizeText

@Composable
fun CountdownText(text: String, modifier: Modifier = Modifier, animation: Boolean = false) {

    val infiniteTransition = rememberInfiniteTransition(label = "Countdown Animation")
    // Alpha waits 120 ms, then fades from 1 to 0 over 360 ms, and plays back in reverse, so each
    // fade out or in takes 480 ms.
    val alpha = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 360, easing = LinearEasing, delayMillis = 120),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Alpha Animation"
    )
    // The transition keeps running in both cases; with animation false its value is ignored and
    // the text stays fully opaque.
    val textAlpha = if (animation) {alpha.value} else {1f}

    val font = FontFamily(
        Font(R.font.dseg7classicmini_regularitalic)
    )

    AppAutoResizeText(
        modifier = modifier,
        text = text,
        alpha = textAlpha,
        fontFamily = font,
        maxFontSizeValue = 150
    )
}
