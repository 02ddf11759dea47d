/*
 * Room saves each FeedbackCategory as its enum ordinal and reads it back by index, so reordering
 * constants changes the meaning of stored rows, and an out-of-range int throws.
 */
package com.zalravan.ut_app.uttimer.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.uttimer.enumclass.FeedbackCategory

class FeedbackCategoryConverter {
    @TypeConverter
    fun fromInt(feedbackCategoryInt: Int): FeedbackCategory {
        return FeedbackCategory.entries[feedbackCategoryInt]
    }
    @TypeConverter
    fun toInt(feedbackCategory: FeedbackCategory): Int {
        return feedbackCategory.ordinal
    }
}
