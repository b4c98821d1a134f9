/*
 * Maps MakeupsItem objects to and from rows of the SenseMakeup table through Room. The constructor
 * builds three statement adapters on the shared RoomDatabase. Each adapter pairs an SQL string
 * with a bind method that copies the item's getters into numbered placeholders. insert drives the
 * insertion adapter inside its own transaction. getByMd5 and getById run a one-argument query,
 * resolve every column by name, and build a new MakeupsItem from the first row, or return null
 * when nothing matches. Each read closes its cursor and releases its pooled query in a finally
 * block.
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

import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MakeupDaoImpl implements MakeupDao {
  // The database that every adapter and query runs against; it supplies the connection and the
  // transaction calls.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MakeupsItem> __insertionAdapterOfMakeupsItem;

  private final EntityDeletionOrUpdateAdapter<MakeupsItem> __deletionAdapterOfMakeupsItem;

  private final EntityDeletionOrUpdateAdapter<MakeupsItem> __updateAdapterOfMakeupsItem;

  public MakeupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMakeupsItem = new EntityInsertionAdapter<MakeupsItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a key or unique column
        // replaces the old row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `SenseMakeup` (`id`,`name`,`thumbnail`,`md5`,`url`,`cachePath`,`strength`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MakeupsItem value) {
        // Placeholders are 1-based and must follow the column order in createQuery (1 id, 2 name,
        // 3 thumbnail, 4 md5, 5 url, 6 cachePath, 7 strength); reordering one side without the
        // other writes values into the wrong columns. id is bound with no null check, because it
        // comes from a primitive getter.
        stmt.bindLong(1, value.getId());
        // Each String field is checked first so that a null value is stored as SQL NULL through
        // bindNull rather than passed to bindString.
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
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCachePath());
        }
        // The float strength widens to double for binding; the queries below read it with
        // getDouble and a float cast, so 0.5f comes back as 0.5f.
        stmt.bindDouble(7, value.getStrength());
      }
    };
    this.__deletionAdapterOfMakeupsItem = new EntityDeletionOrUpdateAdapter<MakeupsItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are chosen by id alone; the other fields of the passed item play no part in what is
        // removed.
        return "DELETE FROM `SenseMakeup` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MakeupsItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMakeupsItem = new EntityDeletionOrUpdateAdapter<MakeupsItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops this statement and undoes its changes if it breaks a constraint.
        return "UPDATE OR ABORT `SenseMakeup` SET `id` = ?,`name` = ?,`thumbnail` = ?,`md5` = ?,`url` = ?,`cachePath` = ?,`strength` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MakeupsItem value) {
        stmt.bindLong(1, value.getId());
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
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getCachePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCachePath());
        }
        stmt.bindDouble(7, value.getStrength());
        // The eighth placeholder is the WHERE id and gets the same value as the first, so an
        // update finds the row by the item's current id and never changes that id.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a long, double or String, so no type converter
    // classes are needed.
    return Collections.emptyList();
  }


  @Override
  public void insert(final MakeupsItem item) {
    // Room's guard, which throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMakeupsItem.insert(item);
      // Marked successful only after the insert returns; if it throws, endTransaction in the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MakeupsItem getByMd5(final String md5) {
    final String _sql = "select * from SenseMakeup where md5 = ?";
    // Borrows a pooled query object sized for one argument; it must be handed back through release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 binds SQL NULL, and md5 = NULL is never true in SQL, so a null argument always
    // yields null, even when rows have a null md5.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    // false reads the live cursor without copying it into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in select * does not matter; a missing
      // column throws here before any row is read, even on an empty result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
      final MakeupsItem _result;
      // Only the first row is read; with no ORDER BY, SQLite decides which of several rows that
      // share an md5 comes first.
      if (_cursor.moveToFirst()) {
        _result = new MakeupsItem();
        // The long is cast to int, so a stored 2147483648 would come back as -2147483648.
        _result.setId((int) (_cursor.getLong(_cursorIndexOfId)));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setThumbnail(_cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail));
        _result.setMd5(_cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5));
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        _result.setCachePath(_cursor.isNull(_cursorIndexOfCachePath) ? null : _cursor.getString(_cursorIndexOfCachePath));
        _result.setStrength((float) (_cursor.getDouble(_cursorIndexOfStrength)));
      } else {
        // With no matching row the result is null, not an empty item, so callers must check it
        // before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MakeupsItem getById(final int id) {
    final String _sql = "select * from SenseMakeup where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int widens to long for bindLong, so every int id binds exactly; for example, getById(7)
    // returns the row with id 7 or null.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
      final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
      final MakeupsItem _result;
      // The row-to-object mapping is the same as in getByMd5; a column change must be made there,
      // here and in the bind methods above.
      if (_cursor.moveToFirst()) {
        _result = new MakeupsItem();
        _result.setId((int) (_cursor.getLong(_cursorIndexOfId)));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setThumbnail(_cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail));
        _result.setMd5(_cursor.isNull(_cursorIndexOfMd5) ? null : _cursor.getString(_cursorIndexOfMd5));
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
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
