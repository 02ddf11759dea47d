package com.zalravan.ut_app.uttimer.dataclass

import com.zalravan.ut_app.uttimer.enumclass.FeedbackCategory

/**
 * userFeedbackId and sentAt are the values the matching UserFeedbackLog row stores. usageData is
 * null when the user chose not to send it.
 */
data class UserFeedback(
    val userFeedbackId: String,
    val category: FeedbackCategory,
    val text: String,
    val usageData: Map<String, Any>?,
    val sentAt: Long
) {
    /**
     * Keys mirror the property names; a missing usageData is stored as an empty map.
     */
    fun toFirestoreMap(): Map<String, Any> {
        return mapOf(
            "userFeedbackId" to userFeedbackId,
            "category" to category,
            "text" to text,
            "usageData" to (usageData ?: emptyMap<String, Any>()),
            "sentAt" to sentAt
        )
    }
}
