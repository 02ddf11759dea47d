/*
 * Rings an alarm as a foreground service: it plays a looping sound and, optionally, a repeating
 * vibration, then dismisses itself after a configured number of seconds. onCreate gets the
 * vibrator and audio manager, reads the media-volume preference once and records the current
 * alarm-stream volume. onStartCommand clears any playback already running, takes audio focus, sets
 * the alarm volume, starts sound and vibration, schedules the auto-stop and goes foreground.
 * onDestroy reverses these steps. The media-volume flag decides which stream and usage are used
 * and whether the alarm volume is changed and restored.
 */
package com.zalravan.ut_app.uttimer.androidservice

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.util.SoundUtil
import com.zalravan.ut_app.uttimer.service.NotificationChannelService

class RumblingAndroidService : Service() {

    private var mediaPlayer: MediaPlayer? = null
    private lateinit var audioManager: AudioManager

    private var isUseMediaVolume: Boolean = false
    /**
     * Overwritten in onCreate with the device's own alarm volume before any change is made, and
     * written back in onDestroy.
     */
    private var deviceVolumeSnapshot: Int = 2

    /**
     * Main-looper handler that holds the pending auto-stop callback; clearing its callbacks
     * cancels the timeout.
     */
    private var autoStopHandler: Handler? = null

    private lateinit var vibrator: Vibrator
    
    private lateinit var audioFocusRequest: AudioFocusRequest


    override fun onBind(intent: Intent): IBinder? {
        // アクティビティとの連携は不要な為、固定で null
        return null
    }

    override fun onCreate() {
        super.onCreate()
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        isUseMediaVolume = SharedPrefs.isUseMediaVolumeEnabled(this)
        audioFocusRequest = AudioFocusRequest
            .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(if (isUseMediaVolume) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_ALARM)
                    .build()
            )
            .build()
        // Taken here rather than in onStartCommand, so repeated starts of the same instance still
        // restore the volume the user had before the first ring.
        deviceVolumeSnapshot = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
    }

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        // A second start while already ringing first drops the old timeout, player and vibration,
        // so two players or timers never overlap.
        if (null != mediaPlayer) {
            autoStopHandler?.removeCallbacksAndMessages(null)
            autoStopHandler = null
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            vibrator.cancel()
        }
        // Transient focus lasts only while ringing and is given back in onDestroy; playback starts
        // whatever the request returns.
        audioManager.requestAudioFocus(audioFocusRequest)

        // setStreamVolume
        if (!isUseMediaVolume) {
            // The alarm stream is forced only in alarm mode; in media mode the user's media volume
            // is left unchanged.
            val volumeIndex = SharedPrefs.getSoundVolumeIndex(this)
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volumeIndex, AudioManager.FLAG_SHOW_UI)
        }

        startPlaySound()
        startVibrate()
        val context = this
        // With an auto-stop setting of 60, the delay is 60 × 1000 = 60000 ms; after it, the
        // dismiss intent is sent and the service stops itself.
        autoStopHandler = Handler(Looper.getMainLooper()).also {
            it.postDelayed(
                {
                    AndroidServiceInternalHelper
                        .getDismissPendingIntent(context)
                        .send()
                    context.stopSelf()
                },
                (SharedPrefs.getAutoStopSecond(this).toLong() * 1000L)
            )
        }
        // From Q on, the foreground start also declares the media-playback service type; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NotificationChannelService.alarmNotificationId,
                AndroidServiceInternalHelper
                    .getNotificationBuilder(this)
                    .build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(
                NotificationChannelService.alarmNotificationId,
                AndroidServiceInternalHelper
                    .getNotificationBuilder(this)
                    .build()
            )
        }
        // A sticky restart would deliver a null intent, which the non-null intent parameter cannot
        // accept.
        return START_NOT_STICKY
    }

    private fun startPlaySound() {
        mediaPlayer = MediaPlayer()
        // The legacy stream type sets which volume control governs playback, matching the mode
        // chosen in onCreate.
        mediaPlayer?.setAudioAttributes(
            AudioAttributes.Builder().setLegacyStreamType(
                if (isUseMediaVolume) AudioManager.STREAM_MUSIC else AudioManager.STREAM_ALARM
            ).build()
        )
        mediaPlayer?.isLooping = true
        // Builds an android.resource URI from the package name and the raw resource id of the
        // chosen sound.
        mediaPlayer?.setDataSource(
            this,
            Uri.parse(
                "android.resource://$packageName/${
                    SoundUtil.getResIdBySoundContent(
                        SharedPrefs.getSoundContent(
                            this
                        )
                    )
                }"
            )
        )
        // Preparation runs asynchronously so the caller is not blocked; playback begins only once
        // the player reports it is ready.
        mediaPlayer?.setOnPreparedListener { mp -> mp.start() }
        mediaPlayer?.prepareAsync()
    }

    private fun startVibrate() {
        if (!SharedPrefs.isVibrateEnabled(this)) {
            return
        }
        if (!vibrator.hasVibrator()) {
            return
        }
        // The first timing is an off period and the second an on period: 500 ms pause, 800 ms
        // buzz, repeated until cancel().
        val effect = VibrationEffect.createWaveform(
            longArrayOf(500, 800),
            0 // repeat from index 0 until cancelled
        )
        vibrator.vibrate(effect)
    }

    @Suppress("DEPRECATION")
    override fun onDestroy() {
        super.onDestroy()
        autoStopHandler?.removeCallbacksAndMessages(null)
        mediaPlayer?.stop()
        mediaPlayer?.release()

        // restore setStreamVolume
        if (!isUseMediaVolume) {
            // The volume UI is shown only when the level actually changes back; if it already
            // equals the snapshot, flags are 0.
            audioManager.setStreamVolume(
                AudioManager.STREAM_ALARM,
                deviceVolumeSnapshot,
                if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == deviceVolumeSnapshot) 0 else AudioManager.FLAG_SHOW_UI
            )
        }

        audioManager.abandonAudioFocusRequest(audioFocusRequest)
        vibrator.cancel()
    }

}
