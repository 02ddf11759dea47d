/*
 * Captures a RevenueCat purchase failure along with app version, device and OS details and a send
 * time. It then flattens them into a string-keyed map for a Firestore write.
 */
package com.zalravan.ut_app.uttimer.dataclass

import com.zalravan.ut_app.uttimer.enumclass.RevenuecatPurchaseErrorSituation

data class RevenuecatPurchaseErrorReport(
    val situation: RevenuecatPurchaseErrorSituation,
    val errorCode: Int,
    val errorDescription: String,
    val errorOptionalMessage: String,
    val versionCode: Int,
    val deviceModel: String,
    val osType: String,
    val osVersion: String,
    val sentAt: Long
) {
    /**
     * Each key matches its property name. Every value is non-null, as Map<String, Any> requires.
     * The situation is put in as the object itself, without being turned into a string.
     */
    fun toFirestoreMap(): Map<String, Any> {
        return mapOf(
            "situation" to situation,
            "errorCode" to errorCode,
            "errorDescription" to errorDescription,
            "errorOptionalMessage" to errorOptionalMessage,
            "versionCode" to versionCode,
            "deviceModel" to deviceModel,
            "osType" to osType,
            "osVersion" to osVersion,
            "sentAt" to sentAt
        )
    }
}
