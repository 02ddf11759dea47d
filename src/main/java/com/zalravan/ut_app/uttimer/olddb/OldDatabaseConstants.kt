/*
 * Names the legacy database file, its version, table and columns; OldDatabaseHelper builds its
 * CREATE TABLE statement and open call from these constants.
 */
package com.zalravan.ut_app.uttimer.olddb

// 旧データベースの構成
public object OldDatabaseConstants {

  public const val OLD_DATABASE_NAME: String = "kitchenTimer.db"

  public const val OLD_DATABASE_VERSION: Int = 1

  public object KitchenTimer {

    public const val OLD_TABLE_NAME: String = "kitchenTimer"

    public const val ID: String = "_id"

    public const val POSITION: String = "position"

    public const val NAME: String = "name"

    public const val  SECOND: String = "second"
  }
}
