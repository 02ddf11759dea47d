/*
 * Holds the app's shared constants: timer limits, the intent extra key and broadcast action
 * strings, a plan limit, and the PendingIntent request codes that keep the main alarm and the two
 * pre-alarms separate.
 */
package com.zalravan.ut_app.uttimer

object AppConstants {
    //カウントダウンタイマーの最大値を10時間にする定数　単位はミリ秒
    const val COUNTDOWN_ALARM_MAX_MILLISECOND = 1_000L * 60L * 60L * 10L
    const val COUNTDOWN_ALARM_MAX_SECOND = 1L * 60L * 60L * 10L

    //サービスクラスにインテントで追加するときのキーの名前
    const val PRE_ALARM_MINUTES_EXTRA_NAME = "PRE_ALARM_MINUTES"

    //メイン画面の更新を伝えるアクション
    const val REFRESH_MAIN_PAGE_ACTION = "REFRESH_MAIN_PAGE"

    //BroadcastReceiverのアクションとして使用する文字列
    const val COUNTDOWN_ALARM_DISMISSED_ACTION = "COUNTDOWN_ALARM_DISMISSED"

    const val CUSTOM_TIMER_FREE_PLAN_CREATION_LIMIT = 15

    const val PLAN_STATUS_CHANGED_ACTION = "PLAN_STATUS_CHANGED"

    //カウントダウンアラームのPendingIntentのリクエストコード
    const val COUNTDOWN_ALARM_REQUEST_CODE = 1000

    //プレアラーム（5分前、10分前）のリクエストコード
    const val COUNTDOWN_PRE_ALARM_5_REQUEST_CODE = 1001
    const val COUNTDOWN_PRE_ALARM_10_REQUEST_CODE = 1002
}
