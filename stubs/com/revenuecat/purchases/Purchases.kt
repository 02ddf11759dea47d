// Stand-in for RevenueCat Purchases (billing; it would talk to RevenueCat's servers and Play
// Billing): answers "unpaid". Customer info has no entitlement, offerings hold fixed placeholder
// monthly, three-month and annual packages, a purchase fails with PurchaseNotAllowedError and a
// restore finds nothing. Only test code may change the answer, through StandInEntitlements.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import java.util.Date

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        private var instance: Purchases? = null

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases(configuration).also { instance = it }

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
    UnknownError(0, "An unknown error happened."),
    PurchaseCancelledError(1, "The purchase was cancelled."),
    PurchaseNotAllowedError(3, "Purchases are not allowed on this device or for this user.")
}

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val unsubscribeDetectedAt: Date? = null,
    val billingIssueDetectedAt: Date? = null
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }

    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos)

class StoreTransaction private constructor()

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreProduct(val id: String, val title: String, val description: String, val price: Price)

enum class PackageType { MONTHLY, THREE_MONTH, ANNUAL }

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(val identifier: String, val availablePackages: List<Package>) {
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
    val threeMonth: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.THREE_MONTH }
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
}

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

private fun standInCustomerInfo() = CustomerInfo(EntitlementInfos(StandInEntitlements.all))

// Placeholder products of this stand-in (no store is asked).
private fun standInPackage(type: PackageType, id: String, title: String, formatted: String, micros: Long) =
    Package("\$rc_$id", type, StoreProduct("premium_$id", title, title, Price(formatted, micros, "USD")), "default")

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
        "default",
        listOf(
            standInPackage(PackageType.MONTHLY, "monthly", "Premium (1 month)", "$1.99", 1_990_000),
            standInPackage(PackageType.THREE_MONTH, "three_month", "Premium (3 months)", "$4.99", 4_990_000),
            standInPackage(PackageType.ANNUAL, "annual", "Premium (1 year)", "$14.99", 14_990_000)
        )
    )
    onSuccess(Offerings(offering, mapOf(offering.identifier to offering)))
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
