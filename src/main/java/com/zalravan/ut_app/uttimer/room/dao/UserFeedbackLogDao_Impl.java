/*
 * Stores and reads feedback-log rows in the user_feedback_logs table through Room. The constructor
 * builds one insertion adapter whose INSERT binds each field of a UserFeedbackLog and turns the
 * category into an integer with the shared converter. insert runs that adapter inside a write
 * transaction and returns the new row id. getUserFeedbackLogsBySentAtRange reads the rows sent
 * after a given time and rebuilds each one, mapping the stored integer back through the same
 * converter. Both methods take a Continuation and pass their work to CoroutinesRoom.execute, so
 * callers suspend while the database work runs.
 */
package com.zalravan.ut_app.uttimer.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalravan.ut_app.uttimer.enumclass.FeedbackCategory;
import com.zalravan.ut_app.uttimer.room.entity.UserFeedbackLog;
import com.zalravan.ut_app.uttimer.room.typeconverter.FeedbackCategoryConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserFeedbackLogDao_Impl implements UserFeedbackLogDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<UserFeedbackLog> __insertionAdapterOfUserFeedbackLog;

  // One converter instance serves both directions: the int that toInt writes on insert is the
  // value fromInt reads back, so the two must stay inverse for a row to round-trip.
  private final FeedbackCategoryConverter __feedbackCategoryConverter = new FeedbackCategoryConverter();

  public UserFeedbackLogDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUserFeedbackLog = new EntityInsertionAdapter<UserFeedbackLog>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so the database can choose the key; any other id
        // is inserted as given, and OR ABORT fails the insert on a constraint clash.
        return "INSERT OR ABORT INTO `user_feedback_logs` (`id`,`user_feedback_id`,`category`,`sent_at`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserFeedbackLog value) {
        // Parameter positions 1 to 4 follow the column order in the INSERT list, so reordering
        // either side misbinds values.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getUserFeedbackId());
        stmt.bindLong(3, __feedbackCategoryConverter.toInt(value.getCategory()));
        stmt.bindLong(4, value.getSentAt());
      }
    };
  }

  @Override
  public Object insert(final UserFeedbackLog userFeedbackLog,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // insertAndReturnId gives the new row's id; setTransactionSuccessful runs only if the
          // insert did not throw, so on failure endTransaction closes the transaction without
          // committing it.
          Long _result = __insertionAdapterOfUserFeedbackLog.insertAndReturnId(userFeedbackLog);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserFeedbackLogsBySentAtRange(final long sentAt,
      final Continuation<? super List<UserFeedbackLog>> $completion) {
    // The comparison is strict: with an argument of 1000, a row sent at 1001 is returned but one
    // sent at 1000 is not.
    final String _sql = "SELECT * from user_feedback_logs WHERE sent_at > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sentAt);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<UserFeedbackLog>>() {
      @Override
      public List<UserFeedbackLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserFeedbackId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_feedback_id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
          // Column indexes are looked up by name once, before the loop; the list is sized to the
          // row count and comes back empty, not null, when no row matches.
          final List<UserFeedbackLog> _result = new ArrayList<UserFeedbackLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserFeedbackLog _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserFeedbackId;
            _tmpUserFeedbackId = _cursor.getString(_cursorIndexOfUserFeedbackId);
            final FeedbackCategory _tmpCategory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCategory);
            _tmpCategory = __feedbackCategoryConverter.fromInt(_tmp);
            final long _tmpSentAt;
            _tmpSentAt = _cursor.getLong(_cursorIndexOfSentAt);
            _item = new UserFeedbackLog(_tmpId,_tmpUserFeedbackId,_tmpCategory,_tmpSentAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released only after the cursor is closed, and it must not be used
          // after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
