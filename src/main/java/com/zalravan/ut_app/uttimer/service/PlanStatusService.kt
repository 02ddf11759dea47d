/*
 * Turns RevenueCat customer info into a PlanStatus, stored as its ordinal in SharedPrefs. The
 * status-taking overload saves the new status, sets or clears a premium grace period and
 * broadcasts a change. The two access checks read only the stored ordinal, never RevenueCat.
 * fetchRevenuecatPackages wraps RevenueCat's callback offering lookup in a suspend function.
 */
package com.zalravan.ut_app.uttimer.service

import android.content.Context
import android.content.Intent
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.zalravan.ut_app.uttimer.dataclass.RevenuecatPackages
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

//  An object class that communicates with RevenueCat to get current subscription status.
object PlanStatusService {
    //  Check status of PLAN
    fun refreshPlanStatus(
        context: Context,
        customerInfo: CustomerInfo,
    ) {
        // Without the "premium_entitlement" entry, the stored status is left unchanged.
        val premiumEntitlement = customerInfo.entitlements["premium_entitlement"] ?: return

        // Unsubscribe detection wins over a billing issue, so an active entitlement with both set
        // becomes PremiumRemaining.
        if (premiumEntitlement.isActive) {
            if (premiumEntitlement.unsubscribeDetectedAt != null) {
                refreshPlanStatus(context, PlanStatus.PremiumRemaining)
            } else if (premiumEntitlement.billingIssueDetectedAt != null) {
                refreshPlanStatus(context, PlanStatus.PremiumWithProblem)
            } else {
                refreshPlanStatus(context, PlanStatus.Premium)
            }
        } else {
            // An inactive entitlement leaves a Free user as Free. Any other stored status, premium
            // or not, becomes PremiumUnavailable.
            if (SharedPrefs.getPlanStatus(context) == PlanStatus.Free.ordinal) {
                refreshPlanStatus(context, PlanStatus.Free)
            } else {
                refreshPlanStatus(context, PlanStatus.PremiumUnavailable)
            }
        }
    }

    fun refreshPlanStatus(
        context: Context,
        status: PlanStatus,
    ) {
        // The stored int is used as an index into entries, so it must be a valid ordinal or this
        // throws. It is read before the write below, so the comparison sees the old status.
        val previousPlanStatus = PlanStatus.entries[SharedPrefs.getPlanStatus(context)]
        SharedPrefs.setPlanStatus(context, status.ordinal)

        // If the status is unchanged, the grace period, the dialog flag and the broadcast are all
        // skipped. Repeated PremiumUnavailable results therefore never extend the 10-day deadline.
        if (status != previousPlanStatus) {
            if (status == PlanStatus.PremiumUnavailable) {
                //  When a premium status becomes unavailable, set a grace period of 10 days.
                SharedPrefs.setPremiumGracePeriodExpiresAt(
                    context,
                    Instant
                        .now()
                        .plus(
                            10,
                            ChronoUnit.DAYS,
                        ).toEpochMilli(),
                )
                // Allows the grace period dialog to show for this new unavailable period.
                SharedPrefs.setNeverShowPremiumGracePeriodDialog(context, false)
            } else {
                // -1 marks that there is no grace deadline, and the dialog is suppressed for every
                // status other than PremiumUnavailable.
                SharedPrefs.setPremiumGracePeriodExpiresAt(context, -1)
                SharedPrefs.setNeverShowPremiumGracePeriodDialog(context, true)
            }

            // setPackage limits the broadcast to receivers inside this app.
            val intent = Intent("PLAN_STATUS_CHANGED")
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    //  Determine if premium features are accessible
    fun hasPremiumAccess(context: Context): Boolean {
        // PremiumRemaining still grants access, because the entitlement is active until it ends.
        // Free and PremiumUnavailable do not grant access.
        val status =
            PlanStatus.entries[SharedPrefs.getPlanStatus(context)]
        return status in
            setOf(
                PlanStatus.Premium,
                PlanStatus.PremiumWithProblem,
                PlanStatus.PremiumRemaining,
            )
    }

    //  Determine if it is under a premium subscription
    fun isPremiumSubscriptionContinued(context: Context): Boolean {
        // Unlike hasPremiumAccess, this excludes PremiumRemaining, since an unsubscribe has been
        // detected.
        val status =
            PlanStatus.entries[SharedPrefs.getPlanStatus(context)]
        return status in
            setOf(
                PlanStatus.Premium,
                PlanStatus.PremiumWithProblem,
            )
    }

    //  Get the packages of the current Offering from RevenueCat
    suspend fun fetchRevenuecatPackages(): RevenuecatPackages? =
        suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.getOfferingsWith(
                onError = {
                    continuation.resume(null)
                },
                onSuccess = { offerings ->
                    val annual = offerings.current?.annual
                    val threeMonth = offerings.current?.threeMonth
                    val monthly = offerings.current?.monthly
                    if (annual == null || threeMonth == null || monthly == null) {
                        // All three packages in the current offering are required. A missing one
                        // gives null, the same result as an error.
                        continuation.resume(null)
                    } else {
                        // Each callback resumes the continuation exactly once.
                        continuation.resume(
                            RevenuecatPackages(annual, threeMonth, monthly),
                        )
                    }
                },
            )
        }
}
