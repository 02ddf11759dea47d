package com.zalravan.ut_app.uttimer.enumclass

/**
 * Undefined is the only value that shows no ad at all.
 */
public enum class AdFormat {

  Undefined, // Ad is not displayed
  Rectangle, // Standard rectangle Ad
  Banner, // Thin and long Ad
}
