// Stand-in for RevenueCat Purchases (billing; it would talk to RevenueCat's servers and Play
// Billing): answers "unpaid". Customer info has no entitlement, offerings hold fixed placeholder
// monthly, three-month and annual packages, a purchase fails with PurchaseNotAllowedError and a
// restore finds nothing. Only test code may change the answer, through StandInEntitlements.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import java.util.Date

enum class LogLevel { DEBUG }

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}

class Purchases private constructor() {
    companion object {
        // The app sets it; this stand-in writes no log, so nothing keeps it.
        @JvmStatic
        var logLevel: LogLevel?
            get() = null
            set(_) {}

        private var instance: Purchases? = null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases().also { instance = it }

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure has not been called")
    }
}

// The entitlements that customer info reports: empty (unpaid) in the app. Only tests set it
// (they compile as friends of this module); nothing in the app's code may.
internal object StandInEntitlements {
    @Volatile
    var all: Map<String, EntitlementInfo> = emptyMap()
}

enum class PurchasesErrorCode(val code: Int, val description: String) {
    PurchaseNotAllowedError(3, "Purchases are not allowed on this device or for this user.")
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null)

class EntitlementInfo(
    val isActive: Boolean,
    val unsubscribeDetectedAt: Date? = null,
    val billingIssueDetectedAt: Date? = null
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos)

class StoreTransaction private constructor()

class Price(val formatted: String)

class StoreProduct(val price: Price)

class Package(val product: StoreProduct)

class Offering(val monthly: Package?, val threeMonth: Package?, val annual: Package?)

class Offerings(val current: Offering?)

class PurchaseParams private constructor() {
    class Builder(activity: Activity, packageToPurchase: Package) {
        fun build() = PurchaseParams()
    }
}

private fun standInCustomerInfo() = CustomerInfo(EntitlementInfos(StandInEntitlements.all))

// A placeholder product of this stand-in (no store is asked).
private fun standInPackage(formatted: String) = Package(StoreProduct(Price(formatted)))

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit
) {
    onSuccess(standInCustomerInfo())
}

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit
) {
    val offering = Offering(
        monthly = standInPackage("$1.99"),
        threeMonth = standInPackage("$4.99"),
        annual = standInPackage("$14.99")
    )
    onSuccess(Offerings(offering))
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit = { _, _ -> },
    onSuccess: (storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) -> Unit
) {
    onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing is a stand-in in this build"), false)
}

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit
) {
    onSuccess(standInCustomerInfo())
}
