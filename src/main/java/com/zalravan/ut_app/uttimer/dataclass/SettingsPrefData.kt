/*
 * Holds one snapshot of the timer's user settings and derives the theme colours and the
 * time-adjust button layout from it. Every derived property is computed once when the object is
 * built, so an unknown accent or button-role value throws right away rather than at first use.
 * Only the sound's display name is resolved later, because it needs a Context for string lookup.
 */
package com.zalravan.ut_app.uttimer.dataclass

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.ui.theme.*
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefValue

data class SettingsPrefData(
    val soundContent: String,
    val soundVolumeIndex: Int,
    val preAlarmEnabled: Boolean,
    val keepScreenOnEnabled: Boolean,
    val useMediaVolumeEnabled: Boolean,
    val vibrateEnabled: Boolean,
    val autoStopSecond: Int,
    val touchSoundEnabled: Boolean,
    val touchSoundVolumeIndex: Int,
    val buttonRole: Int,
    val darkThemeEnabled: Boolean,
    val accentColor: String,
) {

    /**
     * Maps the stored accent key to a theme colour. Any key not listed here throws
     * UnsupportedOperationException during construction.
     */
    val primaryColor: Color = when (accentColor) {
        "orange" -> accentColorOrange
        "purple" -> accentColorPurple
        "yellow" -> accentColorYellow
        "deep_purple" -> accentColorDeepPurple
        "light_blue" -> accentColorLightBlue
        "light_pink" -> accentColorLightPink
        "blue" -> accentColorBlue
        "pink" -> accentColorPink
        "green" -> accentColorGreen
        "light_green" -> accentColorLightGreen
        else -> throw UnsupportedOperationException()
    }
    /**
     * Background, text, card and dialog colours all switch together on the single dark-theme flag.
     */
    val backgroundColor = if (darkThemeEnabled) backgroundColorDark else backgroundColorLight
    val onBackgroundColor = if (darkThemeEnabled) textColorDark else textColorLight
    /**
     * Same colour as the main text but at 54% opacity, used for secondary text.
     */
    val onSecondaryColor = onBackgroundColor.copy(alpha = 0.54f)
    val settingsCardColor  = if (darkThemeEnabled) settingsCardColorDark else settingsCardColorLight
    val dialogBackgroundColor  = if (darkThemeEnabled) dialogBackgroundColorDark else dialogBackgroundColorLight

    /**
     * The eight labels pair by index with buttonMillisecondList: the first four add time and the
     * last four subtract it. The same label can mean different units. For buttonRole0, index 0
     * "+10" is 600000 ms (ten minutes) but index 2 "+10" is 10000 ms (ten seconds).
     */
    val buttonTextList = when (buttonRole) {
        SharedPrefValue.buttonRole0 -> listOf("+10", "+1", "+10", "+1", "-10", "-1", "-10", "-1")
        SharedPrefValue.buttonRole1 -> listOf("+10", "+1", "+10", "+5", "-10", "-1", "-10", "-5")
        SharedPrefValue.buttonRole2 -> listOf("+1", "+10", "+5", "+1", "-1", "-10", "-5", "-1")
        else -> throw UnsupportedOperationException()
    }
    /**
     * The values are declared as List<Long>, so the integer literals are typed as Long. For
     * buttonRole2, index 0 "+1" adds 60000 ms, which is one minute.
     */
    val buttonMillisecondList: List<Long> = when (buttonRole) {
        SharedPrefValue.buttonRole0 -> listOf(600000, 60000, 10000, 1000, -600000, -60000, -10000, -1000)
        SharedPrefValue.buttonRole1 -> listOf(600000, 60000, 10000, 5000, -600000, -60000, -10000, -5000)
        SharedPrefValue.buttonRole2 -> listOf(60000, 10000, 5000, 1000, -60000, -10000, -5000, -1000)
        else -> throw UnsupportedOperationException()
    }

    /**
     * Returns the localised title for the stored sound key. An unrecognised key throws
     * UnsupportedOperationException.
     */
    fun soundName(context: Context): String {
        return when (soundContent) {
            "ave_maria"                -> context.getString(R.string.txt_sound_ave_maria)
            "turkish_march_mozart"     -> context.getString(R.string.txt_sound_turkish_march_mozart)
            "rotary_phone"               -> context.getString(R.string.txt_sound_rotary_phone)
            "timer1"                   -> context.getString(R.string.txt_sound_timer1)
            "timer2"                   -> context.getString(R.string.txt_sound_timer2)
            "timer3"                   -> context.getString(R.string.txt_sound_timer3)
            "joy_of_mans_desiring"     -> context.getString(R.string.txt_sound_joy_of_mans_desiring)
            "loves_greeting"           -> context.getString(R.string.txt_sound_loves_greeting)
            "four_seasons_spring"      -> context.getString(R.string.txt_sound_four_seasons_spring)
            "eine_kleine"              -> context.getString(R.string.txt_sound_eine_kleine)
            "cuckoo_clock"               -> context.getString(R.string.txt_sound_cuckoo_clock)
            "the_planets_jupiter"      -> context.getString(R.string.txt_sound_the_planets_jupiter)
            "pomp_and_circumstance"  -> context.getString(R.string.txt_sound_pomp_and_circumstance)
            "waltz_of_the_flowers"     -> context.getString(R.string.txt_sound_waltz_of_the_flowers)
            "for_elise"                -> context.getString(R.string.txt_sound_for_elise)
            else -> throw UnsupportedOperationException()
        }
    }

}
