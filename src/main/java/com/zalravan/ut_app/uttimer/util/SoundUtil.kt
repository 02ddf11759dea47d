/*
 * Maps a sound-content key string to its raw audio resource ID, so that a stored sound name can be
 * turned into a resource reference.
 */
package com.zalravan.ut_app.uttimer.util

import com.zalravan.ut_app.uttimer.R

object SoundUtil {
    /**
     * Matching is exact and case-sensitive. Any unlisted key throws UnsupportedOperationException,
     * so every new raw sound needs a key added here before it can be resolved.
     */
    fun getResIdBySoundContent(soundContent: String): Int {
        return when (soundContent) {
            "ave_maria" -> R.raw.ave_maria
            "turkish_march_mozart" -> R.raw.turkish_march_mozart
            "rotary_phone" -> R.raw.rotary_phone
            "timer1" -> R.raw.timer1
            "timer2" -> R.raw.timer2
            "timer3" -> R.raw.timer3
            "joy_of_mans_desiring" -> R.raw.joy_of_mans_desiring
            "loves_greeting" -> R.raw.loves_greeting
            "four_seasons_spring" -> R.raw.four_seasons_spring
            "eine_kleine" -> R.raw.eine_kleine
            "cuckoo_clock" -> R.raw.cuckoo_clock
            "the_planets_jupiter" -> R.raw.the_planets_jupiter
            "pomp_and_circumstance" -> R.raw.pomp_and_circumstance
            "waltz_of_the_flowers" -> R.raw.waltz_of_the_flowers
            "for_elise" -> R.raw.for_elise
            else -> throw UnsupportedOperationException()
        }
    }
}
