package com.zalravan.ut_app.uttimer.firebase

/**
 * Firebase Remote Config に関するヘルパー
 */
object RemoteConfigHelper {
    // 各キーの値
    const val KEY_ALLOW_UPLOAD_IME_INFO = "isAllowUploadImeInfo" // IME情報がFirestoreにアップロード許可状態か
}
