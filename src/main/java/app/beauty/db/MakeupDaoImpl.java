package app.beauty.db;

import a2.b_2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.util.i_2;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem;

/**
 * DAO over the SenseMakeup table. Each binder fills placeholders by position in the order of its
 * SQL column list. A column change must be made in the SQL text and in every binder together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MakeupDaoImpl implements MakeupDao {
  private final RoomDatabase __db;

  private final f_2<MakeupsItem> __insertionAdapterOfMakeupsItem;

  private final androidx.room.e_2<MakeupsItem> __deletionAdapterOfMakeupsItem;

  private final androidx.room.e_2<MakeupsItem> __updateAdapterOfMakeupsItem;

  public MakeupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: if a row already has this id, or clashes on any other unique column, that
    // row is deleted and this one stored. Repeated inserts of the same item therefore succeed.
    this.__insertionAdapterOfMakeupsItem = new f_2<MakeupsItem>() {
      @Override
      @NonNull
      protected String b() {
        return "INSERT OR REPLACE INTO `SenseMakeup` (`id`,`name`,`thumbnail`,`md5`,`url`,`cachePath`,`strength`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final MakeupsItem value) {
        // id and strength are primitives and always bound. Every text column binds SQL NULL when
        // its getter returns null.
        stmt.c(1, value.getId());
        if (value.getName() == null) {
          stmt.i(2);
        } else {
          stmt.j(2, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.i(4);
        } else {
          stmt.j(4, value.getMd5());
        }
        if (value.getUrl() == null) {
          stmt.i(5);
        } else {
          stmt.j(5, value.getUrl());
        }
        if (value.getCachePath() == null) {
          stmt.i(6);
        } else {
          stmt.j(6, value.getCachePath());
        }
        // Position 7 must stay strength, matching the seventh name in the column list.
        stmt.b(7, value.getStrength());
      }
    };
    this.__deletionAdapterOfMakeupsItem = new androidx.room.e_2<MakeupsItem>() {
      @Override
      @NonNull
      protected String b() {
        return "DELETE FROM `SenseMakeup` WHERE `id` = ?";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final MakeupsItem value) {
        stmt.c(1, value.getId());
      }
    };
    // UPDATE OR ABORT: a constraint conflict, such as setting id to one another row already uses,
    // aborts the statement instead of replacing that row.
    this.__updateAdapterOfMakeupsItem = new androidx.room.e_2<MakeupsItem>() {
      @Override
      @NonNull
      protected String b() {
        return "UPDATE OR ABORT `SenseMakeup` SET `id` = ?,`name` = ?,`thumbnail` = ?,`md5` = ?,`url` = ?,`cachePath` = ?,`strength` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final MakeupsItem value) {
        stmt.c(1, value.getId());
        if (value.getName() == null) {
          stmt.i(2);
        } else {
          stmt.j(2, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.i(4);
        } else {
          stmt.j(4, value.getMd5());
        }
        if (value.getUrl() == null) {
          stmt.i(5);
        } else {
          stmt.j(5, value.getUrl());
        }
        if (value.getCachePath() == null) {
          stmt.i(6);
        } else {
          stmt.j(6, value.getCachePath());
        }
        stmt.b(7, value.getStrength());
        // Placeholder 8 is the WHERE id and repeats position 1, so the row is rewritten in place
        // and keeps its id.
        stmt.c(8, value.getId());
      }
    };
  }

  // Empty because every column is an integer, real or text value.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns null only because the callback passed by insert must yield a value. insert discards
  // the result.
  private Object insertWithConnection(final MakeupsItem item, final b_2 connection) {
    __insertionAdapterOfMakeupsItem.c(connection, item);
    return null;
  }

  @Override
  public void insert(final MakeupsItem item) {
    androidx.room.util.a_2.b(__db, false, true, connection -> insertWithConnection(item, connection));
  }

  @Override
  public MakeupsItem getByMd5(final String md5) {
    // At most one item comes back even if several rows share the md5. Without an ORDER BY, which
    // one is not fixed.
    final String _sql = "select * from SenseMakeup where md5 = ?";
    return androidx.room.util.a_2.b(__db, true, false, connection -> {
      final a2.d_2 _statement = connection.d0(_sql);
      try {
        int _argIndex = 1;
        // In SQL, md5 = NULL is never true, so a null md5 matches no row, not even rows whose md5
        // is NULL. The call then returns null.
        if (md5 == null) {
          _statement.i(_argIndex);
        } else {
          _statement.j(_argIndex, md5);
        }
        final int _cursorIndexOfId = i_2.c(_statement, "id");
        final int _cursorIndexOfName = i_2.c(_statement, "name");
        final int _cursorIndexOfThumbnail = i_2.c(_statement, "thumbnail");
        final int _cursorIndexOfMd5 = i_2.c(_statement, "md5");
        final int _cursorIndexOfUrl = i_2.c(_statement, "url");
        final int _cursorIndexOfCachePath = i_2.c(_statement, "cachePath");
        final int _cursorIndexOfStrength = i_2.c(_statement, "strength");
        final MakeupsItem _result;
        if (_statement.b0()) {
          _result = new MakeupsItem();
          // The stored integer is read as a long and narrowed to int. Values outside the int range
          // wrap, e.g. 4294967297 becomes 1.
          _result.setId((int) (_statement.getLong(_cursorIndexOfId)));
          _result.setName(_statement.isNull(_cursorIndexOfName) ? null : _statement.U(_cursorIndexOfName));
          _result.setThumbnail(_statement.isNull(_cursorIndexOfThumbnail) ? null : _statement.U(_cursorIndexOfThumbnail));
          _result.setMd5(_statement.isNull(_cursorIndexOfMd5) ? null : _statement.U(_cursorIndexOfMd5));
          _result.setUrl(_statement.isNull(_cursorIndexOfUrl) ? null : _statement.U(_cursorIndexOfUrl));
          _result.setCachePath(_statement.isNull(_cursorIndexOfCachePath) ? null : _statement.U(_cursorIndexOfCachePath));
          // Narrowing double to float keeps about seven significant digits, e.g. 0.123456789
          // becomes about 0.12345679.
          _result.setStrength((float) (_statement.getDouble(_cursorIndexOfStrength)));
        } else {
          // With no matching row the result is null, not an empty item, so callers must check.
          _result = null;
        }
        return _result;
      } finally {
        _statement.close();
      }
    });
  }

  @Override
  public MakeupsItem getById(final int id) {
    final String _sql = "select * from SenseMakeup where id = ?";
    return androidx.room.util.a_2.b(__db, true, false, connection -> {
      final a2.d_2 _statement = connection.d0(_sql);
      try {
        int _argIndex = 1;
        _statement.c(_argIndex, id);
        final int _cursorIndexOfId = i_2.c(_statement, "id");
        final int _cursorIndexOfName = i_2.c(_statement, "name");
        final int _cursorIndexOfThumbnail = i_2.c(_statement, "thumbnail");
        final int _cursorIndexOfMd5 = i_2.c(_statement, "md5");
        final int _cursorIndexOfUrl = i_2.c(_statement, "url");
        final int _cursorIndexOfCachePath = i_2.c(_statement, "cachePath");
        final int _cursorIndexOfStrength = i_2.c(_statement, "strength");
        final MakeupsItem _result;
        if (_statement.b0()) {
          _result = new MakeupsItem();
          _result.setId((int) (_statement.getLong(_cursorIndexOfId)));
          _result.setName(_statement.isNull(_cursorIndexOfName) ? null : _statement.U(_cursorIndexOfName));
          _result.setThumbnail(_statement.isNull(_cursorIndexOfThumbnail) ? null : _statement.U(_cursorIndexOfThumbnail));
          _result.setMd5(_statement.isNull(_cursorIndexOfMd5) ? null : _statement.U(_cursorIndexOfMd5));
          _result.setUrl(_statement.isNull(_cursorIndexOfUrl) ? null : _statement.U(_cursorIndexOfUrl));
          _result.setCachePath(_statement.isNull(_cursorIndexOfCachePath) ? null : _statement.U(_cursorIndexOfCachePath));
          _result.setStrength((float) (_statement.getDouble(_cursorIndexOfStrength)));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _statement.close();
      }
    });
  }
}
