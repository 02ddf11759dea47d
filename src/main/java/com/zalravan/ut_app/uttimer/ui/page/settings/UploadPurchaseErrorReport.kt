/*
 * Suspending wrapper that forwards a RevenueCat purchase error, together with the situation it
 * occurred in, to FirestoreService for upload.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.content.Context
import com.revenuecat.purchases.PurchasesError
import com.zalravan.ut_app.uttimer.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.uttimer.service.FirestoreService

/**
 * Because it is a suspend function, it must be called from a coroutine.
 */
internal suspend fun uploadPurchaseErrorReport(
    context: Context,
    situation: RevenuecatPurchaseErrorSituation,
    purchasesError: PurchasesError
) {
    FirestoreService.uploadRevenuecatPurchaseErrorReport(
        context,
        situation,
        purchasesError
    )
}
