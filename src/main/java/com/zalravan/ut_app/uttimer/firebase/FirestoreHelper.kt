/*
 * Uploads a map of IME and device details to Firestore. The IME id, with the characters . # $ / [
 * ] removed, names a document, and the manufacturer names its subcollection. add then stores the
 * map there under a generated id.
 */
package com.zalravan.ut_app.uttimer.firebase

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

/**
 * FirebaseFirestoreに関するヘルパー
 */
object FirestoreHelper {
    // Firestoreのコレクションパス
    private const val IME_INFO_COLLECTION_PATH = "imeInfoV126"

    // 各キーの値
    const val KEY_IME_ID = "imeId"
    const val KEY_MANUFACTURER = "manufacturer"
    const val KEY_MODEL = "model"
    const val KEY_LANGUAGE = "language"
    const val KEY_COUNTRY = "country"
    const val KEY_SDK_INT = "sdk"

    /**
     * IMEの情報をFirestoreのIMEに関する情報が溜まるコレクションに登録する
     *
     * @param map 登録する情報
     */
    fun uploadImeInfo(map: Map<String, Any?>) {
        // A missing key or a null value becomes the text "null" in the path.
        Firebase.firestore.collection(IME_INFO_COLLECTION_PATH)
            .document(map[KEY_IME_ID].toString().replace("[.#$/\\[\\]]".toRegex(), "")) // ImeIdから使用不可文字を除去して親ドキュメント
            .collection(map[KEY_MANUFACTURER].toString())                    // メーカー名でサブコレクション追加
            .add(map)                                    // データ追加
    }
}
