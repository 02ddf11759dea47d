/*
 * Rings the chosen timer sound in a loop as a foreground service when time is up. onCreate sets
 * the shared timer state code to 0, adjusts the volume through SoundUtil and schedules an
 * auto-cancel after the configured length. onStartCommand posts a high-priority notification with
 * a full-screen intent to MainActivity and prepares a looping MediaPlayer asynchronously; the
 * onPrepared callback starts playback and optional vibration. Ringing ends either by the
 * auto-cancel, which records and broadcasts the event, or by onDestroy when the service is stopped
 * elsewhere.
 */
package com.zalravan.ut_app.uttimer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.io.IOException;

public class RingService extends Service implements MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private Handler handler;
    private Runnable autoCancel;
    private PrefUtil prefUtil;
    private SoundUtil soundUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        TimerState timerState = ((MyApplication) getApplication()).getTimerState();
        prefUtil = new PrefUtil(this);
        // Writes code 0 only when the shared state holds a different code.
        if (!timerState.codeEquals(0)) {
            timerState.setCode(0);
        }
        soundUtil = new SoundUtil(this);
        // Volume changed here is restored in onDestroy, but only when the app is not in the
        // foreground.
        soundUtil.setVolume(false);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Created on the thread running onCreate, so autoCancel later runs on that thread's
        // looper.
        handler = new Handler();
        // Stops ringing automatically after the configured auto stop length
        autoCancel = new Runnable() {
            @Override
            public void run() {
                audioStopAndVibratorCancel();
                // The saved flag and the broadcast let other components learn that the ring
                // stopped on its own. stopSelf then reaches onDestroy, which finds mediaPlayer
                // already null and skips a second stop.
                prefUtil.saveAutoCanceled(true);
                sendBroadcast(new Intent("SERVICE_AUTO_CANCELED"));
                stopSelf();
            }
        };
        // For example, the default auto stop of "60" seconds schedules this after 60000 ms.
        handler.postDelayed(autoCancel, prefUtil.getAutoStopLength());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Context context = getApplicationContext();
        String title = context.getString(R.string.notif_title_time_up);
        String text = context.getString(R.string.notif_msg_time_up);
        // Request codes 1 and 0 keep the tap intent and the full-screen intent as separate
        // PendingIntents; FLAG_IMMUTABLE is added only on API 23 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class), (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent fullScreenIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default", title, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null)   notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setFullScreenIntent(fullScreenIntent, true);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)   builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)   builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        // Id 1 keeps this notification separate from the pre-alarm service's id 2.
        startForeground(1, builder.build());

        // A second start replaces the player, so the earlier one is released first.
        if (mediaPlayer != null) releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);

        if (prefUtil.isUseMusicVolume()) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        }

        // Looping keeps the sound going until a stop or the auto-cancel.
        mediaPlayer.setLooping(true);

        try {
            // Maps the saved raw name to a resource id, which is placed into an android.resource
            // URI for the data source.
            int timerSound = RawSoundUtil.INSTANCE.getFileFromPrefValue(prefUtil.getTimerRawName());
            mediaPlayer.setDataSource(RingService.this, Uri.parse("android.resource://" + getPackageName() + "/" + timerSound));
            // prepareAsync returns at once and playback begins in onPrepared. If an exception is
            // caught, only its trace is printed; no sound plays, but the notification and the
            // auto-cancel remain.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        if (prefUtil.isTimerVibration()) {
            long pattern[] = {550, 800}; // start to end: 550->800-550->800-550...
            // Repeat index 0 restarts the pattern from its beginning, so vibration continues until
            // vibrator.cancel is called.
            vibrator.vibrate(pattern, 0);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void audioStopAndVibratorCancel() {
        mediaPlayer.stop();
        releaseMediaPlayer();
        vibrator.cancel();
    }

    /**
     * reset before release returns the player to idle. Nulling the field is what onStartCommand
     * and onDestroy test, so they never touch a released player.
     */
    private void releaseMediaPlayer() {
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Volume is reset only when the app is not in the foreground
        if (!MyLifecycleListener.isApplicationInForeground()) {
            soundUtil.resetVolume();
        }

        if (mediaPlayer != null) {
            audioStopAndVibratorCancel();
        }
        // Removing the pending runnable keeps autoCancel from firing after the service is gone.
        handler.removeCallbacks(autoCancel);

    }

}
