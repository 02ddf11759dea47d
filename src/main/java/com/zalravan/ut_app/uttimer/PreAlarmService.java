/*
 * Plays a short pre-alarm chime once as a foreground service, then stops itself. Each start posts
 * a low-priority notification whose title and icon depend on the "requestCode" extra. It then
 * builds a fresh SoundPool, routed to the media or alarm stream by the music-volume setting, and
 * loads the chime. The load-complete callback plays it, optionally vibrates, and schedules
 * stopSelf three seconds later, which leads to onDestroy releasing the pool.
 */
package com.zalravan.ut_app.uttimer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zalravan.ut_app.uttimer.alarms.AlarmUtil;

public class PreAlarmService extends Service {

    /**
     * Rebuilt on every start command and released in onDestroy, so it lives only as long as one
     * chime.
     */
    private SoundPool soundPool;
    private Vibrator vibrator;

    @Override
    public void onCreate() {
        super.onCreate();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A missing extra gives REQUEST_CODE_TIMER. Like every value other than
        // REQUEST_CODE_PRE_ALARM_TEN, it selects the "five" title and icon.
        final int requestCode = intent.getIntExtra("requestCode", AlarmUtil.REQUEST_CODE_TIMER);
        // Read at start time, so the music-volume and vibration settings in effect now decide the
        // routing and the vibration.
        final PrefUtil prefUtil = new PrefUtil(this);
        String notifTitle;
        int notifIcon;
        notifTitle = getNotifTitle(requestCode);
        notifIcon = getNotifIcon(requestCode);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder below. Low importance keeps
            // the notification itself quiet while the SoundPool makes the sound.
            NotificationChannel channel = new NotificationChannel("Pre-alarm", notifTitle, NotificationManager.IMPORTANCE_LOW);
            if (notificationManager != null)   notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Pre-alarm")
                .setContentTitle(notifTitle)
                .setSmallIcon(notifIcon)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_LOW);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)   builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)   builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        // Notification id 2 differs from the ringing service's id 1, so a pre-alarm notification
        // does not replace the time-up one.
        startForeground(2, builder.build());

        // A start within the previous run's stop delay replaces its pool, so that one is released.
        if (soundPool != null) soundPool.release();
        // From API 21 the stream is chosen through the AudioAttributes usage. Older releases take
        // the stream type directly, here with up to two simultaneous streams.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
            if (prefUtil.isUseMusicVolume()) {
                audioAttributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA);
            }
            else {
                audioAttributesBuilder.setUsage(AudioAttributes.USAGE_ALARM);
            }
            AudioAttributes audioAttributes = audioAttributesBuilder.build();
            soundPool =
                    new SoundPool.Builder()
                            .setAudioAttributes(audioAttributes)
                            .setMaxStreams(1)
                            .build();
        }
        else {
            if (prefUtil.isUseMusicVolume()) {
                soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            }
            else {
                soundPool = new SoundPool(2, AudioManager.STREAM_ALARM, 0);
            }
        }

        // Loading is asynchronous; the returned sample id is what the listener below plays once
        // the data is ready.
        final int preAlarmId = soundPool.load(getApplicationContext(), R.raw.pre_alarm, 1);

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Full left and right volume, priority 0, loop count 0 and rate 1, so the chime
                // sounds exactly once at normal speed.
                soundPool.play(preAlarmId, 1, 1f, 0, 0, 1);
                if (prefUtil.isTimerVibration()) {
                    vibrator.vibrate(500);
                }
                // Waits 3000 ms on the main thread so the chime can finish before stopSelf ends
                // the service and onDestroy releases the pool.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                }, 3000);
            }
        });
        // If the process is killed, the system does not recreate the service, so a missed chime is
        // not replayed later.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
    }

    /**
     * Only REQUEST_CODE_PRE_ALARM_TEN picks the "ten" string; getNotifIcon applies the same split
     * to the icon.
     */
    private String getNotifTitle(int requestCode) {
        String title;
        if (requestCode == AlarmUtil.REQUEST_CODE_PRE_ALARM_TEN) {
            title = getString(R.string.txt_ring_after_ten);
        }
        else {
            title = getString(R.string.txt_ring_after_five);
        }
        return title;
    }

    private int getNotifIcon(int requestCode) {
        int resId;
        if (requestCode == AlarmUtil.REQUEST_CODE_PRE_ALARM_TEN) {
            resId = R.drawable.ic_notif10;
        }
        else {
            resId = R.drawable.ic_notif5;
        }
        return resId;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
