package com.zalravan.ut_app.uttimer.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val AppFontSize: TextUnit = 15.6.sp
val AppSubFontSize: TextUnit = 14.4.sp
val AppBarFontSize: TextUnit = 17.2.sp
/**
 * These are in dp, unlike the sp sizes above, so they ignore the system font scale.
 */
val MainButtonFontSize: Dp = 20.dp
val MainButtonFontSize360: Dp = 24.dp
val MainButtonFontSize480: Dp = 32.dp
val MainButtonLargeFontSize360: Dp = 30.dp
val MainButtonLargeFontSize480: Dp = 40.dp
val MainPagePhoneWidthLimit: Dp = 480.dp
