/*
 * Distinguishes three stages of a data fetch: in progress, finished, or failed.
 */
package com.zalravan.ut_app.uttimer.enumclass

public enum class FetchingState {

  // データを取得中か
  Fetching,
  // データの取得が完了したか
  Completed,
  // データの取得の時にエラーが発生したか
  Error,
}
