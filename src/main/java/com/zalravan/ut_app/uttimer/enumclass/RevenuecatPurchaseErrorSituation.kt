package com.zalravan.ut_app.uttimer.enumclass

// 課金周辺エラーが発生した状況
public enum class RevenuecatPurchaseErrorSituation {

  /**
   * There is one purchase value per plan length, plus lookup and restore.
   */
  FetchCustomerInfo, // カスタマー情報の取得
  PurchaseMonthlyPlan, // 1ヶ月プランの購入
  PurchaseThreeMonthPlan, // 3ヶ月プランの購入
  PurchaseYearlyPlan, // 年間プランの購入
  RestorePurchases, // 購入履歴の取得
}
