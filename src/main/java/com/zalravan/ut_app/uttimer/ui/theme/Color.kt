/*
 * Defines the app's fixed Compose colors as top-level ARGB constants. They cover a ten-color
 * accent palette, light and dark pairs for background, text, cards and dialogs, and three message
 * backgrounds.
 */
package com.zalravan.ut_app.uttimer.ui.theme

import androidx.compose.ui.graphics.Color

// Accent Color Palette - 10 colors for theme customization
val accentColorPink = Color(0xFFE91E63)
val accentColorLightPink = Color(0xFFFF94C2)
val accentColorOrange = Color(0xFFFF9800)
val accentColorYellow = Color(0xFFFDD835)
val accentColorBlue = Color(0xFF1E88E5)
val accentColorLightBlue = Color(0xFF67DAFF)
val accentColorGreen = Color(0xFF388E3C)
val accentColorLightGreen = Color(0xFFAEE571)
val accentColorPurple = Color(0xFFAB47BC)
val accentColorDeepPurple = Color(0xFF7E57C2)

// Background colors
val backgroundColorLight = Color(0xFFFAFAFA)
val backgroundColorDark = Color(0xFF2B2B2B)
val textColorLight = Color(0xFF000000)
val textColorDark = Color(0xFFFFFFFF)

// Card colors
val settingsCardColorLight = Color(0xFFF2F2F7)
/**
 * Alpha byte 0x99 is 153 of 255, the 60% noted, so the card lets the background show through.
 */
val settingsCardColorDark = Color(0x993C3C43) // 60% 不透明度
val dialogBackgroundColorLight = Color(0xFFFAFAFA)
val dialogBackgroundColorDark = Color(0xFF424242)
// UiMessage colors
val noticeBackgroundColor = Color(0x44FFEB3B)
val dangerBackgroundColor = Color(0xFFB00020)
val successBackgroundColor = Color(0x994CAF50) // Material Green 500
