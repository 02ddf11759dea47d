/*
 * Maps each selectable alarm sound between four forms: a preference string, a list index, a raw
 * resource id and an older integer id. An entry's position in rawDataList is its index.
 * getSoundTitleList returns display titles in the same order, so the title at position i describes
 * rawDataList[i]. An unknown preference string or old id falls back to the first entry, while
 * getFileFromPrefValue throws when nothing matches.
 */
package com.zalravan.ut_app.uttimer

import android.content.res.Resources

object RawSoundUtil {


    // prefValue, RawファイルのResId, 旧ResId
    private val rawDataList = listOf(
        Triple("timer1", R.raw.timer1, 2131820559),
        Triple("timer2", R.raw.timer2, 2131820560),
        Triple("timer3", R.raw.timer3, 2131820561),
        Triple("rotary_phone", R.raw.rotary_phone, 2131820555),
        Triple("cuckoo_clock", R.raw.cuckoo_clock, 2131820545),
        Triple("ave_maria", R.raw.ave_maria, 2131820544),
        Triple("pomp_and_circumstance", R.raw.pomp_and_circumstance, 2131820553),
        Triple("joy_of_mans_desiring", R.raw.joy_of_mans_desiring, 2131820549),
        Triple("the_planets_jupiter", R.raw.the_planets_jupiter, 2131820556),
        Triple("waltz_of_the_flowers", R.raw.waltz_of_the_flowers, 2131820564),
        Triple("eine_kleine", R.raw.eine_kleine, 2131820546),
        Triple("loves_greeting", R.raw.loves_greeting, 2131820551),
        Triple("for_elise", R.raw.for_elise, 2131820547),
        Triple("four_seasons_spring", R.raw.four_seasons_spring, 2131820548),
        Triple("turkish_march_mozart", R.raw.turkish_march_mozart, 2131820563)

    )


    fun getSoundTitleList(res: Resources): List<String> {
        return listOf(
            res.getString(R.string.txt_sound_timer1),
            res.getString(R.string.txt_sound_timer2),
            res.getString(R.string.txt_sound_timer3),
            res.getString(R.string.txt_sound_rotary_phone),
            res.getString(R.string.txt_sound_cuckoo_clock),
            res.getString(R.string.txt_sound_ave_maria),
            res.getString(R.string.txt_sound_pomp_and_circumstance),
            res.getString(R.string.txt_sound_joy_of_mans_desiring),
            res.getString(R.string.txt_sound_the_planets_jupiter),
            res.getString(R.string.txt_sound_waltz_of_the_flowers),
            res.getString(R.string.txt_sound_eine_kleine),
            res.getString(R.string.txt_sound_loves_greeting),
            res.getString(R.string.txt_sound_for_elise),
            res.getString(R.string.txt_sound_four_seasons_spring),
            res.getString(R.string.txt_sound_turkish_march_mozart)
        )
    }

    /**
     * prefValue から対応するRawファイルのResIdを取得
     */
    fun getFileFromPrefValue(prefValue: String): Int {
        // first throws NoSuchElementException when no entry has this value, unlike
        // getIndexFromPrefValue.
        return rawDataList.first { it.first == prefValue }.second
    }

    /**
     * index から対応するResIdを取得
     */
    fun getFileFromIndex(index: Int): Int {
        // Valid indexes run from 0 to 14, and any other index throws IndexOutOfBoundsException.
        return rawDataList[index].second
    }

    /**
     * prefValue から対応するIndexを取得
     */
    fun getIndexFromPrefValue(prefValue: String): Int {
        // 一致するものがない場合は 0 とする
        val matches = rawDataList.filter { it.first == prefValue }
        // For example, "rotary_phone" gives 3, while an unknown value gives 0, which is the timer1
        // entry.
        return if (matches.size == 1) rawDataList.indexOf(matches.first()) else 0
    }

    /**
     * index から対応するprefValueを取得
     */
    fun getPrefValueFromIndex(index: Int): String {
        // This is the inverse of getIndexFromPrefValue for indexes 0 to 14.
        return rawDataList[index].first
    }

    /**
     * oldResId から対応するprefValueを取得
     */
    fun getPrefValueFromOldResId(oldResId: Int): String {
        val matches = rawDataList.filter { it.third == oldResId }
        // An id that no entry matches yields "timer1", the first preference value.
        return if (matches.size == 1) matches.first().first else rawDataList.first().first
    }

}
