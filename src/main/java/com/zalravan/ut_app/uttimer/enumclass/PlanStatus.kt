package com.zalravan.ut_app.uttimer.enumclass

/**
 * Only Free is unpaid; the four Premium values split up the paid states.
 */
public enum class PlanStatus {

  Free, // 無料
  Premium, // 課金
  PremiumWithProblem, // 課金しているがプラン期限が切れている状態
  PremiumRemaining, // 期限切れだが、プランの残り期間がある状態
  PremiumUnavailable, // 要因不明の理由で、期限負け・期限残しと判断できない状態
}
