/*
 * Builds one AppDatabase for the process on first use and returns that same instance on every
 * later call. The Context of the first getDatabase call decides where the file is opened, and
 * later calls ignore their argument.
 */
package com.zalravan.ut_app.uttimer.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

// Roomデータベースのインスタンス
public object DatabaseProvider {

  @Volatile
  private var instance: AppDatabase? = null

  public fun getDatabase(context: Context): AppDatabase {
    // Volatile lets the unlocked first check see an assignment finished by another thread; the
    // second check inside the lock stops two racing callers from both building a database.
    if (instance == null) {
      synchronized(lock = this) {
        if (instance == null) {
          instance = buildDatabase(context = context)
        }
      }
    }
    return requireNotNull(value = instance)
  }

  private fun buildDatabase(context: Context): AppDatabase {
    val roomCallback = object : RoomDatabase.Callback() {
      // Room calls this only when the file is first created, not on later opens or after a
      // migration, so this row is written once into sqlite_sequence, SQLite's table of
      // AUTOINCREMENT counters.
      override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        val contentValues = ContentValues()
          .apply {
            put("name", "registrations")
            put("seq", 100000)
          }
        db.insert(
          "sqlite_sequence",
          SQLiteDatabase.CONFLICT_REPLACE,
          contentValues,
        )
      }
    }
    // The file lives in device-protected storage, so it can be opened before the user first
    // unlocks the device after a reboot.
    val protectedContext = context.createDeviceProtectedStorageContext()
    return Room.databaseBuilder(
      protectedContext,
      AppDatabase::class.java,
      RoomConstants.DATABASE_NAME,
    )
      .addCallback(roomCallback)
      .addMigrations(AppDatabase.MIGRATION_1_2)
      .build()
  }
}
