/*
 * Opens the legacy kitchenTimer.db at version 1 through Android's SQLiteOpenHelper and creates the
 * kitchenTimer table the first time the file is opened. The helper touches no file until
 * getReadableDatabase or getWritableDatabase is called, and that call is when onCreate runs.
 */
package com.zalravan.ut_app.uttimer.olddb

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

// 旧データベースの構成
public class OldDatabaseHelper(context: Context) : SQLiteOpenHelper(
  /* context = */ context,
  /* name = */ OldDatabaseConstants.OLD_DATABASE_NAME,
  /* factory = */ null,
  /* version = */ OldDatabaseConstants.OLD_DATABASE_VERSION,
) {

  /**
   * Builds CREATE TABLE kitchenTimer (_id INTEGER PRIMARY KEY, position INTEGER, name TEXT, second
   * INTEGER); declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid.
   */
  override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
    val CREATE_KITCHEN_TIMER_TABLE_SQL = buildString {
      append("CREATE TABLE ${OldDatabaseConstants.KitchenTimer.OLD_TABLE_NAME} (")
      append("${OldDatabaseConstants.KitchenTimer.ID} INTEGER PRIMARY KEY,")
      append("${OldDatabaseConstants.KitchenTimer.POSITION} INTEGER,")
      append("${OldDatabaseConstants.KitchenTimer.NAME} TEXT,")
      append("${OldDatabaseConstants.KitchenTimer.SECOND} INTEGER")
      append(");")
    }
    sqLiteDatabase.execSQL(CREATE_KITCHEN_TIMER_TABLE_SQL)
  }

  override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
  }
}
