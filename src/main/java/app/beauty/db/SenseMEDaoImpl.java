/*
 * Reads and writes SenseMEEntity rows in the SenseME table, whose three string columns are url,
 * md5 and cachePath. The constructor prepares insert, delete, update and delete-all statements
 * against one database. findByUrl and findFirst each take a pooled query, build an entity from the
 * first row through its three-argument constructor, and release the cursor and query in a finally
 * block. insert and deleteAll run their statement inside a transaction, which is rolled back if
 * the statement throws.
 */
package app.beauty.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.av.agora.beauty.bean.SenseMEEntity;

public final class SenseMEDaoImpl implements SenseMEDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a row that clashes with a unique constraint the table declares is replaced,
   * not rejected.
   */
  private final EntityInsertionAdapter<SenseMEEntity> __insertionAdapterOfSenseMEEntity;

  /**
   * Deletes by url; a null url binds NULL, which no row's url equals in SQL, so nothing is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<SenseMEEntity> __deletionAdapterOfSenseMEEntity;

  /**
   * The url is bound both as the new value (index 1) and as the WHERE key (index 4), so the row is
   * matched by the entity's own url and keeps it.
   */
  private final EntityDeletionOrUpdateAdapter<SenseMEEntity> __updateAdapterOfSenseMEEntity;

  /**
   * Compiled DELETE FROM SenseME kept for reuse; acquire() lends it out and release() must hand it
   * back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SenseMEDaoImpl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSenseMEEntity = new EntityInsertionAdapter<SenseMEEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SenseME` (`url`,`md5`,`cachePath`) VALUES (?,?,?)";
      }

      // Indices 1 to 3 follow the column list in createQuery(); change both together.
      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SenseMEEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCachePath());
        }
      }
    };
    this.__deletionAdapterOfSenseMEEntity = new EntityDeletionOrUpdateAdapter<SenseMEEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SenseME` WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SenseMEEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfSenseMEEntity = new EntityDeletionOrUpdateAdapter<SenseMEEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT undoes this statement's changes on a constraint violation without ending any
        // outer transaction.
        return "UPDATE OR ABORT `SenseME` SET `url` = ?,`md5` = ?,`cachePath` = ? WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull SenseMEEntity value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCachePath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM SenseME";
      }
    };
  }

  /**
   * No type converters are required for this DAO.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }


  @Override
  public SenseMEEntity findByUrl(final String url) {
    // Reads run outside a transaction; deleteAll and insert each run in one.
    final String _sql = "select * from SenseME where url = ?";
    // One argument slot taken from Room's query pool; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // findByUrl(null) binds NULL and returns null, because url = NULL matches no row.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name; if select * lacks one, IllegalArgumentException is thrown
      // before any row is read.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final SenseMEEntity _result;
      // Only the first row is read; if none matches, the result is null.
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpCachePath;
        if (_cursor.isNull(_cursorIndexOfCachePath)) {
          _tmpCachePath = null;
        } else {
          _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        }
        // Constructor arguments go in the order url, md5, cachePath; all three are strings, so
        // swapping them would mix up the fields without any error.
        _result = new SenseMEEntity(_tmpUrl,_tmpMd5,_tmpCachePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // Same Room guard against a suspending transaction as in the other methods.
    __db.assertNotSuspendingTransaction();
    // No WHERE clause: every row in SenseME is removed. The row count executeUpdateDelete returns
    // is not checked.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // The transaction opens after acquire, and the outer finally releases the statement even if
      // begin, execute or end throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(SenseMEEntity sense) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throwing insert skips setTransactionSuccessful, so endTransaction rolls back.
      __insertionAdapterOfSenseMEEntity.insert(sense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SenseMEEntity findFirst() {
    // With no WHERE or ORDER BY, the row returned is whichever SQLite yields first; an empty table
    // gives null.
    final String _sql = "select * from SenseME";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final SenseMEEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpCachePath;
        if (_cursor.isNull(_cursorIndexOfCachePath)) {
          _tmpCachePath = null;
        } else {
          _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        }
        // Built the same way as in findByUrl, in the order url, md5, cachePath.
        _result = new SenseMEEntity(_tmpUrl,_tmpMd5,_tmpCachePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed, then the query is returned to the pool, on every exit path.
      _cursor.close();
      _statement.release();
    }
  }
}
