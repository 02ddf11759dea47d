/*
 * Holds fixed UI sizes: body, secondary and app bar text in sp, main-button font sizes as Dp for
 * base, 360 and 480 variants, and a 480 dp phone width limit.
 */
package com.zalravan.ut_app.uttimer.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val appFontSize: TextUnit = 15.6.sp
val appSubFontSize: TextUnit = 14.4.sp
val appBarFontSize: TextUnit = 17.2.sp
val mainButtonFontSize: Dp = 20.dp
val mainButtonFontSize360: Dp = 24.dp
val mainButtonFontSize480: Dp = 32.dp
val mainButtonLargeFontSize360: Dp = 30.dp
val mainButtonLargeFontSize480: Dp = 40.dp
val mainPagePhoneWidthLimit: Dp = 480.dp
