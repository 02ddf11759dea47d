/*
 * Wraps Material3 Text with the app's defaults: the size comes from appFontSize, Noto Sans JP is
 * the fallback family, and font padding is turned off. Callers override these through parameters.
 * Each parameter is passed straight through, except that style becomes fontStyle.
 */
package com.zalravan.ut_app.uttimer.ui.component.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.theme.appFontSize

/**
 * Text is not capped in lines because maxLines defaults to Int.MAX_VALUE, and overflow Clip cuts
 * anything past the layout bounds.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = appFontSize,
    style: FontStyle? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily? = null,
    decoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // When fontFamily is null, a family of six bundled Noto Sans JP fonts is built, one file per
    // weight, so fontWeight selects the file; for example, FontWeight.Bold resolves to
    // noto_sans_jp_bold. The includeFontPadding = false setting drops the extra spacing Android
    // adds above and below the glyphs.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = style,
        fontWeight = fontWeight,
        fontFamily = fontFamily ?: FontFamily(
            Font(R.font.noto_sans_jp_black, FontWeight.Black),
            Font(R.font.noto_sans_jp_bold, FontWeight.Bold),
            Font(R.font.noto_sans_jp_light, FontWeight.Light),
            Font(R.font.noto_sans_jp_medium, FontWeight.Medium),
            Font(R.font.noto_sans_jp_regular, FontWeight.Normal),
            Font(R.font.noto_sans_jp_thin, FontWeight.Thin)),
        textDecoration = decoration,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = TextStyle(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )
}
