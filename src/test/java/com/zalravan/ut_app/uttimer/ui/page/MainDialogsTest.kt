/*
 * Launches the app with one notice condition written by the prepare lambda and checks that its
 * notice shows and closes through assertClosesOn. The condition is a previous build's launch log,
 * Remote Config values, a plan status or the migration flag. tearDown also activates an empty
 * Remote Config, so values set in one test do not reach the next.
 */
package com.zalravan.ut_app.uttimer.ui.page

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalravan.ut_app.uttimer.BUILD_NUMBER
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.activateRemoteConfig
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus
import com.zalravan.ut_app.uttimer.room.AppDatabase
import com.zalravan.ut_app.uttimer.room.entity.LaunchLog
import com.zalravan.ut_app.uttimer.service.PlanStatusService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.appContext
import com.zalravan.ut_app.uttimer.ui.closeApp
import com.zalravan.ut_app.uttimer.ui.launchApp
import com.zalravan.ut_app.uttimer.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J14: each main-page notice shows when its condition holds and goes away on its button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainDialogsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun text(id: Int) = compose.onNodeWithText(appContext.getString(id))

    private fun assertClosesOn(messageId: Int, button: String) {
        text(messageId).assertExists()
        compose.onNodeWithText(button).performClick()
        text(messageId).assertDoesNotExist()
        // START confirms the main page is shown once the notice is closed.
        compose.onNodeWithText("START").assertExists()
    }

    @After
    fun tearDown() {
        closeApp()
        activateRemoteConfig(appContext, "{}")
    }

    @Test
    fun noNoticeOnAnOrdinaryStart() {
        launchApp()
        compose.onNodeWithText("START").assertExists()
        text(R.string.txt_notice).assertDoesNotExist()
        text(R.string.txt_release_note).assertDoesNotExist()
    }

    @Test
    fun releaseNotesOnTheFirstStartAfterAnUpdateOnly() {
        // A log for BUILD_NUMBER - 1 with 3 launches makes this start the first of a newer build.
        launchApp { db -> runBlocking { db.launchLogDao().insert(LaunchLog(buildNumber = BUILD_NUMBER - 1, launchCount = 3, firstLaunchedAt = 0L, lastLaunchedAt = 0L)) } }
        text(R.string.txt_release_note_210_1).assertExists()
        assertClosesOn(R.string.txt_release_note, "OK")

        // The main page counts each start; the second start of this build shows none.
        closeApp()
        lateinit var db: AppDatabase
        launchApp { db = it }
        // A count of 2 means the first launch's log outlived closeApp and the second start added
        // one.
        assertTrue(waitUntil { runBlocking { db.launchLogDao().getLaunchLogByBuildNumber(BUILD_NUMBER)?.launchCount } == 2 })
        // assertFalse over a 2 s waitUntil: the release note must not appear within that time.
        assertFalse(waitUntil(2_000) { compose.onAllNodesWithText(appContext.getString(R.string.txt_release_note)).fetchSemanticsNodes().isNotEmpty() })
    }

    @Test
    fun termsUpdatedUntilClosed() {
        // prepareApp records the agreed terms before running this lambda, so they carry the
        // version that was current before currentVersion 6 is activated.
        launchApp { activateRemoteConfig(appContext, """{"tosVersionInfo": "{\"currentVersion\":6}"}""") }
        assertClosesOn(R.string.txt_tos_and_pp_updated_message, "OK")
    }

    @Test
    fun premiumGracePeriodOnce() {
        // Passes a PlanStatus directly instead of customer info.
        launchApp { PlanStatusService.refreshPlanStatus(appContext, PlanStatus.PremiumUnavailable) }
        assertClosesOn(R.string.txt_premium_plan_expired, "OK")
        // Closing the notice records it as never to be shown again; the rate dialog below does the
        // same.
        assertTrue(SharedPrefs.isNeverShowPremiumGracePeriodDialog(appContext))
    }

    @Test
    fun rateAppWhenRemoteConfigAsks() {
        launchApp { activateRemoteConfig(appContext, """{"showRateAppDialog": true}""") }
        assertClosesOn(R.string.txt_rate_app_message, appContext.getString(R.string.txt_no_thanks))
        assertTrue(SharedPrefs.isNeverShowRateAppDialog(appContext))
    }

    @Test
    fun migrationNoticeAfterDataMigration() {
        launchApp { SharedPrefs.setShowMigrationDialog(appContext, true) }
        assertClosesOn(R.string.txt_completed, "OK")
        // Closing clears the flag, so the notice shows only once.
        assertFalse(SharedPrefs.isShowMigrationDialog(appContext))
    }
}
