/*
 * Writes app reports to Cloud Firestore. User feedback goes to one collection, and RevenueCat
 * purchase errors, with app and device details added, go to another. Each upload adds a new
 * document, suspends until the write completes, and returns true. On any exception it prints the
 * stack trace and returns false.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import android.os.Build
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import com.revenuecat.purchases.PurchasesError
import com.zalravan.ut_app.uttimer.dataclass.RevenuecatPurchaseErrorReport
import com.zalravan.ut_app.uttimer.dataclass.UserFeedback
import com.zalravan.ut_app.uttimer.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.uttimer.util.AppUtil
import java.time.Instant
import kotlinx.coroutines.tasks.await

object FirestoreService {

    private const val userFeedbacksCollectionName = "user_feedbacks"

    private const val revenuecatPurchaseErrorReportsCollectionName =
        "revenuecat_purchase_error_reports"

    private var _firestore = Firebase.firestore

    suspend fun uploadUserFeedback(userFeedback: UserFeedback): Boolean {
        return try {
            // add gives the document a generated ID, so uploading the same feedback twice stores
            // two documents.
            _firestore.collection(userFeedbacksCollectionName)
                .add(userFeedback.toFirestoreMap())
                .await()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Builds the report from the error code's number and description and the underlying message,
     * using an empty string when that message is null. It also records the app version code as an
     * Int, the device model, the SDK level as text, and the send time in epoch milliseconds.
     */
    suspend fun uploadRevenuecatPurchaseErrorReport(
        context: Context,
        situation: RevenuecatPurchaseErrorSituation,
        purchasesError: PurchasesError
    ): Boolean {
        return try {
            _firestore.collection(revenuecatPurchaseErrorReportsCollectionName)
                .add(
                    RevenuecatPurchaseErrorReport(
                        situation = situation,
                        errorCode = purchasesError.code.code,
                        errorDescription = purchasesError.code.description,
                        errorOptionalMessage = purchasesError.underlyingErrorMessage ?: "",
                        versionCode = AppUtil.getVersionCode(context).toInt(),
                        deviceModel = Build.MODEL,
                        osType = "android",
                        osVersion = Build.VERSION.SDK_INT.toString(),
                        sentAt = Instant.now().toEpochMilli()
                    ).toFirestoreMap()
                )
                .await()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
