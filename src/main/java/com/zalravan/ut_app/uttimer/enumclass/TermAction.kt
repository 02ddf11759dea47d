package com.zalravan.ut_app.uttimer.enumclass

// 重要なお知らせを下スクロールしたか
public enum class TermAction {

  /**
   * Agreed records the decision itself; the other two track the notice.
   */
  Agreed, // 同意か拒否
  Notified, // お知らせ通知をしたか
  NotificationClosed, // お知らせ通知を拒否したか
}
