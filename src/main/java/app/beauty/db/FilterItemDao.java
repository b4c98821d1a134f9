/*
 * Maps FilterItem objects to rows of the SenseFilter table and back, using five string columns:
 * url, name, thumbnail, md5 and cachePath. The constructor prepares insert, delete and update
 * statements once, and each has a bind routine that turns a null field into SQL NULL. findByMd5
 * binds its argument into a pooled query, reads the first matching row into a new FilterItem, and
 * frees the cursor and query in a finally block. insert runs the prepared insert inside a
 * transaction.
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

import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem;

public final class FilterItemDao implements FilterDao {
  /**
   * Database on which every statement and transaction here runs; the adapters below are built
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: when a new row clashes with a unique constraint the table declares, SQLite
   * removes the old row and writes the new one, so insert does not fail on a duplicate key.
   */
  private final EntityInsertionAdapter<FilterItem> __insertionAdapterOfFilterItem;

  /**
   * Deletes rows by the entity's url; a null url binds NULL, and url = NULL is never true in SQL,
   * so nothing is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<FilterItem> __deletionAdapterOfFilterItem;

  /**
   * The url is bound both as a new value (index 1) and as the WHERE key (index 6), so the row is
   * found by the entity's current url and keeps that url.
   */
  private final EntityDeletionOrUpdateAdapter<FilterItem> __updateAdapterOfFilterItem;

  public FilterItemDao(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterItem = new EntityInsertionAdapter<FilterItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SenseFilter` (`url`,`name`,`thumbnail`,`md5`,`cachePath`) VALUES (?,?,?,?,?)";
      }

      // Indices 1 to 5 follow the column list in createQuery(); change both together.
      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull FilterItem value) {
        // Every field follows the same pattern, bindNull for null and bindString otherwise,
        // because Android's bindString rejects null.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCachePath());
        }
      }
    };
    this.__deletionAdapterOfFilterItem = new EntityDeletionOrUpdateAdapter<FilterItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SenseFilter` WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull FilterItem value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfFilterItem = new EntityDeletionOrUpdateAdapter<FilterItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a constraint violation undoes this statement's changes but leaves any
        // surrounding transaction open.
        return "UPDATE OR ABORT `SenseFilter` SET `url` = ?,`name` = ?,`thumbnail` = ?,`md5` = ?,`cachePath` = ? WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull FilterItem value) {
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCachePath());
        }
        // Index 6 is the WHERE key; with a null url no row matches, so nothing is updated.
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required for this DAO, so the list is empty.
    return Collections.emptyList();
  }


  @Override
  public FilterItem findByMd5(final String md5) {
    // Reads here run outside a transaction; insert runs in one.
    // Without ORDER BY, if several rows share an md5, only one is returned and which one is up
    // to SQLite.
    final String _sql = "select * from SenseFilter where md5 = ?";
    // Takes a statement with one argument slot from Room's shared pool; it must be handed back
    // with release(), which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 binds NULL, and md5 = NULL matches no row, so findByMd5(null) returns null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; if a column is
      // missing, IllegalArgumentException is thrown instead of reading the wrong one.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final FilterItem _result;
      // Only the first row is read; an empty result leaves _result null.
      if (_cursor.moveToFirst()) {
        // The item is filled through setters one column at a time, and each column is null-checked
        // so that a SQL NULL becomes a Java null field.
        _result = new FilterItem();
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _result.setThumbnail(_tmpThumbnail);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.setMd5(_tmpMd5);
        final String _tmpCachePath;
        if (_cursor.isNull(_cursorIndexOfCachePath)) {
          _tmpCachePath = null;
        } else {
          _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
        }
        _result.setCachePath(_tmpCachePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(FilterItem filterItem) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfFilterItem.insert(filterItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
