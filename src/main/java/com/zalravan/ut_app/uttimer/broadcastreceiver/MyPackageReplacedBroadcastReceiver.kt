/*
 * Runs after this app is updated, in a coroutine on the main dispatcher. If migration is already
 * done, it re-arms the saved countdown alarm and asks the main screen to refresh. Otherwise it
 * moves legacy preference data into the current store and marks migration as done.
 */
package com.zalravan.ut_app.uttimer.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalravan.ut_app.uttimer.service.AlarmManagerService
import com.zalravan.ut_app.uttimer.service.OldDataMigrationService
import com.zalravan.ut_app.uttimer.service.RegistrationService
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.uttimer.sharedpref.SharedPrefs

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zalravan.ut_app.uttimer.AppConstants

class MyPackageReplacedBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val TARGET_ACTIONS = setOf(
            Intent.ACTION_MY_PACKAGE_REPLACED,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action !in TARGET_ACTIONS) return
        CoroutineScope(Dispatchers.Main).launch {
            // データ移行済み
            if (SharedPrefs.isDataMigrationCompleted(context)) {
                // 先に現在のカウントダウンアラーム時刻を保存
                val countdownAlarmTime = SharedPrefs.getCountdownAlarmTime(context)
                // The saved state is cleared even when the saved time is too close or already
                // past, so a stale countdown never survives the update.
                RegistrationService.reset(context)
                AlarmManagerService.cancel(context)
                // The alarm is re-armed only if the saved time is more than 10 s ahead. For
                // example, now + 5000 ms is dropped and leaves no alarm, and so is a saved time of
                // 0.
                if (countdownAlarmTime > Instant.now().toEpochMilli() + 10_000L) {
                    RegistrationService.start(context, countdownAlarmTime)
                    AlarmManagerService.setAlarmClock(context, countdownAlarmTime)
                }
                val intent = Intent(AppConstants.REFRESH_MAIN_PAGE_ACTION)
                // Setting the package limits delivery to this app's own receivers.
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
                return@launch
            }

            // データ移行前
            val legacyPref =
                SharedPrefMigrationHelper.getOldDataPrefs(context)
            val isAlreadyAgreedPrivacyPolicy =
                legacyPref.getBoolean("isAlreadyAgreedPolicyAfter123", false)
            // 旧データでポリシー同意済みの場合のみ移行する
            if (isAlreadyAgreedPrivacyPolicy) {
                OldDataMigrationService.migrate(context)
                SharedPrefs.setInitialSetupCompleted(context, true)
                SharedPrefs.setShowMigrationDialog(context, true)
            }
            // Set whether or not the data was migrated, so the legacy check runs only once and
            // later updates take the first branch.
            SharedPrefs.setDataMigrationCompleted(context, true)
        }
    }

}
