/*
 * Drives PlanStatusService.refreshPlanStatus with the customer info that Purchases returns after
 * StandInEntitlements.all is set, then reads the outcome from SharedPrefs. gracePeriodBranches is
 * one sequence: each refresh starts from the status the previous one left, so reordering its calls
 * changes what is expected.
 */
package com.zalravan.ut_app.uttimer.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.StandInEntitlements
import com.revenuecat.purchases.getCustomerInfoWith
import com.zalravan.ut_app.uttimer.AppConstants
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J26: the plan status follows the billing answer. */
@RunWith(RobolectricTestRunner::class)
class PlanStatusServiceTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Clears the entitlement map so one test's answer is not seen by the next.
        StandInEntitlements.all = emptyMap()
    }

    /**
     * The status is stored as an ordinal into PlanStatus.entries, so reordering that enum changes
     * what stored numbers mean.
     */
    private fun status() = PlanStatus.entries[SharedPrefs.getPlanStatus(context)]

    /** What MyApplication.onCreate does with the billing answer. */
    private fun refresh(entitlement: EntitlementInfo?) {
        // null gives an empty map with no "premium_entitlement" entry at all. That leaves the
        // status unchanged, as the last step of gracePeriodBranches shows.
        StandInEntitlements.all = entitlement?.let { mapOf("premium_entitlement" to it) } ?: emptyMap()
        Purchases.sharedInstance.getCustomerInfoWith { PlanStatusService.refreshPlanStatus(context, it) }
    }

    /**
     * Each true flag adds a date of now; a false flag leaves it null.
     */
    private fun premium(active: Boolean, unsubscribed: Boolean = false, billingIssue: Boolean = false) =
        EntitlementInfo(active, if (unsubscribed) Date() else null, if (billingIssue) Date() else null)

    @Test
    fun unpaidStandInKeepsFreeAndPaidEntitlementGivesPremium() {
        // MyApplication.onCreate already asked the stand-in, which answers unpaid.
        assertEquals(PlanStatus.Free, status())
        assertFalse(PlanStatusService.hasPremiumAccess(context))

        refresh(premium(active = true))

        assertEquals(PlanStatus.Premium, status())
        assertTrue(PlanStatusService.hasPremiumAccess(context))
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == AppConstants.PLAN_STATUS_CHANGED_ACTION })
    }

    @Test
    fun gracePeriodBranches() {
        refresh(premium(active = false))
        assertEquals("an inactive entitlement keeps a free user free", PlanStatus.Free, status())
        assertEquals(-1L, SharedPrefs.getPremiumGracePeriodExpiresAt(context))

        refresh(premium(active = true))
        // An inactive answer gives PremiumUnavailable with a grace period only after Premium; from
        // Free it stays Free.
        refresh(premium(active = false))
        assertEquals(PlanStatus.PremiumUnavailable, status())
        val expiresAt = SharedPrefs.getPremiumGracePeriodExpiresAt(context)
        val tenDays = Instant.now().plus(10, ChronoUnit.DAYS).toEpochMilli()
        // The window allows up to a minute between the refresh and the reading of tenDays.
        assertTrue(expiresAt in tenDays - 60_000..tenDays)
        assertFalse(SharedPrefs.isNeverShowPremiumGracePeriodDialog(context))
        assertFalse(PlanStatusService.hasPremiumAccess(context))

        refresh(premium(active = false))
        assertEquals("a repeated answer does not push the grace period out", expiresAt, SharedPrefs.getPremiumGracePeriodExpiresAt(context))

        refresh(premium(active = true, unsubscribed = true, billingIssue = true))
        // Active but unsubscribed gives PremiumRemaining, clears the grace period and turns off
        // its dialog. It is not continued because it was unsubscribed.
        assertEquals(PlanStatus.PremiumRemaining, status())
        assertEquals(-1L, SharedPrefs.getPremiumGracePeriodExpiresAt(context))
        assertTrue(SharedPrefs.isNeverShowPremiumGracePeriodDialog(context))
        assertFalse(PlanStatusService.isPremiumSubscriptionContinued(context))

        refresh(premium(active = true, billingIssue = true))
        // A billing issue without an unsubscribe still counts as continued.
        assertEquals(PlanStatus.PremiumWithProblem, status())
        assertTrue(PlanStatusService.isPremiumSubscriptionContinued(context))

        refresh(null)
        assertEquals("no entitlement entry leaves the status as it is", PlanStatus.PremiumWithProblem, status())
    }
}
