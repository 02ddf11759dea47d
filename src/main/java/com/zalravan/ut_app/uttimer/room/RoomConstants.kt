/*
 * Holds the Room database file name, schema version, and the table and column names of its four
 * tables as compile-time constants. AppDatabase reads DATABASE_VERSION in its annotation,
 * DatabaseProvider passes DATABASE_NAME to Room, and MIGRATION_1_2 builds its SQL from
 * UserFeedbackLogs.
 */
package com.zalravan.ut_app.uttimer.room

// Roomデータベースの構成
public object RoomConstants {

  /**
   * Differs from OldDatabaseConstants.OLD_DATABASE_NAME, so Room and the legacy helper open
   * separate files.
   */
  public const val DATABASE_NAME: String = "kitchen_timer"

  public const val DATABASE_VERSION: Int = 2 // 変更時は必ずMigrationも書く

  public object CustomTimers {

    public const val TABLE_NAME: String = "custom_timers"

    public const val CREATED_AT: String = "created_at"

    public const val ID: String = "id"

    public const val NAME: String = "name"

    public const val POSITION: String = "position"

    public const val SECONDS: String = "seconds"

    public const val UUID: String = "uuid"
  }

  public object LaunchLogs {

    public const val TABLE_NAME: String = "launch_logs"

    public const val BUILD_NUMBER: String = "build_number"

    public const val FIRST_LAUNCHED_AT: String = "first_launched_at"

    public const val ID: String = "id"

    public const val LAST_LAUNCHED_AT: String = "last_launched_at"

    public const val LAUNCH_COUNT: String = "launch_count"
  }

  public object TermEvents {

    public const val TABLE_NAME: String = "term_events"

    public const val ACTION: String = "action"

    public const val ACTIONED_AT: String = "actioned_at"

    public const val ID: String = "id"

    public const val TYPE: String = "type"

    public const val VERSION: String = "version"
  }

  /**
   * MIGRATION_1_2 builds its table from these names, so renaming one changes what that migration
   * creates.
   */
  public object UserFeedbackLogs {

    public const val TABLE_NAME: String = "user_feedback_logs"

    public const val CATEGORY: String = "category"

    public const val ID: String = "id"

    public const val SENT_AT: String = "sent_at"

    public const val USER_FEEDBACK_ID: String = "user_feedback_id"
  }
}
