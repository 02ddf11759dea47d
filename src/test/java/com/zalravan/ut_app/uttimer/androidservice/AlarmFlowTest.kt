/*
 * Drives the countdown through the app's own services under Robolectric. A helper stores an end
 * time and schedules it the way the start button does. The shadow AlarmManager then exposes each
 * scheduled PendingIntent, and a test fires one and builds the named service by hand from the
 * started intent. The tests check what follows: notifications, audio focus, self-stop after shadow
 * time passes, and the cleared state that dismissal or a boot broadcast leaves.
 */
package com.zalravan.ut_app.uttimer.androidservice

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.uttimer.AppConstants
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.broadcastreceiver.DismissBroadcastReceiver
import com.zalravan.ut_app.uttimer.enumclass.TimerStatus
import com.zalravan.ut_app.uttimer.service.AlarmManagerService
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** J7/J9/J10 (start, alarm, pre-alarms), J11 (dismiss) and J24 (boot) through the app's classes. */
@RunWith(RobolectricTestRunner::class)
class AlarmFlowTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reads the shadow's scheduled alarms as they are at that moment.
     */
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * One minute in milliseconds; the end times and pre-alarm offsets below are built from it.
     */
    private val minute = 60_000L

    /**
     * MediaInfo gives each source a 600_000 ms duration and no preparation delay.
     */
    @Before
    fun setUp() {
        // The alarm sounds are raw resources; the shadow player only needs to know they exist.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
    }

    /** What the START button does: store the end time and schedule it. */
    private fun startCountdown(endAt: Long) {
        RegistrationService.start(context, endAt)
        AlarmManagerService.setAlarmClock(context, endAt)
    }

    /**
     * single fails the test when no alarm, or more than one, has that trigger time.
     */
    private fun alarmAt(time: Long) = alarms.scheduledAlarms.single { it.triggerAtTime == time }

    /**
     * Checks every effect of a dismissal: the ringing service stopped, the status reset, no alarms
     * left and the dismissed broadcast sent.
     */
    private fun assertDismissed() {
        assertEquals(RumblingAndroidService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        assertEquals(TimerStatus.NotRunning, RegistrationService.getCurrentTimerStatus(context))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(shadowOf(context).broadcastIntents.any { it.action == AppConstants.COUNTDOWN_ALARM_DISMISSED_ACTION })
    }

    /** Fires the countdown alarm and starts the service its PendingIntent names. */
    private fun fireAlarm(endAt: Long): RumblingAndroidService {
        // The alarm clock's own PendingIntent must target a foreground service.
        val operation = alarmAt(endAt).operation!!
        assertTrue(shadowOf(operation).isForegroundService)
        operation.send()
        // Sending only records the start in the shadow context; the service is then built from
        // that same intent with startId 1.
        val intent = shadowOf(context).nextStartedService
        assertEquals(RumblingAndroidService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(RumblingAndroidService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun startSchedulesAlarmClockAndBothPreAlarms() {
        // Twenty minutes leaves both the 10 and 5 minute pre-alarms in the future.
        val endAt = Instant.now().toEpochMilli() + 20 * minute
        startCountdown(endAt)

        assertEquals(TimerStatus.Running, RegistrationService.getCurrentTimerStatus(context))
        // Three alarms: the alarm clock at endAt plus one for each pre-alarm.
        assertEquals(3, alarms.scheduledAlarms.size)
        assertEquals(RumblingAndroidService::class.java.name, shadowOf(alarmAt(endAt).operation).savedIntent.component!!.className)
        // For 10 minutes the alarm sits at endAt - 600_000 ms and carries 10 in its extra.
        for (minutes in listOf(5, 10)) {
            val intent = shadowOf(alarmAt(endAt - minutes * minute).operation).savedIntent
            assertEquals(PreAlarmAndroidService::class.java.name, intent.component!!.className)
            assertEquals(minutes, intent.getIntExtra(AppConstants.PRE_ALARM_MINUTES_EXTRA_NAME, -1))
        }
    }

    @Test
    fun shortCountdownGetsNoPreAlarms() {
        // With five minutes left, the only alarm the test expects is the end time: no pre-alarm is
        // scheduled.
        val endAt = Instant.now().toEpochMilli() + 5 * minute
        startCountdown(endAt)
        assertEquals(listOf(endAt), alarms.scheduledAlarms.map { it.triggerAtTime })
    }

    @Test
    fun alarmStartsRingingServiceWithOngoingDismissNotificationThenAutoStops() {
        val endAt = Instant.now().toEpochMilli() + 20 * minute
        startCountdown(endAt)
        val service = fireAlarm(endAt)

        // The ringing service uses foreground id 1, and the pre-alarm service uses id 2.
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("ALARM_NOTIFICATION_CHANNEL", notification.channelId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertNotNull(notification.fullScreenIntent)
        val dismiss = notification.actions.single()
        assertEquals(context.getString(R.string.txt_dismiss), dismiss.title)
        assertTrue(shadowOf(dismiss.actionIntent).isBroadcast)
        assertEquals(DismissBroadcastReceiver::class.java.name, shadowOf(dismiss.actionIntent).savedIntent.component!!.className)
        // Ringing must have requested audio focus.
        assertNotNull(shadowOf(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).lastAudioFocusRequest)

        // Nobody taps Dismiss: after the auto-stop seconds (60 by default) the service dismisses itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SharedPrefs.getAutoStopSecond(context).toLong()))
        // The service stops itself; no stop request from outside is involved.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertDismissed()
    }

    @Test
    fun dismissActionStopsServiceClearsStateAndCancelsAlarms() {
        val endAt = Instant.now().toEpochMilli() + 20 * minute
        startCountdown(endAt)
        val service = fireAlarm(endAt)

        // Sending the action's PendingIntent stands for a tap on Dismiss; idling the looper lets
        // DismissBroadcastReceiver run.
        shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertDismissed()
    }

    @Test
    fun preAlarmServicePostsItsNotificationForTenAndFiveMinutes() {
        // Each pre-alarm length is paired with the small icon its notification must show.
        for ((minutes, icon) in listOf(10 to R.drawable.ic_notification10, 5 to R.drawable.ic_notification5)) {
            val intent = Intent(context, PreAlarmAndroidService::class.java).putExtra(AppConstants.PRE_ALARM_MINUTES_EXTRA_NAME, minutes)
            val service = Robolectric.buildService(PreAlarmAndroidService::class.java, intent).create().startCommand(0, 1).get()

            // The pre-alarm service uses foreground id 2, separate from the ringing notification's
            // id 1.
            assertEquals(2, shadowOf(service).lastForegroundNotificationId)
            val notification = shadowOf(service).lastForegroundNotification
            assertEquals(context.getString(R.string.txt_ring_after_x_minutes, minutes), notification.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(icon, notification.smallIcon.resId)
            // It plays once and stops itself after 3 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(shadowOf(service).isStoppedBySelf)
        }
    }

    @Test
    fun bootCompletedClearsRunningCountdown() {
        startCountdown(Instant.now().toEpochMilli() + 20 * minute)

        // Idling delivers the boot broadcast to the app's receiver.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(TimerStatus.NotRunning, RegistrationService.getCurrentTimerStatus(context))
        // After the boot broadcast the stored alarm time reads -1.
        assertEquals(-1L, SharedPrefs.getCountdownAlarmTime(context))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
