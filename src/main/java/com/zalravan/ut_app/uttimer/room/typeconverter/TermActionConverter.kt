/*
 * Room saves each TermAction as its ordinal and reads it back by index, so reordering constants
 * changes stored meaning, and an out-of-range int throws.
 */
package com.zalravan.ut_app.uttimer.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.uttimer.enumclass.TermAction

class TermActionConverter {
    @TypeConverter
    fun fromInt(termActionInt: Int): TermAction {
        return TermAction.entries[termActionInt]
    }
    @TypeConverter
    fun toInt(termAction: TermAction): Int {
        return termAction.ordinal
    }
}
