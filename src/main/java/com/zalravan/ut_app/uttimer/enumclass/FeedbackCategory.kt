/*
 * Lists the feedback categories; user_feedback_logs keeps a category in an INTEGER column.
 */
package com.zalravan.ut_app.uttimer.enumclass

public enum class FeedbackCategory {

  Unselected,
  Bug,
  FeatureRequest,
  Mistranslation,
  Other,
}
