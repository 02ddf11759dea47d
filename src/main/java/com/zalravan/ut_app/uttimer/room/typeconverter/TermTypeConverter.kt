/*
 * Room saves each TermType as its ordinal and reads it back by index, so reordering constants
 * changes stored meaning, and an out-of-range int throws.
 */
package com.zalravan.ut_app.uttimer.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.uttimer.enumclass.TermType

class TermTypeConverter {
    @TypeConverter
    fun fromInt(termTypeInt: Int): TermType {
        return TermType.entries[termTypeInt]
    }
    @TypeConverter
    fun toInt(termType: TermType): Int {
        return termType.ordinal
    }
}
