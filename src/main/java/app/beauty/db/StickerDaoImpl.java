package app.beauty.db;

import a2.b_2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.util.i_2;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.av.agora.beauty.bean.StickerItem;

/**
 * DAO over SenseSticker. Unlike the other tables, id and groupId are nullable Integer fields here,
 * so every binder and reader checks them for null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StickerDaoImpl implements SenseStickerDao {
  private final RoomDatabase __db;

  private final f_2<StickerItem> __insertionAdapterOfStickerItem;

  private final androidx.room.e_2<StickerItem> __deletionAdapterOfStickerItem;

  private final androidx.room.e_2<StickerItem> __updateAdapterOfStickerItem;

  public StickerDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: an item whose id or other unique column is already stored replaces that
    // row instead of failing.
    this.__insertionAdapterOfStickerItem = new f_2<StickerItem>() {
      @Override
      @NonNull
      protected String b() {
        return "INSERT OR REPLACE INTO `SenseSticker` (`id`,`groupId`,`url`,`name`,`thumbnail`,`md5`,`cachePath`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final StickerItem value) {
        // A null id binds SQL NULL instead of throwing.
        if (value.getId() == null) {
          stmt.i(1);
        } else {
          stmt.c(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.i(2);
        } else {
          stmt.c(2, value.getGroupId());
        }
        if (value.getUrl() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.i(4);
        } else {
          stmt.j(4, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.i(5);
        } else {
          stmt.j(5, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.i(6);
        } else {
          stmt.j(6, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.i(7);
        } else {
          stmt.j(7, value.getCachePath());
        }
      }
    };
    this.__deletionAdapterOfStickerItem = new androidx.room.e_2<StickerItem>() {
      @Override
      @NonNull
      protected String b() {
        return "DELETE FROM `SenseSticker` WHERE `id` = ?";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final StickerItem value) {
        if (value.getId() == null) {
          stmt.i(1);
        } else {
          stmt.c(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStickerItem = new androidx.room.e_2<StickerItem>() {
      @Override
      @NonNull
      protected String b() {
        // UPDATE OR ABORT: a constraint conflict aborts the statement rather than replacing
        // another row.
        return "UPDATE OR ABORT `SenseSticker` SET `id` = ?,`groupId` = ?,`url` = ?,`name` = ?,`thumbnail` = ?,`md5` = ?,`cachePath` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(@NonNull final a2.d_2 stmt,
          @NonNull final StickerItem value) {
        if (value.getId() == null) {
          stmt.i(1);
        } else {
          stmt.c(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.i(2);
        } else {
          stmt.c(2, value.getGroupId());
        }
        if (value.getUrl() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.i(4);
        } else {
          stmt.j(4, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.i(5);
        } else {
          stmt.j(5, value.getThumbnail());
        }
        if (value.getMd5() == null) {
          stmt.i(6);
        } else {
          stmt.j(6, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.i(7);
        } else {
          stmt.j(7, value.getCachePath());
        }
        // Position 8 is the WHERE id and repeats position 1. With a null id, id = NULL is never
        // true, so the update changes no row.
        if (value.getId() == null) {
          stmt.i(8);
        } else {
          stmt.c(8, value.getId());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns null only to satisfy the callback's return type. insert ignores it.
  private Object insertWithConnection(final StickerItem item, final b_2 connection) {
    __insertionAdapterOfStickerItem.c(connection, item);
    return null;
  }

  @Override
  public StickerItem getByMd5(final String md5) {
    // No ORDER BY, so if several stickers share an md5, which one is returned is not fixed.
    final String _sql = "select * from SenseSticker where md5 = ?";
    return androidx.room.util.a_2.b(__db, true, false, connection -> {
      final a2.d_2 _statement = connection.d0(_sql);
      try {
        int _argIndex = 1;
        // A null md5 matches nothing, since md5 = NULL is not true in SQL. The result is then
        // null.
        if (md5 == null) {
          _statement.i(_argIndex);
        } else {
          _statement.j(_argIndex, md5);
        }
        final int _cursorIndexOfId = i_2.c(_statement, "id");
        final int _cursorIndexOfGroupId = i_2.c(_statement, "groupId");
        final int _cursorIndexOfUrl = i_2.c(_statement, "url");
        final int _cursorIndexOfName = i_2.c(_statement, "name");
        final int _cursorIndexOfThumbnail = i_2.c(_statement, "thumbnail");
        final int _cursorIndexOfMd5 = i_2.c(_statement, "md5");
        final int _cursorIndexOfCachePath = i_2.c(_statement, "cachePath");
        final StickerItem _result;
        if (_statement.b0()) {
          _result = new StickerItem();
          final Integer _tmpId;
          // A NULL id column yields a null Integer rather than 0, keeping "no id" distinct from id
          // 0.
          if (_statement.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            // Narrowing the long to int wraps values beyond the int range, e.g. 4294967297 becomes
            // 1.
            _tmpId = (int) (_statement.getLong(_cursorIndexOfId));
          }
          _result.setId(_tmpId);
          final Integer _tmpGroupId;
          if (_statement.isNull(_cursorIndexOfGroupId)) {
            _tmpGroupId = null;
          } else {
            _tmpGroupId = (int) (_statement.getLong(_cursorIndexOfGroupId));
          }
          _result.setGroupId(_tmpGroupId);
          _result.setUrl(_statement.isNull(_cursorIndexOfUrl) ? null : _statement.U(_cursorIndexOfUrl));
          _result.setName(_statement.isNull(_cursorIndexOfName) ? null : _statement.U(_cursorIndexOfName));
          _result.setThumbnail(_statement.isNull(_cursorIndexOfThumbnail) ? null : _statement.U(_cursorIndexOfThumbnail));
          _result.setMd5(_statement.isNull(_cursorIndexOfMd5) ? null : _statement.U(_cursorIndexOfMd5));
          _result.setCachePath(_statement.isNull(_cursorIndexOfCachePath) ? null : _statement.U(_cursorIndexOfCachePath));
        } else {
          // No matching row gives null, so callers must check.
          _result = null;
        }
        return _result;
      } finally {
        // Closed in finally so the statement is released even if reading throws.
        _statement.close();
      }
    });
  }

  @Override
  public void insert(final StickerItem item) {
    androidx.room.util.a_2.b(__db, false, true, connection -> insertWithConnection(item, connection));
  }
}
