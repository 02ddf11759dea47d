/*
 * Checks the access manager and the prior-to-use page, both reached from the main page's settings
 * after a first run. openFromSettings agrees, skips the permission page with "not now", opens
 * settings and scrolls to the chosen item. clickOpens clicks a row and returns the action of the
 * activity it started, as recorded by Robolectric. Permission and battery states are changed
 * through shadows, then the activity is paused and resumed so the page reads them again.
 */
package com.zalravan.ut_app.uttimer.ui.page.settings

import android.Manifest
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.forgetDatabase
import com.zalravan.ut_app.uttimer.ui.appContext
import com.zalravan.ut_app.uttimer.ui.launchFirstRun
import com.zalravan.ut_app.uttimer.ui.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** J20 the access manager's permission states and settings, J23 the prior-to-use page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccessManagerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs after every test so the agreement rows stored by openFromSettings do not reach the next
     * test.
     */
    @After
    fun tearDown() = forgetDatabase()

    private fun text(id: Int) = appContext.getString(id)

    // Agrees and skips the permissions, then opens the page from the main page's settings.
    private fun openFromSettings(title: Int) {
        compose.onNodeWithText(text(R.string.txt_agree_and_use)).performClick()
        // The permission page appears only after the agreement is handled, so the test waits for
        // its button before clicking.
        compose.waitForText(text(R.string.txt_not_now))
        compose.onNodeWithText(text(R.string.txt_not_now)).performClick()
        compose.onNodeWithContentDescription(text(R.string.txt_settings)).performClick()
        // Scrolls first because the item can lie below the visible part of the settings list.
        compose.onNodeWithText(text(title)).performScrollTo().performClick()
    }

    private fun clickOpens(label: String): String? {
        compose.onNodeWithText(label).performClick()
        // Lets the click's handler run before the recorded intent is read; nextStartedActivity
        // removes it, so each call sees only its own click's intent.
        compose.waitForIdle()
        return shadowOf(appContext).nextStartedActivity.action
    }

    @Test
    fun permissionStatesFollowTheSystemSettings() {
        val scenario = launchFirstRun()
        openFromSettings(R.string.txt_access_manager)
        // At first neither permission is granted and battery optimisation still applies, so the
        // page asks for action on all three.
        compose.onNodeWithText(text(R.string.txt_action_required)).assertExists()
        compose.onAllNodesWithText(text(R.string.txt_required)).assertCountEquals(2)
        compose.onNodeWithText(text(R.string.txt_attention_needed)).assertExists()

        // Each row opens its system settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, clickOpens(text(R.string.txt_post_notification_permission)))
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, clickOpens(text(R.string.txt_alarm_and_reminder_permission)))
        assertEquals(
            Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
            clickOpens(text(R.string.txt_battery_optimization_explanation_1))
        )
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, clickOpens(text(R.string.txt_app_info)))

        // Changed there, the states follow when the page is back in front.
        fun returnToPage() = scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        shadowOf(appContext).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        returnToPage()
        // Both permissions now read granted, but the battery warning stays while optimisation
        // still applies.
        compose.onAllNodesWithText(text(R.string.txt_granted)).assertCountEquals(2)
        compose.onNodeWithText(text(R.string.txt_battery_optimization_warning)).assertExists()

        // Makes isIgnoringBatteryOptimizations report true for this package, clearing the last
        // issue.
        shadowOf(appContext.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .setIgnoringBatteryOptimizations(appContext.packageName, true)
        returnToPage()
        compose.onNodeWithText(text(R.string.txt_no_issues_with_settings)).assertExists()
        compose.onNodeWithText(text(R.string.txt_attention_needed)).assertDoesNotExist()
    }

    @Test
    fun priorToUseShowsTheNotesBeforeUseAndOpensTheTerms() {
        launchFirstRun()
        openFromSettings(R.string.txt_prior_to_use)
        compose.onNodeWithText(text(R.string.txt_when_powered_off)).assertExists()
        compose.onNodeWithText(text(R.string.txt_when_powered_off_description)).assertExists()
        compose.onNodeWithText(text(R.string.txt_tos)).performClick()
        // The versions match the default agreement versions checked in the onboarding test;
        // substring because the title is part of a longer text.
        compose.waitForText("Terms of service (version 5)", substring = true)
        // Back returns to the prior-to-use page so the privacy policy link can be clicked.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText(text(R.string.txt_privacy_policy)).performClick()
        compose.waitForText("Privacy policy (version 4)", substring = true)
    }
}
