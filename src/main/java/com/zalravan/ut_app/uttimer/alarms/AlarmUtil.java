/*
 * Schedules a countdown timer through AlarmManager: one alarm for the end time, plus optional
 * alarms at 10 and 5 minutes before the end. All three deliver broadcasts to
 * AlarmBroadcastReceiver. They are told apart by their request code and by a "requestCode" extra,
 * which the end alarm does not carry. cancelAlarm rebuilds the same three PendingIntents so
 * AlarmManager can match and cancel them. The class also reports whether RingService is running
 * and whether exact alarms are allowed.
 */
package com.zalravan.ut_app.uttimer.alarms;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalravan.ut_app.uttimer.AlarmBroadcastReceiver;
import com.zalravan.ut_app.uttimer.MainActivity;
import com.zalravan.ut_app.uttimer.RingService;

import java.util.Calendar;

//timerをalarm経由で実装するためのクラス
public class AlarmUtil {

    /**
     * Distinct request codes keep the three PendingIntents separate; the same code and intent must
     * be rebuilt to cancel one.
     */
    public static final int REQUEST_CODE_TIMER = 100;
    public static final int REQUEST_CODE_PRE_ALARM_TEN = 200;
    public static final int REQUEST_CODE_PRE_ALARM_FIVE = 300;

    private AlarmManager mAlarmManager;
    private Context context;

    public AlarmUtil(Context context) {
        this.context = context;
        this.mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void scheduleAlarm(long millSec){
        //指定した時間後にアラーム
        final Calendar calendar = Calendar.getInstance();
        // The delay counts from now; for example, 90000 gives an alarm 90 seconds from the current
        // time.
        calendar.add(Calendar.MILLISECOND, (int) millSec); //指定秒の指定ミリにセット
        setAlarmManager(calendar, getPendingIntent());

        //指定時間に応じて10分前・5分前アラームをセット
        schedulePreAlarm(millSec);
    }

    public void schedulePreAlarm(long millSec){
        // Needs at least 601 seconds, so the pre-alarm lands at least 1 second in the future; a
        // 600-second timer gets none. For example, a 15-minute timer (900000 ms) gets this alarm 5
        // minutes from now.
        if (millSec >= 601 * 1000L) {
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MILLISECOND, ((int) millSec - (10 * 60 * 1000))); //指定秒の指定ミリにセット
            setAlarmManager(calendar, getPendingIntent10());
        }

        // The same rule for 5 minutes: a 15-minute timer gets this alarm 10 minutes from now, and
        // a 300-second timer gets none.
        if (millSec >= 301 * 1000L) {
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MILLISECOND, ((int) millSec - (5 * 60 * 1000))); //指定秒の指定ミリにセット
            setAlarmManager(calendar, getPendingIntent5());
        }
    }

    public void cancelAlarm() {
        // Cancels all three alarms whether or not each one was scheduled.
        mAlarmManager.cancel(getPendingIntent());
        mAlarmManager.cancel(getPendingIntent10());
        mAlarmManager.cancel(getPendingIntent5());
    }

    public boolean isRingServiceWorking() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares class names of the running services against RingService, and returns true on
        // the first match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if(RingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Android 12（API レベル 31）以降のみ正確なアラームの使用を許可するか
     */
    public boolean isExactAlarmAllowed() {
        // Before API 31 there is no exact-alarm permission to check, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return mAlarmManager.canScheduleExactAlarms();
        } else {
            return true;
        }
    }

    private void setAlarmManager(Calendar calendar, PendingIntent pendingIntent) {
        // If the AlarmManager service was not available, nothing is scheduled and no error is
        // raised.
        if (mAlarmManager != null) {
            //APIレベルによってアラーム発動時間の設定を変更
            //使える場合はsetAlarmClockを使う
            if (Build.VERSION.SDK_INT >= 21) {
                // setAlarmClock also registers getShowIntent, so tapping the system's
                // upcoming-alarm info opens MainActivity.
                mAlarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), getShowIntent()), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }

    private PendingIntent getPendingIntent() {
        final Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        // FLAG_IMMUTABLE is only added from API 23; older versions use no flags.
        return PendingIntent.getBroadcast(context, REQUEST_CODE_TIMER, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private PendingIntent getPendingIntent10() {
        final Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.putExtra("requestCode", REQUEST_CODE_PRE_ALARM_TEN);
        return PendingIntent.getBroadcast(context, REQUEST_CODE_PRE_ALARM_TEN, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private PendingIntent getPendingIntent5() {
        final Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.putExtra("requestCode", REQUEST_CODE_PRE_ALARM_FIVE);
        return PendingIntent.getBroadcast(context, REQUEST_CODE_PRE_ALARM_FIVE, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private PendingIntent getShowIntent() {
        Intent showIntent = new Intent(context, MainActivity.class);
        return PendingIntent.getActivity(context, 0, showIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }
}
