/*
 * Holds the constant values written under the keys in SharedPrefKey: a not-set marker, button role
 * numbers, identifiers for end sounds, accent color names and a few defaults. The string and
 * number constants are stored on the device as they are, so renaming one leaves values saved
 * earlier unmatched.
 */
package com.zalravan.ut_app.uttimer.sharedpref

/**
 * Shared preference の value の定数のオブジェクトクラスです。
 */
object SharedPrefValue {
    /**
     * Not set.
     */
    const val notSet = -1L

    /**
     * buttonRole
     */
    const val buttonRole0 = 0
    /**
     * Stored as plain Ints 0 to 2, so any other stored number matches none of these roles.
     */
    const val buttonRole1 = 1
    const val buttonRole2 = 2

    /**
     * 終了音
     */
    const val soundTimer1 = "timer1"
    /**
     * Each sound identifier is stored as written, so one must stay unchanged once users can select
     * it.
     */
    const val soundTimer2 = "timer2"
    const val soundTimer3 = "timer3"

    /**
     * 終了音(クラシック音楽)
     */
    const val soundEineKleine = "eine_kleine"
    const val soundForElise = "for_elise"
    const val soundFourSeasonsSpring = "four_seasons_spring"
    const val soundJoyOfMansDesiring = "joy_of_mans_desiring"
    const val soundPompAndCircumstance = "pomp_and_circumstance"
    const val soundTurkishMarchMozart = "turkish_march_mozart"
    const val soundWaltzOfTheFlowers = "waltz_of_the_flowers"
    const val soundThePlanetsJupiter = "the_planets_jupiter"
    const val soundLovesGreeting = "loves_greeting"
    const val soundAveMaria = "ave_maria"

    /**
     * 終了音(クラシック以外)
     */
    const val soundCuckooClock = "cuckoo_clock"
    const val soundRotaryPhone = "rotary_phone"

    /**
     * アクセントカラー
     */
    const val accentColorBlue = "blue"
    /**
     * Accent colors are stored as these lowercase strings, so comparisons against them are case
     * sensitive.
     */
    const val accentColorLightBlue = "light_blue"
    const val accentColorGreen = "green"
    const val accentColorLightGreen = "light_green"
    const val accentColorYellow = "yellow"
    const val accentColorOrange = "orange"
    const val accentColorPurple = "purple"
    const val accentColorDeepPurple = "deep_purple"
    const val accentColorPink = "pink"
    const val accentColorLightPink = "light_pink"

    /**
     * Defaults follow the stored types: Long for the countdown alarm duration and Int for the two
     * volume indexes.
     */
    const val defaultCountdownAlarmDuration = 0L // デフォルト値

    const val defaultSoundVolumeIndex = 2 // デフォルト値

    const val defaultTouchSoundVolumeIndex = 2 // デフォルト値
}
