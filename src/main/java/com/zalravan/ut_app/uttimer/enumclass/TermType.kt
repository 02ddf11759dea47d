/*
 * Distinguishes the two term documents: terms of service and privacy policy.
 */
package com.zalravan.ut_app.uttimer.enumclass

public enum class TermType {

  TOS, // 利用規約
  PP, // プライバシーポリシー
}
