/*
 * Picks the largest font size that lets a string fit on one line in the space its parent allows,
 * then draws the string once at that size. Sizes are tried from the given maximum downward in
 * steps of 2. Measurement and drawing use the same single-line, no-wrap settings, so the measured
 * text matches what is drawn.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.theme.appFontSize

@Composable
fun AppAutoResizeText(
    modifier: Modifier,
    text: String,
    alpha: Float? = null,
    fontFamily: FontFamily? = null,
    maxFontSizeValue: Int,
) {
    // BoxWithConstraints exposes the incoming constraints, which each measurement below uses as
    // the space the text must fit into.
    BoxWithConstraints(modifier) {
        val textMeasurer = rememberTextMeasurer()
        // Kept when no step fits, or when maxFontSizeValue is below 2 so the loop never runs.
        var fontSize: TextUnit = appFontSize

        // Shrink the font size in steps of 2 until the text fits on a single line
        for (size in maxFontSizeValue downTo 2 step 2) {
            // Each candidate is measured as a dp value turned into sp, so the chosen size stays
            // fixed on screen whatever font scale the user has set.
            val textLayout = textMeasurer.measure(
                AnnotatedString(text),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)).copy(
                    fontSize = with(LocalDensity.current) { size.dp.toSp() },
                    // Without a family AppText draws its Noto Sans JP regular, so that is measured.
                    fontFamily = fontFamily ?: FontFamily(Font(R.font.noto_sans_jp_regular))
                ),
                softWrap = false,
                maxLines = 1,
                density = LocalDensity.current,
                fontFamilyResolver = LocalFontFamilyResolver.current,
                constraints = constraints,
                layoutDirection = LocalLayoutDirection.current
            )
            // The first size that fits wins. With maxFontSizeValue 24, if 24 overflows and 22 does
            // not, the text is drawn at 22dp expressed in sp and smaller sizes are never tried.
            if (!textLayout.hasVisualOverflow) {
                fontSize = with(LocalDensity.current) { size.dp.toSp() }
                break
            }
        }
        // A null alpha draws the text fully opaque.
        AppText(
            text = text,
            modifier = Modifier.alpha(alpha ?: 1f),
            fontSize = fontSize,
            fontFamily = fontFamily,
            maxLines = 1,
            softWrap = false
        )
    }
}
