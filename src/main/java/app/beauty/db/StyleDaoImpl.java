/*
 * Maps StyleBean objects to and from SenseStyle rows that hold an id, url, md5, cachePath and
 * strength. The constructor prepares insert, delete-by-id and update-by-id statements on the
 * shared RoomDatabase, and insert runs the insert statement inside a transaction. getByMd5 and
 * getById share one mapping: bind a single argument, resolve the columns by name, and build a
 * StyleBean from the first row, or return null when nothing matches. Each read returns its cursor
 * and pooled query in finally.
 */
package app.beauty.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StyleDaoImpl implements SenseStyleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StyleBean> __insertionAdapterOfStyleBean;

  private final EntityDeletionOrUpdateAdapter<StyleBean> __deletionAdapterOfStyleBean;

  private final EntityDeletionOrUpdateAdapter<StyleBean> __updateAdapterOfStyleBean;

  public StyleDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleBean = new EntityInsertionAdapter<StyleBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE swaps out a row that conflicts on a key or unique column instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `SenseStyle` (`id`,`url`,`md5`,`cachePath`,`strength`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StyleBean value) {
        // The placeholder order is 1 id, 2 url, 3 md5, 4 cachePath, 5 strength, matching
        // createQuery; id is bound directly because its getter never yields null.
        stmt.bindLong(1, value.getId());
        // Each String is checked for null so that it becomes SQL NULL through bindNull rather than
        // going to bindString.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCachePath());
        }
        // The float strength is widened to double; reads narrow it back with a float cast.
        stmt.bindDouble(5, value.getStrength());
      }
    };
    this.__deletionAdapterOfStyleBean = new EntityDeletionOrUpdateAdapter<StyleBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id of the passed bean decides which row is deleted.
        return "DELETE FROM `SenseStyle` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StyleBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStyleBean = new EntityDeletionOrUpdateAdapter<StyleBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT ends this statement and undoes its changes when a constraint fails.
        return "UPDATE OR ABORT `SenseStyle` SET `id` = ?,`url` = ?,`md5` = ?,`cachePath` = ?,`strength` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StyleBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCachePath());
        }
        stmt.bindDouble(5, value.getStrength());
        // The sixth placeholder feeds WHERE id with the same id as the first, so the row is found
        // by its current id and keeps it.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because int, float and String fields need no type converter.
    return Collections.emptyList();
  }


  @Override
  public StyleBean getByMd5(final String md5) {
    final String _sql = "select * from SenseStyle where md5 = ?";
    // Pooled query with one argument slot; release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 becomes md5 = NULL, which matches no row, so the result is then null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read live, not copied, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookup by name makes the result independent of column order; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
      final StyleBean _result;
      // Only the first row is used; with no ORDER BY, SQLite chooses which of several matching
      // rows that is.
      if (_cursor.moveToFirst()) {
        _result = new StyleBean();
        // The long is narrowed to int, so a value outside the int range wraps.
        _result.setId((int) (_cursor.getLong(_cursorIndexOfId)));
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        _result.setMd5(_cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5));
        _result.setCachePath(_cursor.isNull(_cursorIndexOfCachePath) ? null : _cursor.getString(_cursorIndexOfCachePath));
        // strength is read as a double and narrowed back to float, the reverse of the widening in
        // bind.
        _result.setStrength((float) (_cursor.getDouble(_cursorIndexOfStrength)));
      } else {
        // A missing row gives null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is closed and the query released even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final StyleBean item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStyleBean.insert(item);
      // Reached only when the insert returns normally; a throw leaves the transaction unmarked,
      // and endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StyleBean getById(final int id) {
    final String _sql = "select * from SenseStyle where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens losslessly to long; for example, getById(3) yields the row with id 3 or
    // null.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
      final StyleBean _result;
      // Same mapping as getByMd5; keep both in step with the columns bound above.
      if (_cursor.moveToFirst()) {
        _result = new StyleBean();
        _result.setId((int) (_cursor.getLong(_cursorIndexOfId)));
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        _result.setMd5(_cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5));
        _result.setCachePath(_cursor.isNull(_cursorIndexOfCachePath) ? null : _cursor.getString(_cursorIndexOfCachePath));
        _result.setStrength((float) (_cursor.getDouble(_cursorIndexOfStrength)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
