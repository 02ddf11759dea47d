/*
 * Exercises the main timer page: preset buttons, start, pause, resume and reset, the ad while
 * running, the premium plan without an ad, stopping a finished timer from the page or from the
 * notification, the ten-hour cap, and the short-timer notice. Every test launches the activity
 * through launchApp, which takes an optional setup block run before launch, and tearDown calls
 * closeApp. Assertions read the timer's status from RegistrationService, the stored durations and
 * plan from SharedPrefs, alarms through the shadow AlarmManager, and services, broadcasts and
 * toasts through Robolectric shadows. Presets are addressed by their text and their index among
 * equally labelled buttons.
 */
package com.zalravan.ut_app.uttimer.ui.page

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.zalravan.ut_app.uttimer.AppConstants
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.androidservice.RumblingAndroidService
import com.zalravan.ut_app.uttimer.broadcastreceiver.DismissBroadcastReceiver
import com.zalravan.ut_app.uttimer.enumclass.PlanStatus
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.ui.MainActivity
import com.zalravan.ut_app.uttimer.ui.appContext
import com.zalravan.ut_app.uttimer.ui.closeApp
import com.zalravan.ut_app.uttimer.ui.launchApp
import com.zalravan.ut_app.uttimer.ui.shadowAlarmManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** J5-J8 (duration, start, pause, resume, reset), J9-J11 (STOP) and J13 (ad) on the main page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TimerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = closeApp()

    /**
     * A getter, so each read asks RegistrationService again and sees the state after the preceding
     * click.
     */
    private val status get() = RegistrationService.getCurrentTimerStatus(appContext)

    // Button role 0: "+10" is 10 min then 10 s, "+1" is 1 min then 1 s (the same for "-").
    private fun click(text: String, index: Int = 0) = compose.onAllNodesWithText(text)[index].performClick()

    /**
     * Searches the decor view's hierarchy for a shown TextView reading "Ad". With afterFrames the
     * main looper first advances ten 16 ms steps (160 ms) and compose idles, so a removed ad's
     * view is gone before the check.
     */
    private fun adShown(scenario: ActivityScenario<MainActivity>, afterFrames: Boolean = false): Boolean {
        var shown = false
        // A removed ad's view leaves the window on a later frame.
        if (afterFrames) {
            repeat(10) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
            compose.waitForIdle()
        }
        scenario.onActivity { shown = it.window.decorView.hasShownText("Ad") }
        return shown
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a hidden ad does
     * not count.
     */
    private fun View.hasShownText(text: String): Boolean =
        (this is TextView && this.text.toString() == text && isShown) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasShownText(text) })

    @Test
    fun presetButtonsStartPauseResumeReset() {
        val scenario = launchApp()
        // With role 0: the first "+10" gives 10:00, the first "+1" 11:00, the second "+10" 11:10
        // and the second "-10" back to 11:00.
        click("+10"); click("+1"); click("+10", 1); click("-10", 1)
        compose.onNodeWithText("11:00").assertExists()

        // Read before the click, so with the later read of now the window brackets the click:
        // 660_000 ms is 11 minutes.
        val startedAt = System.currentTimeMillis()
        click("START")
        assertEquals(TimerStatus.Running, status)
        // The alarm and both pre-alarms (10 and 5 minutes before).
        val alarms = shadowAlarmManager.scheduledAlarms
        assertEquals(3, alarms.size)
        // One alarm, the main one, must fall 11 minutes after some moment between before and after
        // the click.
        assertTrue(alarms.any { it.triggerAtMs in startedAt + 660_000..System.currentTimeMillis() + 660_000 })
        compose.onNodeWithText("PAUSE").assertExists()
        assertTrue(adShown(scenario))

        click("PAUSE")
        assertEquals(TimerStatus.Paused, status)
        // Pausing cancels every scheduled alarm, pre-alarms included.
        assertTrue(shadowAlarmManager.scheduledAlarms.isEmpty())
        assertFalse(adShown(scenario, afterFrames = true))
        // While paused the presets change the remaining time.
        click("+1")
        // After running a moment, the remaining time is a little under 11:00; one more minute puts
        // it near 11:59, above 11 minutes.
        assertTrue(SharedPrefs.getPausedTimerRemainingDuration(appContext) > 11 * 60_000L)

        click("START")
        assertEquals(TimerStatus.Running, status)
        // Resuming schedules all three alarms again.
        assertEquals(3, shadowAlarmManager.scheduledAlarms.size)

        click("PAUSE")
        // The first RESET stops the timer and shows the set duration again; the second, on the
        // stopped page, clears it to 00:00.
        click("RESET")
        assertEquals(TimerStatus.NotRunning, status)
        assertTrue(shadowAlarmManager.scheduledAlarms.isEmpty())
        compose.onNodeWithText("11:00").assertExists()
        click("RESET")
        compose.onNodeWithText("00:00").assertExists()
    }

    @Test
    fun premiumPlanShowsNoAd() {
        // The setup block runs before launch, so the page starts with the premium plan.
        val scenario = launchApp { SharedPrefs.setPlanStatus(appContext, PlanStatus.Premium.ordinal) }
        click("+1")
        click("START")
        compose.onNodeWithText("PAUSE").assertExists()
        assertFalse(adShown(scenario))
    }

    @Test
    fun stopDismissesFinishedTimer() {
        // Stores a 60 s duration and starts the timer 1 s in the past, so the page opens on a
        // finished timer showing 00:00 and STOP.
        launchApp {
            SharedPrefs.setCountdownAlarmDuration(appContext, 60_000L)
            RegistrationService.start(appContext, System.currentTimeMillis() - 1_000L)
        }
        compose.onNodeWithText("00:00").assertExists()
        click("STOP")
        // nextStoppedService removes the recorded stop, which must be the ringing service's.
        assertEquals(RumblingAndroidService::class.java.name, shadowOf(appContext).nextStoppedService.component!!.className)
        assertEquals(TimerStatus.NotRunning, status)
        assertTrue(shadowOf(appContext).broadcastIntents.any { it.action == AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION })
        compose.onNodeWithText("START").assertExists()
        // After the stop the page is ready to start again with the stored 60 s duration.
        compose.onNodeWithText("01:00").assertExists()
    }

    @Test
    fun notificationDismissReturnsThePageToStart() {
        launchApp {
            SharedPrefs.setCountdownAlarmDuration(appContext, 60_000L)
            RegistrationService.start(appContext, System.currentTimeMillis() - 1_000L)
        }
        compose.onNodeWithText("STOP").assertExists()
        // The notification's Dismiss action (the auto-stop sends the same).
        appContext.sendBroadcast(Intent(appContext, DismissBroadcastReceiver::class.java))
        compose.onNodeWithText("START").assertExists()
        compose.onNodeWithText("01:00").assertExists()
    }

    @Test
    fun durationIsCappedAtTenHours() {
        // Five minutes below the maximum shows 595:00, so the maximum is 600:00. "+10" would make
        // 605:00; the page caps it at 600:00, stores the maximum and shows the limit toast.
        launchApp { SharedPrefs.setCountdownAlarmDuration(appContext, AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND - 5 * 60_000L) }
        compose.onNodeWithText("595:00").assertExists()
        click("+10")
        compose.onNodeWithText("600:00").assertExists()
        assertEquals(appContext.getString(R.string.txt_countdown_alarm_max_limit), ShadowToast.getTextOfLatestToast())
        assertEquals(AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND, SharedPrefs.getCountdownAlarmDuration(appContext))
    }

    @Test
    fun shortTimerShowsFiveSecondNotice() {
        launchApp()
        // With role 0, the second "+1" adds one second, so three clicks give 3 s, below five
        // seconds.
        repeat(3) { click("+1", 1) }
        click("START")
        assertEquals(TimerStatus.Running, status)
        compose.onNodeWithText(appContext.getString(R.string.txt_less_than_five_sec_alarm_notice)).assertExists()
    }
}
