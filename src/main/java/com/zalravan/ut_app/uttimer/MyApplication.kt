/*
 * Runs the app-wide startup in onCreate, in this order: notification channels, Firebase with App
 * Check, remote config, touch sounds, then the purchases SDK. The customer-info request answers
 * through callbacks instead of blocking startup. On success it refreshes the stored plan status,
 * and on failure it uploads an error report.
 */
package com.zalravan.ut_app.uttimer

import android.app.Application

import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.initialize
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getCustomerInfoWith
import com.zalravan.ut_app.uttimer.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.uttimer.service.FirestoreService
import com.zalravan.ut_app.uttimer.service.NotificationChannelService
import com.zalravan.ut_app.uttimer.service.PlanStatusService
import com.zalravan.ut_app.uttimer.service.RemoteConfigService
import com.zalravan.ut_app.uttimer.service.TouchSoundService

import dagger.hilt.android.HiltAndroidApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//アプリ起動時の初期化処理を行うApplicationクラス
@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication() {

    override fun onCreate() {
        // super.onCreate must run first so that the generated Hilt base class injects dependencies
        // before the steps below.
        super.onCreate()

        //プッシュ通知のチャンネルのセットアップ
        NotificationChannelService.setup(this)

        //Firebaseの初期化
        Firebase.initialize(this)

        //FirebaseAppCheckをクライアント側で初期化する
        Firebase.appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())

        //RemoteConfig呼び出し
        RemoteConfigService.fetchAndActivate(this)

        //TouchSoundServiceの初期化
        TouchSoundService.init(this)

        //RevenuecatのSDKのセットアップ
        Purchases.logLevel = LogLevel.DEBUG
        // configure must run before Purchases.sharedInstance is read on the next statement. The
        // API key comes from a string resource.
        Purchases.configure(PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_project_google_api_key)).build())

        //RevenuecatのAPIでユーザのプラン情報を取得する
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = {
                //ユーザのサブスク情報を更新できなかったときはエラーの状況と一緒に記録する
                CoroutineScope(Dispatchers.IO).launch {
                    FirestoreService.uploadRevenuecatPurchaseErrorReport(
                        this@MyApplication,
                        RevenuecatPurchaseErrorSituation.FetchCustomerInfo,
                        it
                    )
                }
            },
            onSuccess = {
                //ユーザのプランの状況を更新する
                PlanStatusService.refreshPlanStatus(context = this@MyApplication, customerInfo = it)
            }
        )
    }
}
