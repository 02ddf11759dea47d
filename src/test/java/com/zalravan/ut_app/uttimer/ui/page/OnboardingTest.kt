/*
 * Drives the app's first run under Robolectric: agreeing on the introduction, granting both
 * permissions on the permission page and finishing it, and reading a terms document from a local
 * directory. Each test starts the activity itself through launchFirstRun, and tearDown calls
 * forgetDatabase afterwards. The first test reads the stored agreements with raw SQL on the Room
 * database. It then plays the system's part through Robolectric shadows and moves the activity
 * through its lifecycle so the page checks the permissions again. The second test points the terms
 * fetch at an empty temporary directory, fills it after the first failure, and checks the retry,
 * the revised version and the language switch.
 */
package com.zalravan.ut_app.uttimer.ui.page

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.room.DatabaseProvider
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.forgetDatabase
import com.zalravan.ut_app.uttimer.ui.appContext
import com.zalravan.ut_app.uttimer.ui.launchFirstRun
import com.zalravan.ut_app.uttimer.ui.waitForText
import com.zalravan.ut_app.uttimer.waitUntil
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** J2 agree on the introduction, J3 finish the permission page, J4 a terms document. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OnboardingTest {
    /**
     * The empty rule launches no activity; it only finds, clicks and waits on the compose nodes of
     * the activity that launchFirstRun starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs after every test, failed ones included, so a test's stored rows never reach the next
     * test.
     */
    @After
    fun tearDown() = forgetDatabase()

    /**
     * Resolves strings through the app context, so the asserted text matches what the UI shows
     * under the configured qualifiers.
     */
    private fun text(id: Int) = appContext.getString(id)

    @Test
    fun agreeThenFinishPermissionPage() {
        // Kept so the test can reach the activity (onActivity) and drive its lifecycle
        // (moveToState) later.
        val scenario = launchFirstRun()
        compose.onNodeWithText(text(R.string.txt_agree_and_use)).performClick()

        // J2: one agreement per document, with the Remote Config versions (defaults 5 and 4).
        val db = DatabaseProvider.getDatabase(appContext)
        // Rebuilt on every poll because the rows are written off the test thread; clearing first
        // keeps a partial read from adding duplicates.
        val events = mutableListOf<String>()
        assertTrue(waitUntil {
            events.clear()
            // Each row becomes "type:version", and ordering by type makes the list comparable:
            // "0:5" is the row of type 0 stored with version 5. The use block closes the cursor
            // after each poll.
            db.openHelper.readableDatabase.query("SELECT type, version FROM term_events ORDER BY type").use {
                while (it.moveToNext()) events += "${it.getInt(0)}:${it.getInt(1)}"
            }
            // The poll ends once both documents have a row; waitUntil's result is asserted, so a
            // timeout fails here.
            events.size == 2
        })
        assertEquals(listOf("0:5", "1:4"), events)

        // J3: both permissions are missing at first.
        compose.waitForText(text(R.string.txt_about_permission))
        // Two "required" labels, one for each permission that is not yet granted.
        compose.onAllNodesWithText(text(R.string.txt_required)).assertCountEquals(2)
        compose.onNodeWithText(text(R.string.txt_not_now)).assertExists()

        // Notifications are asked for; the user allows them in the system dialog.
        compose.onNodeWithText(text(R.string.txt_post_notification_permission)).performClick()
        // Robolectric shows no dialog; it records the request, and the test grants the permission
        // on the shadow application before delivering the result itself, so the page sees it
        // granted when it re-checks.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        // Only the notification row changes; the exact-alarm row still reads "required".
        compose.onAllNodesWithText(text(R.string.txt_granted)).assertCountEquals(1)

        // Exact alarms open their settings screen; allowed there, the page shows it on return.
        compose.onNodeWithText(text(R.string.txt_alarm_and_reminder_permission)).performClick()
        // nextStartedActivity removes the recorded intent, so this proves the click started the
        // exact-alarm settings screen.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(appContext).nextStartedActivity.action)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // RESUMED to STARTED pauses the activity and back to RESUMED resumes it, as on returning
        // from the settings screen.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.onAllNodesWithText(text(R.string.txt_granted)).assertCountEquals(2)

        compose.onNodeWithText(text(R.string.txt_completed)).performClick()
        // The completed button stores the setup flag synchronously, or at least before this read.
        assertTrue(SharedPrefs.isInitialSetupCompleted(appContext))
        // "START" appears only once the main page is on screen.
        compose.waitForText("START")
        compose.onNodeWithText(text(R.string.txt_about_permission)).assertDoesNotExist()

        // The onboarding left the back stack: back leaves the app.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed(); assertTrue(it.isFinishing) }
    }

    @Test
    fun termsDocumentFetchRetryVersionAndLanguage() {
        // An empty storage bucket: the first fetch fails.
        val bucket = Files.createTempDirectory("bucket").toFile()
        System.setProperty("uttimer.storage.dir", bucket.path)
        // try/finally clears the system property even when an assertion fails, so later tests in
        // the same JVM read their normal storage.
        try {
            launchFirstRun()
            compose.onNodeWithText(text(R.string.txt_tos)).performClick()
            compose.waitForText(text(R.string.txt_failed_fetch))
            compose.onNodeWithText(text(R.string.txt_check_network_connection)).assertExists()

            // Creates the parent directories first; files sit at
            // terms/tos/<language>/<version>.md.
            fun put(path: String, body: String) = File(bucket, path).apply { parentFile!!.mkdirs() }.writeText(body)
            // English has the current version 5 and a newer version 6; Japanese has only version
            // 5.
            put("terms/tos/en/5.md", "ToS five")
            put("terms/tos/en/6.md", "ToS six")
            put("terms/tos/ja/5.md", "規約 第5版")
            // Clicking the failure text fetches again, now finding the files.
            compose.onNodeWithText(text(R.string.txt_failed_fetch)).performClick()
            compose.waitForText("ToS five")

            // Version 6 is already stored: it is offered as the revised version.
            compose.onNodeWithText(text(R.string.txt_revised_version_message)).assertExists()
            compose.onNodeWithText(text(R.string.txt_show_revised_version)).performClick()
            compose.onNodeWithText("ToS six").assertExists()
            compose.onNodeWithText(text(R.string.txt_show_current_version)).performClick()
            compose.onNodeWithText("ToS five").assertExists()

            compose.onNodeWithText(text(R.string.txt_switch_language)).performClick()
            compose.onNodeWithText(text(R.string.txt_switch_japanese)).performClick()
            compose.waitForText("規約 第5版")
            // No Japanese version 6 exists, so the revised-version message goes away.
            compose.onNodeWithText(text(R.string.txt_revised_version_message)).assertDoesNotExist()
        } finally {
            System.clearProperty("uttimer.storage.dir")
        }
    }
}
