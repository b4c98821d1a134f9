package app.beauty.db;

import a2.b_2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.util.i_2;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean;

/**
 * DAO over SenseStyle. Placeholder positions follow the column order in each SQL string, so a
 * column change must be made in the SQL and all binders together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StyleDaoImpl implements SenseStyleDao {
  private final RoomDatabase __db;

  private final f_2<StyleBean> __insertionAdapterOfStyleBean;

  private final androidx.room.e_2<StyleBean> __deletionAdapterOfStyleBean;

  private final androidx.room.e_2<StyleBean> __updateAdapterOfStyleBean;

  public StyleDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: storing a style whose id is already present replaces that row. id and
    // strength are primitives and always bound.
    this.__insertionAdapterOfStyleBean = new f_2<StyleBean>() {
      @Override
      @NonNull
      protected String b() {
        return "INSERT OR REPLACE INTO `SenseStyle` (`id`,`url`,`md5`,`cachePath`,`strength`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final StyleBean value) {
        stmt.c(1, value.getId());
        if (value.getUrl() == null) {
          stmt.i(2);
        } else {
          stmt.j(2, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.i(4);
        } else {
          stmt.j(4, value.getCachePath());
        }
        stmt.b(5, value.getStrength());
      }
    };
    this.__deletionAdapterOfStyleBean = new androidx.room.e_2<StyleBean>() {
      @Override
      @NonNull
      protected String b() {
        return "DELETE FROM `SenseStyle` WHERE `id` = ?";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final StyleBean value) {
        stmt.c(1, value.getId());
      }
    };
    // UPDATE OR ABORT: a constraint conflict aborts the statement instead of replacing another
    // row.
    this.__updateAdapterOfStyleBean = new androidx.room.e_2<StyleBean>() {
      @Override
      @NonNull
      protected String b() {
        return "UPDATE OR ABORT `SenseStyle` SET `id` = ?,`url` = ?,`md5` = ?,`cachePath` = ?,`strength` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final StyleBean value) {
        stmt.c(1, value.getId());
        if (value.getUrl() == null) {
          stmt.i(2);
        } else {
          stmt.j(2, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.i(4);
        } else {
          stmt.j(4, value.getCachePath());
        }
        stmt.b(5, value.getStrength());
        // Position 6 is the WHERE id and repeats position 1, so the row keeps its id.
        stmt.c(6, value.getId());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns null only because the callback must yield a value. insert discards it.
  private Object insertWithConnection(final StyleBean item, final b_2 connection) {
    __insertionAdapterOfStyleBean.c(connection, item);
    return null;
  }

  @Override
  public StyleBean getByMd5(final String md5) {
    // No ORDER BY, so with duplicate md5 values, which row is returned is not fixed.
    final String _sql = "select * from SenseStyle where md5 = ?";
    return androidx.room.util.a_2.b(__db, true, false, connection -> {
      final a2.d_2 _statement = connection.d0(_sql);
      try {
        int _argIndex = 1;
        // A null md5 matches no row, since md5 = NULL is never true in SQL.
        if (md5 == null) {
          _statement.i(_argIndex);
        } else {
          _statement.j(_argIndex, md5);
        }
        final int _cursorIndexOfId = i_2.c(_statement, "id");
        final int _cursorIndexOfUrl = i_2.c(_statement, "url");
        final int _cursorIndexOfMd5 = i_2.c(_statement, "md5");
        final int _cursorIndexOfCachePath = i_2.c(_statement, "cachePath");
        final int _cursorIndexOfStrength = i_2.c(_statement, "strength");
        final StyleBean _result;
        if (_statement.b0()) {
          _result = new StyleBean();
          _result.setId((int) (_statement.getLong(_cursorIndexOfId)));
          _result.setUrl(_statement.isNull(_cursorIndexOfUrl) ? null : _statement.U(_cursorIndexOfUrl));
          _result.setMd5(_statement.isNull(_cursorIndexOfMd5) ? null : _statement.U(_cursorIndexOfMd5));
          _result.setCachePath(_statement.isNull(_cursorIndexOfCachePath) ? null : _statement.U(_cursorIndexOfCachePath));
          // Narrowing double to float keeps about seven significant digits.
          _result.setStrength((float) (_statement.getDouble(_cursorIndexOfStrength)));
        } else {
          // No matching row gives null, not an empty bean.
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even on failure.
        _statement.close();
      }
    });
  }

  @Override
  public void insert(final StyleBean item) {
    androidx.room.util.a_2.b(__db, false, true, connection -> insertWithConnection(item, connection));
  }

  @Override
  public StyleBean getById(final int id) {
    // id is a primitive, so unlike getByMd5 there is no null case to bind.
    final String _sql = "select * from SenseStyle where id = ?";
    return androidx.room.util.a_2.b(__db, true, false, connection -> {
      final a2.d_2 _statement = connection.d0(_sql);
      try {
        int _argIndex = 1;
        _statement.c(_argIndex, id);
        final int _cursorIndexOfId = i_2.c(_statement, "id");
        final int _cursorIndexOfUrl = i_2.c(_statement, "url");
        final int _cursorIndexOfMd5 = i_2.c(_statement, "md5");
        final int _cursorIndexOfCachePath = i_2.c(_statement, "cachePath");
        final int _cursorIndexOfStrength = i_2.c(_statement, "strength");
        final StyleBean _result;
        if (_statement.b0()) {
          _result = new StyleBean();
          _result.setId((int) (_statement.getLong(_cursorIndexOfId)));
          _result.setUrl(_statement.isNull(_cursorIndexOfUrl) ? null : _statement.U(_cursorIndexOfUrl));
          _result.setMd5(_statement.isNull(_cursorIndexOfMd5) ? null : _statement.U(_cursorIndexOfMd5));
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
