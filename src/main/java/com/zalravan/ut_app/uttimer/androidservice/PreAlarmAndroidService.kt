/*
 * Foreground service that plays the pre-alarm sound once, optionally vibrates, then stops itself.
 * onCreate reads the media-volume setting and saves the current alarm-stream volume.
 * onStartCommand posts the notification, takes transient audio focus, applies the app's alarm
 * volume and prepares the player asynchronously. The prepared callback starts the sound and
 * vibration and schedules stopSelf three seconds later. onDestroy releases the player, restores
 * the saved volume and gives up focus.
 */
package com.zalravan.ut_app.uttimer.androidservice

import android.app.Service
import android.content.Context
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

import com.zalravan.ut_app.uttimer.AppConstants.PRE_ALARM_MINUTES_EXTRA_NAME
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs
import com.zalravan.ut_app.uttimer.service.NotificationChannelService

//プレアラームの音と振動を鳴らすフォアグラウンドサービス
class PreAlarmAndroidService : Service() {

    //サウンドの再生と振動で使用するクラス
    private lateinit var vibrator: Vibrator
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var audioManager: AudioManager
    /**
     * Read once in onCreate, so a settings change while the service is alive does not switch
     * streams. It decides the focus usage, the player stream, and whether the alarm volume is
     * overwritten and restored.
     */
    private var isUseMediaVolume = false
    private lateinit var audioFocusRequest: AudioFocusRequest

    /**
     * The initial 2 is replaced in onCreate by the real alarm-stream volume before it is ever
     * used.
     */
    private var deviceVolumeSnapshot = 2

    override fun onCreate() {
        super.onCreate()

        vibrator = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        //メディア音量を使うかどうかをサービス開始時点で読み込む
        isUseMediaVolume = SharedPrefs.isUseMediaVolumeEnabled(context = this)
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(if (isUseMediaVolume) AudioAttributes.USAGE_MEDIA else AudioAttributes.USAGE_ALARM)
                .build())
            .build()

        // Captured before onStartCommand changes the alarm volume, so onDestroy can put back the
        // user's level. A second start on the same instance keeps this first snapshot.
        deviceVolumeSnapshot = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        //アラームの分数
        val preAlarmMinutesExtra = intent.getIntExtra(PRE_ALARM_MINUTES_EXTRA_NAME, -1)
        val notification = AndroidServiceInternalHelper.getPreAlarmNotificationBuilder(this, preAlarmMinutesExtra)

        // The three-argument startForeground with a service type exists only from Android 10. The
        // pre-alarm notification id identifies this service's notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NotificationChannelService.preAlarmNotificationId,
                notification.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(NotificationChannelService.preAlarmNotificationId, notification.build())
        }

        //オーディオフォーカスを取得する
        audioManager.requestAudioFocus(audioFocusRequest)

        //アラーム音量を使う場合はアプリで設定した音量にする
        if(!isUseMediaVolume) {
            val alarmVolumeIndex = SharedPrefs.getSoundVolumeIndex(this)
            // Flags 0 means no volume UI or sound is shown while the level changes.
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmVolumeIndex, 0)
        }

        // A start within the previous run's stop delay replaces its player, so that one is released.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(if (isUseMediaVolume) AudioManager.STREAM_MUSIC else AudioManager.STREAM_ALARM)
                    .build()
            )
        }
        mediaPlayer?.isLooping = false
        mediaPlayer?.setDataSource(
            this,
            Uri.parse("android.resource://$packageName/${R.raw.pre_alarm}")
        )
        // Playback, vibration and the stop timer all wait until preparation completes.
        mediaPlayer?.setOnPreparedListener {

            //mediaplayerの起動
            it.start()

            //バイブレーション起動
            startVibrate()

            //3秒後にサービスを終了する
            Handler(Looper.getMainLooper()).postDelayed({
                // stopSelf() without a start id stops the service regardless of any later start.
                stopSelf()
            }, 3000)
        }
        mediaPlayer?.prepareAsync()

        // START_NOT_STICKY: the system does not recreate the service after its process is killed
        // unless a new start arrives.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()

        mediaPlayer?.stop()
        mediaPlayer?.release()

        if(!isUseMediaVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, deviceVolumeSnapshot, 0)
        }
        audioManager.abandonAudioFocusRequest(audioFocusRequest)
        vibrator.cancel()
    }

    private fun startVibrate() {
        if(SharedPrefs.isVibrateEnabled(context = this)) {
            if (vibrator.hasVibrator()) {
                // A single 500 ms vibration at default amplitude, only when the setting is on and
                // the device has a vibrator.
                val vibrationEffect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.vibrate(vibrationEffect)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        //バインドは使用しない
        return null
    }
}
