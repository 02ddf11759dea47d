/*
 * Draws a discrete Material3 slider over an integer range in the theme's primary color; the value
 * comes in as Int and changes go out as Float.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppVolumeSlider(
    modifier: Modifier = Modifier,
    minValue: Int,
    maxValue: Int,
    value: Int,
    onValueChange: (Float) -> Unit,
) {
    // The steps value counts only the stops between the two ends, so min 0 and max 10 give 9
    // steps, which is 11 positions, one for each integer.
    Slider(
        value = value.toFloat(),
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = minValue.toFloat()..maxValue.toFloat(),
        steps = maxValue - minValue - 1,
        colors = SliderDefaults.colors(
            thumbColor = MaterialTheme.colorScheme.primary,
            activeTrackColor = MaterialTheme.colorScheme.primary
        )
    )
}
