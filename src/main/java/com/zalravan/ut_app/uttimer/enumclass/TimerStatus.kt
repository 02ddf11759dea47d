package com.zalravan.ut_app.uttimer.enumclass

public enum class TimerStatus {

  /**
   * NotRunning and Finished both mean stopped; only NotRunning means full.
   */
  NotRunning, // 起動しておらず、満タン状態
  Running, // 動いている状態
  Paused, // ポーズしている状態
  Finished, // タイマーが時間停止している状態
}
