package com.zalravan.ut_app.uttimer.ui.theme

import androidx.compose.ui.graphics.Color

// Accent Color Palette - 10 colors for theme customization
val AccentColorPink = Color(0xFFE91E63)
val AccentColorLightPink = Color(0xFFFF94C2)
val AccentColorOrange = Color(0xFFFF9800)
val AccentColorYellow = Color(0xFFFDD835)
val AccentColorBlue = Color(0xFF1E88E5)
val AccentColorLightBlue = Color(0xFF67DAFF)
val AccentColorGreen = Color(0xFF388E3C)
val AccentColorLightGreen = Color(0xFFAEE571)
val AccentColorPurple = Color(0xFFAB47BC)
val AccentColorDeepPurple = Color(0xFF7E57C2)

// Background colors
val BackgroundColorLight = Color(0xFFFAFAFA)
val BackgroundColorDark = Color(0xFF2B2B2B)
val TextColorLight = Color(0xFF000000)
val TextColorDark = Color(0xFFFFFFFF)

// Card colors
val SettingsCardColorLight = Color(0xFFF2F2F7)
/**
 * The alpha byte 0x99 is 153 of 255, so the dark card tints whatever lies behind it.
 */
val SettingsCardColorDark = Color(0x993C3C43) // 60% 不透明度
val DialogBackgroundColorLight = Color(0xFFFAFAFA)
val DialogBackgroundColorDark = Color(0xFF424242)
// UiMessage colors
val NoticeBackgroundColor = Color(0x44FFEB3B)
val DangerBackgroundColor = Color(0xFFB00020)
/**
 * The alpha byte 0x99 makes this about 60% opaque.
 */
val SuccessBackgroundColor = Color(0x994CAF50) // Material Green 500
