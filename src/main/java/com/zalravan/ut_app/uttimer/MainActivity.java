/*
 * Runs a countdown timer screen whose behaviour is driven by a state object from the application:
 * code 0 is finished (the button reads STOP), 1 is set, 2 is paused and 3 is running. Preset plus
 * and minus buttons and a horizontal quick list change or start the duration. Starting builds an
 * on-screen CountDownTimer and schedules a system alarm, and pausing cancels both. Times go to
 * preferences in onPause and come back in onStart, where a running timer is rebuilt from its
 * stored wall-clock end time. Broadcasts redraw the controls or stop the timer, and onCreate also
 * chooses a layout for the screen size, loads an ad and shows the terms, permission and rating
 * dialogs.
 */
package com.zalravan.ut_app.uttimer;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zalravan.ut_app.uttimer.alarms.AlarmUtil;
import com.zalravan.ut_app.uttimer.dialogs.NotificationPermissionDialog;
import com.zalravan.ut_app.uttimer.dialogs.RateAppDialog;
import com.zalravan.ut_app.uttimer.dialogs.TermOfUseDialog;
import com.zalravan.ut_app.uttimer.firebase.FirestoreHelper;
import com.zalravan.ut_app.uttimer.utils.ViewUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

/**
 * MainActivity Class
 * メインアクティビティクラス
 */
public class MainActivity extends AppCompatActivity
        implements ItemAdapter.ItemListener, TermOfUseDialog.TermOfUseDialogListener,
        NotificationPermissionDialog.NotificationPermissionDialogListener {

    /**
     * Application object; it supplies the shared timer state and the cancelable toast used when a
     * duration is clipped.
     */
    private MyApplication app;
    private CountDownTimer countDownTimer;
    /**
     * Every switch in this class branches on this code: 0 finished, 1 set, 2 paused, 3 running.
     */
    private TimerState mTimerState;
    /**
     * Duration chosen by the user; resetting in state 0 or 2 copies it back into the remaining
     * time.
     */
    private long mStartTimeInMillis;
    /**
     * Remaining time, rewritten by every tick and by the preset buttons while paused.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock time from System.currentTimeMillis at which a running countdown ends; onStart
     * derives the remaining time from it after the activity was stopped.
     */
    private long mEndTime;

    private TextView tvCountDown;
    private Button btnStartPause;
    private Button btnReset;
    /**
     * Eight preset buttons: indices 0 to 3 hold the plus ids and 4 to 7 the minus ids, matching
     * the index passed to getButtonInfo.
     */
    private Button[] btnSet;
    private RecyclerView recyclerView;

    private BroadcastReceiver intentReceiver;

    private PrefUtil prefUtil;
    private AlarmUtil alarmUtil;
    private SoundUtil soundUtil;

    private RecyclerView.Adapter adapter;
    /**
     * Kept in a field so onResume can dismiss the bar once exact alarms become allowed.
     */
    private Snackbar exactAlarmDeniedBar;

    /**
     * Created as a field initializer because activity result launchers have to be registered
     * before the activity is started; the grant result is not used.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    private static final int ITEM_NUM = 8;

    /**
     * With a value of 1, a failed ad load is retried once: the first failure makes the count 1 and
     * reloads, and a second failure makes it 2 and stops.
     */
    private static final int MAX_AD_LOAD_RETRIES = 1;

    private LinearLayout llAdView;
    /**
     * Consecutive failed ad loads; any successful load sets it back to 0.
     */
    private int adLoadFailedCount;

    /**
     * Used as a broadcast action name for the receiver below.
     */
    private static final String CHANNEL_SERVICE_AUTO_CANCELED = "SERVICE_AUTO_CANCELED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are built first because the theme, the layout choice and the dialogs below
        // all read preferences.
        prefUtil = new PrefUtil(this);
        alarmUtil = new AlarmUtil(this);
        soundUtil = new SoundUtil(this);
        soundUtil.initSoundPool();
        // The theme has to be set before setProperContentView inflates the layout, or the views
        // would not pick up its styled attributes.
        setTheme(new ColorStyle(this).returnStyle());
        setProperContentView();

        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // When the terms are not yet agreed, this either opens the terms activity and finishes
        // this one on the first counted launch, or shows a non-cancelable dialog.
        showTermOfUse();

        tvCountDown = findViewById(R.id.txt_countdown);
        btnStartPause = findViewById(R.id.btn_start_pause);
        btnReset = findViewById(R.id.btn_reset);
        btnSet = new Button[ITEM_NUM];
        btnSet[0] = findViewById(R.id.btn_plus0);
        btnSet[1] = findViewById(R.id.btn_plus1);
        btnSet[2] = findViewById(R.id.btn_plus2);
        btnSet[3] = findViewById(R.id.btn_plus3);
        btnSet[4] = findViewById(R.id.btn_minus0);
        btnSet[5] = findViewById(R.id.btn_minus1);
        btnSet[6] = findViewById(R.id.btn_minus2);
        btnSet[7] = findViewById(R.id.btn_minus3);
        recyclerView = findViewById(R.id.my_recycler_view);

        // The quick-timer cards scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        fetchConfigValue();

        // mTimerStateを初期化
        app = (MyApplication) getApplication();
        // Taken from the application so the object outlives this activity; onStart overwrites its
        // code from preferences each time.
        mTimerState = app.getTimerState();

        // アプリよりも優先してスリープ移行設定を変更
        if (prefUtil.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each button gets a label and a signed millisecond step from getButtonInfo for its index
        // and the saved button role; a tap plays a click sound and passes the step to setTime.
        for (int i = 0; i <= ITEM_NUM - 1; i++) {
            Pair<String, Long> buttonInfo = ViewUtil.INSTANCE.getButtonInfo(i, prefUtil.getButtonRole());
            btnSet[i].setText(buttonInfo.component1());
            btnSet[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundUtil.touchSound();
                    setTime(buttonInfo.component2());
                }
            });
        }

        btnStartPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundUtil.touchSound();
                // Code 0 stops the ring service and resets to the set state with a chance of the
                // rating dialog; codes 1 and 2 start or resume only when a nonzero duration
                // exists; code 3 pauses.
                switch (mTimerState.getCode()) {
                    case 0:
                        stopService(new Intent(MainActivity.this, RingService.class));
                        stopTimer(true);
                        break;
                    case 1:
                    case 2:
                        if (mStartTimeInMillis != 0) {
                            startTimer();
                        }
                        break;
                    case 3:
                        pauseTimer();
                        break;
                }
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundUtil.touchSound();
                resetTimer();
            }
        });

        // The notification permission dialog appears only on Android 13 and later, only after the
        // terms are agreed, only while the permission is missing, and once; the flag is saved
        // before showing so a recreate does not repeat it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
                prefUtil.isAlreadyAgreedPolicyAfter123() && !prefUtil.isAlreadyShowNotificationPermissionDialog()) {
            prefUtil.saveAlreadyShowNotificationPermissionDialog(true);
            NotificationPermissionDialog df = new NotificationPermissionDialog();
            df.setCancelable(false);
            df.show(getSupportFragmentManager(), "NotificationPermissionDialog");
        }

        // Has to run after setContentView, since it looks up the ad container that
        // updateWatchInterface later shows or hides from onStart.
        setAndLoadAd();

        intentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // All three registered actions share this receiver; an auto-cancel clears its
                // preference flag so onStart does not stop a second time, and stops without
                // offering the rating dialog.
                if (intent.getAction().equals("TIMER_STATE_CHANGED")) {
                    updateWatchInterface();
                } else if (intent.getAction().equals("QUICK_BUTTON_ITEM_CHANGED")) {
                    updateCardViewInterface();
                } else if (intent.getAction().equals(CHANNEL_SERVICE_AUTO_CANCELED)) {
                    prefUtil.saveAutoCanceled(false);
                    stopTimer(false);
                }
            }
        };

        // Registered in onCreate and released in onDestroy, so the screen keeps reacting while it
        // is stopped in the background.
        registerReceiver(intentReceiver, new IntentFilter("TIMER_STATE_CHANGED"));
        registerReceiver(intentReceiver, new IntentFilter("QUICK_BUTTON_ITEM_CHANGED"));
        registerReceiver(intentReceiver, new IntentFilter(CHANNEL_SERVICE_AUTO_CANCELED));
    }

    /**
     * Adds a signed step to the duration in state 1, or to the remaining time in state 2, clamped
     * between 0 and the maximum, with a toast when the maximum clips. Example: a set time of 30000
     * with a -60000 step gives -30000, stored as 0. In state 2 the duration is overwritten by the
     * new remaining time so a later reset keeps the adjusted value; in states 0 and 3 no value
     * changes and only the duration is redisplayed.
     */
    private void setTime(long timeInMillis) {
        switch (mTimerState.getCode()) {
            case 1:
                mStartTimeInMillis += timeInMillis;
                if (mStartTimeInMillis < 0) {
                    mStartTimeInMillis = 0;
                } else if (mStartTimeInMillis > AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND) {
                    mStartTimeInMillis = AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND;
                    app.showCancelableToast(getResources().getString(R.string.toast_warning_max), Toast.LENGTH_SHORT);
                }
                break;
            case 2:
                mTimeLeftInMillis += timeInMillis;
                if (mTimeLeftInMillis < 0) {
                    mTimeLeftInMillis = 0;
                } else if (mTimeLeftInMillis > AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND) {
                    mTimeLeftInMillis = AppConstants.COUNTDOWN_ALARM_MAX_MILLISECOND;
                    app.showCancelableToast(getResources().getString(R.string.toast_warning_max), Toast.LENGTH_SHORT);
                }
                mStartTimeInMillis = mTimeLeftInMillis;
                break;
        }
        updateCountDownText(mStartTimeInMillis);
    }

    /**
     * Zeroing the duration first makes the card value replace the set time instead of adding to it
     * while in state 1, the only state in which the list is visible; a 90 second card becomes
     * 90000 ms and starts at once.
     */
    @Override
    public void quickButtonClicked(int quickTimerInSec) {
        soundUtil.touchSound();
        mStartTimeInMillis = 0;
        setTime(quickTimerInSec * 1000L);
        startTimer();
    }

    /**
     * From state 1 the countdown starts at the full duration; from state 2 it resumes at the
     * remaining time. The end time is recorded first so onStart can recompute what is left, ticks
     * every 100 ms redraw the text, and finishing moves the state to 0.
     */
    private void startTimer() {
        if (mTimerState.codeEquals(1)) {
            mTimeLeftInMillis = mStartTimeInMillis;
        }

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText(mTimeLeftInMillis);
            }

            @Override
            public void onFinish() {
                mTimeLeftInMillis = 0;
                updateCountDownText(mTimeLeftInMillis);

                if (!mTimerState.codeEquals(0)) {
                    mTimerState.setCode(0);
                }
            }
        }.start();

        // すでに Alarm がセットされていたら新しくセットしない
        if (!mTimerState.codeEquals(3)) {
            // The alarm receives the remaining time as a delay, not an absolute end time.
            alarmUtil.scheduleAlarm(mTimeLeftInMillis);
            mTimerState.setCode(3);
        }
    }

    /**
     * Reached from the STOP button, onStart and the auto-cancel broadcast. From state 0,
     * resetTimer restores the remaining time to the duration and moves to state 1; the lock-screen
     * and screen-on settings are then undone and the sound volume restored.
     */
    private void stopTimer(boolean checkAndShowRateAppDialog) {
        // 各 Int変数を初期化
        resetTimer();
        // フラグクリア
        clearFlags();
        // SoundPool に音量を戻す
        soundUtil.setVolume(true);

        if (checkAndShowRateAppDialog) {
            checkAndShowRateAppDialog();
        }
    }

    /**
     * Relies on countDownTimer existing, which holds in state 3 because startTimer created it,
     * either from a tap or from onStart.
     */
    private void pauseTimer() {
        countDownTimer.cancel();
        // Alarm をキャンセル
        alarmUtil.cancelAlarm();
        mTimerState.setCode(2);
    }

    /**
     * States 0 and 2 copy the duration back into the remaining time and return to state 1, so a
     * paused 180000 ms timer at 42000 shows 03:00 again; a reset in state 1 clears the duration to
     * zero. State 3 changes nothing and only redraws.
     */
    private void resetTimer() {
        switch (mTimerState.getCode()) {
            case 0:
                mTimeLeftInMillis = mStartTimeInMillis;
                mTimerState.setCode(1);
                break;
            case 1:
                mStartTimeInMillis = 0;
                mTimeLeftInMillis = 0;
                break;
            case 2:
                mTimeLeftInMillis = mStartTimeInMillis;
                mTimerState.setCode(1);
                break;
        }
        updateCountDownText(mTimeLeftInMillis);
    }

    /**
     * Rounds up to whole seconds so 00:00 appears only at zero: 61001 ms gives (61001 + 999) /
     * 1000 = 62 s, shown as 01:02, and 1 ms shows 00:01.
     */
    private void updateCountDownText(long timeLeftInMillis) {
        int minutes = (int) ((timeLeftInMillis + 999) / 1000) / 60;
        int seconds = (int) ((timeLeftInMillis + 999) / 1000 % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        tvCountDown.setText(timeLeftFormatted);
    }

    /**
     * Reset and preset buttons appear only while set or paused, the quick list only while set, and
     * the ad only while running; paused text plays the animation from ViewUtil.
     */
    private void updateWatchInterface() {
        switch (mTimerState.getCode()) {
            case 0:
                btnStartPause.setText("STOP");
                btnReset.setVisibility(View.INVISIBLE);
                setButtonsGone();
                recyclerView.setVisibility(View.INVISIBLE);
                llAdView.setVisibility(View.GONE);
                tvCountDown.clearAnimation();
                break;
            case 1:
                btnStartPause.setText("START");
                btnReset.setVisibility(View.VISIBLE);
                setButtonsVisible();
                recyclerView.setVisibility(View.VISIBLE);
                llAdView.setVisibility(View.GONE);
                tvCountDown.clearAnimation();
                break;
            case 2:
                btnStartPause.setText("START");
                btnReset.setVisibility(View.VISIBLE);
                setButtonsVisible();
                recyclerView.setVisibility(View.INVISIBLE);
                llAdView.setVisibility(View.GONE);
                tvCountDown.startAnimation(ViewUtil.INSTANCE.getAnimation());
                break;
            case 3:
                btnStartPause.setText("PAUSE");
                btnReset.setVisibility(View.INVISIBLE);
                setButtonsGone();
                recyclerView.setVisibility(View.INVISIBLE);
                llAdView.setVisibility(View.VISIBLE);
                tvCountDown.clearAnimation();
                break;
        }
    }

    /**
     * A fresh adapter reloads the quick-timer cards; called from onStart and when the quick-button
     * broadcast arrives.
     */
    private void updateCardViewInterface() {
        adapter = new ItemAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void setButtonsGone() {
        for (int i = 0; i <= ITEM_NUM - 1; i++) {
            btnSet[i].setVisibility(View.GONE);
        }
    }

    private void setButtonsVisible() {
        for (int i = 0; i <= ITEM_NUM - 1; i++) {
            btnSet[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * The branch depends on the counted launch number: exactly 1 hands over to the full terms
     * screen and closes this one, any other value keeps this screen under a modal dialog.
     */
    private void showTermOfUse() {
        if (!prefUtil.isAlreadyAgreedPolicyAfter123()) {
            if (prefUtil.getUsageCountAfter106() == 1) {
                Intent intent = new Intent(MainActivity.this, TermOfUseActivity.class);
                intent.putExtra("isFromPref", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                TermOfUseDialog termOfUseDialog = new TermOfUseDialog();
                termOfUseDialog.setCancelable(false);
                termOfUseDialog.show(getSupportFragmentManager(), "TermOfUseDialog");
            }
        }
    }

    /**
     * Remote config is fetched at most once an hour with a false default for the upload flag.
     * onComplete runs on success or failure, so getBoolean returns the activated value or the
     * default. The preference is written before uploading, so the data is sent at most once while
     * that preference stays set.
     */
    private void fetchConfigValue() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        Map<String, Object> defaults = new HashMap<String, Object>();
        defaults.put("isAllowUploadImeInfo", false);
        mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (mFirebaseRemoteConfig.getBoolean("isAllowUploadImeInfo") &&
                                !prefUtil.isAlreadyUploadImeInfo()) {
                            prefUtil.saveAlreadyUploadImeInfo(true);
                            uploadImeInfo();
                        }
                    }
                });
    }

    /**
     * Collects the default input method id, device model, manufacturer, SDK level and the system
     * locale's language and country, then passes the map to FirestoreHelper.
     */
    private void uploadImeInfo() {
        String imeId = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        Map<String, Object> deviceInfo = new HashMap<String, Object>();
        deviceInfo.put("imeId", imeId);
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("manufacturer", Build.MANUFACTURER);
        deviceInfo.put("sdk", Build.VERSION.SDK_INT);
        deviceInfo.put("language", Resources.getSystem().getConfiguration().locale.getLanguage());
        deviceInfo.put("country", Resources.getSystem().getConfiguration().locale.getCountry());
        FirestoreHelper.INSTANCE.uploadImeInfo(deviceInfo);
    }

    /**
     * Listener callback that opens the settings screen.
     */
    @Override
    public void startSettingsActivity() {
        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Works only after the terms are agreed. The count read before the add call decides: the
     * dialog appears at 20, 30, 40 and so on, skipping 10, and only if rate-now was never tapped
     * and remind-later is set.
     */
    private void checkAndShowRateAppDialog() {
        if (prefUtil.isAlreadyAgreedPolicyAfter123()) {
            int usageCountAfter106 = prefUtil.getUsageCountAfter106();
            prefUtil.addUsageCountAfter106(usageCountAfter106);
            if (!prefUtil.isAlreadyTapRateNow() && prefUtil.isRemindMeLater() &&
                    usageCountAfter106 % 10 == 0 && usageCountAfter106 != 10) {
                DialogFragment dialogFragment = new RateAppDialog();
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), "rateAppDialog");
            }
        }
    }

    /**
     * Lets this screen show over the lock screen and switch the display on; API 27 and later use
     * the activity method, older levels use window flags, and below 26 the keyguard is also
     * dismissed.
     */
    private void wakeFromSleep() {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
        } else if (Build.VERSION.SDK_INT >= 26) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Undoes, branch for branch, what wakeFromSleep applies for the same API level.
     */
    private void clearFlags() {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(false);
        } else if (Build.VERSION.SDK_INT >= 26) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /**
     * Only fontScale is taken from the copied configuration, and it is forced to 1.0, so
     * scaledDensity equals density and sp sizes measured here ignore the user's font scale. On API
     * 17 and later the real metrics include the system bar areas.
     */
    private DisplayMetrics getDisplayMetrics() {
        Configuration config = new Configuration(getResources().getConfiguration());
        config.fontScale = 1.0f;
        DisplayMetrics metrics = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

        metrics.scaledDensity = config.fontScale * metrics.density;
        return metrics;
    }

    private void setProperContentView() {
        int contentLayout = prefUtil.getContentView();
        boolean isFirstLaunchAfter125 = prefUtil.isFirstLaunchAfter125();

        // The layout and ad size are computed once and cached in preferences. They are recomputed
        // when the stored id is neither layout (nothing stored is -1, or an update renumbered the
        // ids) or on the first launch flagged by isFirstLaunchAfter125.
        if ((contentLayout != R.layout.activity_main && contentLayout != R.layout.activity_main_for_small) || isFirstLaunchAfter125) {
            DisplayMetrics metrics;
            int properContentView;
            int adSize;
            // On API 30 and later the window bounds and the system bar insets, counted even when
            // hidden, come from WindowMetrics; older levels use the full display size and bar
            // heights read from resources. Both paths pass the same pixel values to the two
            // ViewUtil decisions.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
                Insets systemInsets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                metrics = getDisplayMetrics();

                float widthPx = windowMetrics.getBounds().width();
                float heightPx = windowMetrics.getBounds().height();
                float topBarHeightPx = systemInsets.top;
                float bottomBarHeightPx = systemInsets.bottom;
                float toolBarHeightPx = ViewUtil.INSTANCE.getToolBarPx(getResources(), metrics);

                properContentView = ViewUtil.INSTANCE.decideProperContentView(widthPx, heightPx, topBarHeightPx, bottomBarHeightPx, toolBarHeightPx, metrics);

                adSize = ViewUtil.INSTANCE.decideProperAdSize(widthPx, heightPx, topBarHeightPx, bottomBarHeightPx, toolBarHeightPx, metrics, properContentView);
            } else {
                metrics = getDisplayMetrics();
                float widthPx = metrics.widthPixels;
                float heightPx = metrics.heightPixels;
                float topBarHeightPx = ViewUtil.INSTANCE.getStatusBarPx(getResources());
                float bottomBarHeightPx = ViewUtil.INSTANCE.getNavigationBarPx(getResources());
                float toolBarHeightPx = ViewUtil.INSTANCE.getToolBarPx(getResources(), metrics);

                properContentView = ViewUtil.INSTANCE.decideProperContentView(widthPx, heightPx, topBarHeightPx, bottomBarHeightPx, toolBarHeightPx, metrics);

                adSize = ViewUtil.INSTANCE.decideProperAdSize(widthPx, heightPx, topBarHeightPx, bottomBarHeightPx, toolBarHeightPx, metrics, properContentView);
            }

            prefUtil.saveContentView(properContentView);
            prefUtil.saveAdSize(adSize);
            // Cleared so later launches reuse the saved layout instead of measuring again.
            if (isFirstLaunchAfter125) {
                prefUtil.saveFirstLaunchAfter125(false);
            }

            setContentView(properContentView);

        } else if (contentLayout == R.layout.activity_main) {
            setContentView(R.layout.activity_main);
        } else if (contentLayout == R.layout.activity_main_for_small) {
            setContentView(R.layout.activity_main_for_small);
        }
    }

    private void setAndLoadAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = new AdView(this);
        AdSize adSize;
        // Any saved value other than MEDIUM_RECTANGLE, including an unset one, falls back to a
        // standard banner.
        if (prefUtil.getAdSize() == ViewUtil.MEDIUM_RECTANGLE) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            adSize = AdSize.BANNER;
        }
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.admob_unit_id));
        llAdView = findViewById(R.id.ll_adview);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        // The ad view is centred horizontally in its container.
        llAdView.addView(adView, param);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoadFailedCount = 0;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adLoadFailedCount++;
                if (adLoadFailedCount <= MAX_AD_LOAD_RETRIES) {
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    /**
     * Indefinite bar allowing up to ten lines of text; its action opens this package's exact-alarm
     * settings page, only on Android 12 and later.
     */
    private void showExactAlarmDeniedBar() {
        exactAlarmDeniedBar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.msg_allow_exact_alarm),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.txt_open_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                                    Uri.parse("package:" + MainActivity.this.getPackageName())));
                        }
                    }
                });
        TextView textView = exactAlarmDeniedBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(10);
        exactAlarmDeniedBar.show();
    }

    @Override
    public void showSystemNotificationPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The menu settings entry opens the same screen as startSettingsActivity; other items go
        // to the default handling.
        if (id == R.id.menu_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restores the three times and the state code saved by this screen, then redraws before
        // acting on the code.
        mStartTimeInMillis = prefUtil.getStartTimeInMillis();
        mTimeLeftInMillis = prefUtil.getTimeLeftInMillis();
        mEndTime = prefUtil.getEndTime();
        mTimerState.setInitialCode(prefUtil.getTimerStateCode());

        updateCardViewInterface();
        updateWatchInterface();

        switch (mTimerState.getCode()) {
            case 0:
                // A pending auto-cancel in state 0 becomes a full stop with the rating check;
                // otherwise the finished timer just shows 00:00.
                if (prefUtil.isAutoCanceled()) {
                    prefUtil.saveAutoCanceled(false);
                    stopTimer(true);
                } else {
                    mTimeLeftInMillis = 0;
                    updateCountDownText(mTimeLeftInMillis);
                }
                break;
            case 1:
                updateCountDownText(mStartTimeInMillis);
                break;
            case 2:
                updateCountDownText(mTimeLeftInMillis);
                break;
            case 3:
                // The remaining time comes from the stored end time: an end of 100000 at now 70000
                // leaves 30000 and rebuilds the countdown, while a value of zero or less means the
                // timer finished in the background.
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                if (mTimeLeftInMillis > 0) {
                    updateCountDownText(mTimeLeftInMillis);
                    // 新しく CountDownTimer をつくるだけ(Alarm は再設定しない)
                    startTimer();
                } else {
                    mTimeLeftInMillis = 0;
                    updateCountDownText(mTimeLeftInMillis);
                    mTimerState.setCode(0);
                }
                break;
        }

        // RingService が動いていなければ SoundPool の音量を戻す
        if (!alarmUtil.isRingServiceWorking()) {
            soundUtil.setVolume(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A music-volume change only reloads the sound pool; theme, keep-screen-on and button-role
        // changes need recreate because they are applied only in onCreate.
        if (prefUtil.isChangeUseMusicVolumePref()) {
            soundUtil.initSoundPool();
        } else if (prefUtil.isChangeCurrentThemePref() || prefUtil.isChangeKeepScreenOnPref() || prefUtil.isChangeButtonRolePref()) {
            recreate();
        }

        // The window shows over the lock screen only while the ring service is working.
        if (alarmUtil.isRingServiceWorking()) {
            wakeFromSleep();
        } else {
            clearFlags();
        }

        // An earlier bar is dismissed once permission is granted, and a new one is shown on every
        // resume while it is still denied.
        if (exactAlarmDeniedBar != null && alarmUtil.isExactAlarmAllowed()) {
            exactAlarmDeniedBar.dismiss();
        }

        if (!alarmUtil.isExactAlarmAllowed()) {
            showExactAlarmDeniedBar();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the three times are written here; onStart reads them back together with a state
        // code.
        prefUtil.saveTime(mStartTimeInMillis, mTimeLeftInMillis, mEndTime);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The on-screen countdown is dropped while in the background; the scheduled alarm is not
        // cancelled, and onStart rebuilds the countdown from the end time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Volume is reset here only when no ring service is working.
        if (!alarmUtil.isRingServiceWorking()) {
            soundUtil.resetVolume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate.
        unregisterReceiver(intentReceiver);
    }
}
