/*
 * Maps StickerItem objects to and from rows of the SenseSticker table through Room. id and groupId
 * are boxed Integers, so each place that binds or reads them has a branch for null. The
 * constructor prepares insert, delete-by-id and update-by-id statements on the shared
 * RoomDatabase. insert wraps the insertion adapter in a transaction that rolls back if the insert
 * throws. getByMd5 turns the first matching row into a new StickerItem or returns null.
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

import yx.glo.pala.thirds.av.agora.beauty.bean.StickerItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerDaoImpl implements SenseStickerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StickerItem> __insertionAdapterOfStickerItem;

  private final EntityDeletionOrUpdateAdapter<StickerItem> __deletionAdapterOfStickerItem;

  private final EntityDeletionOrUpdateAdapter<StickerItem> __updateAdapterOfStickerItem;

  public StickerDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerItem = new EntityInsertionAdapter<StickerItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // In this table url comes before name; the placeholder numbers in bind follow this list: 1
        // id, 2 groupId, 3 url, 4 name, 5 thumbnail, 6 md5, 7 cachePath.
        return "INSERT OR REPLACE INTO `SenseSticker` (`id`,`groupId`,`url`,`name`,`thumbnail`,`md5`,`cachePath`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StickerItem value) {
        // getId returns an Integer, so it is checked for null before it is unboxed for bindLong,
        // where unboxing a null would throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // groupId gets the same treatment as id: a null becomes SQL NULL instead of being unboxed.
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroupId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCachePath());
        }
      }
    };
    this.__deletionAdapterOfStickerItem = new EntityDeletionOrUpdateAdapter<StickerItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SenseSticker` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StickerItem value) {
        // With a null id the WHERE clause compares against NULL and matches nothing, so deleting
        // an item that has no id removes no rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStickerItem = new EntityDeletionOrUpdateAdapter<StickerItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo what it changed.
        return "UPDATE OR ABORT `SenseSticker` SET `id` = ?,`groupId` = ?,`url` = ?,`name` = ?,`thumbnail` = ?,`md5` = ?,`cachePath` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final StickerItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroupId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCachePath());
        }
        // The eighth placeholder repeats the id for the WHERE clause, so a row keeps its id; as
        // with delete, a null id matches no row and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, since every field maps to a long or a String column.
    return Collections.emptyList();
  }


  @Override
  public StickerItem getByMd5(final String md5) {
    final String _sql = "select * from SenseSticker where md5 = ?";
    // Takes a pooled query object with one argument slot, which the finally block returns through
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null md5 gives md5 = NULL, which SQL never treats as true, so the method
    // then returns null.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor live instead of copying it, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column makes getColumnIndexOrThrow throw here, before the row check, so even an
      // empty result needs the full schema.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final StickerItem _result;
      // Only the first row counts; without an ORDER BY, SQLite picks which of several rows that
      // share an md5 is returned.
      if (_cursor.moveToFirst()) {
        _result = new StickerItem();
        final Integer _tmpId;
        // isNull is checked first so that a stored NULL comes back as a null Integer and not as a
        // number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // Narrowing to int wraps any value outside the int range; for example, 4294967297
          // becomes 1.
          _tmpId = (int) (_cursor.getLong(_cursorIndexOfId));
        }
        _result.setId(_tmpId);
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = (int) (_cursor.getLong(_cursorIndexOfGroupId));
        }
        _result.setGroupId(_tmpGroupId);
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setThumbnail(_cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail));
        _result.setMd5(_cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5));
        _result.setCachePath(_cursor.isNull(_cursorIndexOfCachePath) ? null : _cursor.getString(_cursorIndexOfCachePath));
      } else {
        // No row means a null return, not an empty StickerItem.
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is closed and the query released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final StickerItem item) {
    // Throws if the call is made inside a suspending Room transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerItem.insert(item);
      // This runs only when the insert did not throw; otherwise endTransaction discards the
      // insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
