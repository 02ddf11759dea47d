package com.zalravan.ut_app.uttimer.service

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.zalravan.ut_app.uttimer.R
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs

/**
 * Button touch sound service object.
 */
object TouchSoundService {
    private lateinit var soundPool: SoundPool
    private var soundId: Int? = null
    private var alarmVolumeSnapshot: Int? = null

    /**
     * Initialize touch sound service.
     */
    fun init(context: Context) {
        // The stream is fixed when the pool is built. After the media-volume preference changes,
        // reInit must run for the change to take effect.
        val streamType: Int = if (SharedPrefs.isUseMediaVolumeEnabled(context)) {
            AudioManager.STREAM_MUSIC
        } else {
            AudioManager.STREAM_ALARM
        }

        soundPool = SoundPool.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(streamType)
                    .build()
            )
            .setMaxStreams(1) // Button touch sound play only 1. No need parallel play.
            .build()
        // load returns an ID at once but decodes in the background. A play before loading finishes
        // can be silent.
        soundId = soundPool.load(context, R.raw.touch_sound, 1)
    }

    fun reInit(context: Context) {
        // The pool built by the earlier init and its loaded sound are released before a new one.
        soundPool.release()
        init(context)
    }

    /**
     * Play.
     */
    fun play() {
        // Requires init first, or the lateinit access throws. The arguments are full left and
        // right volume, priority 1, no loop and normal rate.
        soundPool.play(soundId!!, 1f, 1f, 1, 0, 1f)
    }

    /**
     * Start to modify alarm stream volume.
     */
    fun startTouchAlarmVolume(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The snapshot is what stop restores. Calling start twice without stop replaces the user's
        // volume with the modified one.
        alarmVolumeSnapshot = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        // Flags of 0 mean no volume UI and no feedback sound.
        audioManager.setStreamVolume(
            AudioManager.STREAM_ALARM,
            SharedPrefs.getTouchSoundVolumeIndex(context),
            0
        )
    }

    /**
     * Stop to modify alarm stream volume.
     */
    fun stopTouchAlarmVolume(context: Context) {
        // Without a preceding start this does nothing, so a second stop call leaves the volume
        // unchanged.
        if (alarmVolumeSnapshot == null) return

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmVolumeSnapshot!!, 0)
        alarmVolumeSnapshot = null
    }

    /**
     * Adjust alarm stream volume.
     */
    fun adjustTouchAlarmVolume(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(
            AudioManager.STREAM_ALARM,
            SharedPrefs.getTouchSoundVolumeIndex(context),
            0
        )
    }
}
