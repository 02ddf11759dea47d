package com.zalravan.ut_app.uttimer.enumclass

// ナビゲーションルート
public enum class Route {

  /**
   * Every page reachable by navigation needs a value here. Add one whenever a page is added.
   */
  MainPage, // メインページ
  SortCustomTimerPage, // タイマーの並び替え
  SettingsPage, // 設定ページ
  SoundAndVolumePage, // 効果音と音量 設定ページ
  InAppSoundSelectPage, // アプリ内効果音一覧選択ページ
  AutoStopSecondPage, // 自動停止までの秒数 設定ページ
  TouchSoundPage, // タッチ音 設定ページ
  ButtonRoleSettingsPage, // 操作ボタンの配置入れ替え 設定ページ
  AccentColorSettingsPage, // アプリカラー 設定ページ
  PremiumDescriptionPage, // 課金ページ
  AccessManagerPage, // アクセス制御ページ
  FeedbackFormPage, // 制作者懇請・違反報告ページ
  PriorToUsePage, // ご使用開始前のお願いページ
  TermsPage, // 利用規約・プライバシーポリシーページ
  LicensePage, // オープンソースライセンス ページ
  IntroductionPage, // あいうえ～TIMERとは？ページ
  RequiredPermissionPage, // 必要な許可ページ
}
