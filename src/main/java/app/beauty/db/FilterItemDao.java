package app.beauty.db;

import a2.b_2;
import a2.d_2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.util.i_2;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem;

/**
 * Access to table SenseFilter with columns url, name, thumbnail, md5 and cachePath; delete and
 * update find rows by url.
 */
public final class FilterItemDao implements FilterDao {
  private final RoomDatabase __db;

  private final f_2<FilterItem> __insertionAdapterOfFilterItem;

  private final androidx.room.e_2<FilterItem> __deletionAdapterOfFilterItem;

  private final androidx.room.e_2<FilterItem> __updateAdapterOfFilterItem;

  public FilterItemDao(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterItem = new f_2<FilterItem>() {
      @Override
      @NonNull
      protected String b() {
        // OR REPLACE: a row clashing with an existing one on a uniqueness constraint replaces it
        // instead of failing.
        return "INSERT OR REPLACE INTO `SenseFilter` (`url`,`name`,`thumbnail`,`md5`,`cachePath`) VALUES (?,?,?,?,?)";
      }

      // Indices 1 to 5 follow the column list in b(); change both together.
      @Override
      protected void a(@NonNull d_2 stmt, @NonNull FilterItem value) {
        if (value.getUrl() == null) {
          stmt.i(1);
        } else {
          stmt.j(1, value.getUrl());
        }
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
        if (value.getCachePath() == null) {
          stmt.i(5);
        } else {
          stmt.j(5, value.getCachePath());
        }
      }
    };
    this.__deletionAdapterOfFilterItem = new androidx.room.e_2<FilterItem>() {
      @Override
      @NonNull
      protected String b() {
        return "DELETE FROM `SenseFilter` WHERE `url` = ?";
      }

      @Override
      protected void a(@NonNull d_2 stmt, @NonNull FilterItem value) {
        if (value.getUrl() == null) {
          stmt.i(1);
        } else {
          stmt.j(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfFilterItem = new androidx.room.e_2<FilterItem>() {
      @Override
      @NonNull
      protected String b() {
        // OR ABORT: a constraint violation stops the statement and undoes its changes. Parameter 6
        // is the WHERE url.
        return "UPDATE OR ABORT `SenseFilter` SET `url` = ?,`name` = ?,`thumbnail` = ?,`md5` = ?,`cachePath` = ? WHERE `url` = ?";
      }

      @Override
      protected void a(@NonNull d_2 stmt, @NonNull FilterItem value) {
        if (value.getUrl() == null) {
          stmt.i(1);
        } else {
          stmt.j(1, value.getUrl());
        }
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
        if (value.getCachePath() == null) {
          stmt.i(5);
        } else {
          stmt.j(5, value.getCachePath());
        }
        // Bound from the same getter as parameter 1, so the row is matched by the url it writes
        // back.
        if (value.getUrl() == null) {
          stmt.i(6);
        } else {
          stmt.j(6, value.getUrl());
        }
      }
    };
  }

  /**
   * Empty because every column is handled as a String.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Always returns null; the value only gives the calling lambda something to return.
   */
  private Object insertInternal(final FilterItem filterItem, b_2 _db) {
    this.__insertionAdapterOfFilterItem.c(_db, filterItem);
    return null;
  }

  @Override
  public FilterItem findByMd5(final String md5) {
    // Reads here pass true, false to a_2.b; insert passes false, true.
    return androidx.room.util.a_2.b(__db, true, false, (_db) -> {
      // Without ORDER BY, if several rows share an md5, only one is returned and which one is up
      // to SQLite.
      final String _sql = "select * from SenseFilter where md5 = ?";
      final d_2 _stmt = _db.d0(_sql);
      try {
        int _argIndex = 1;
        if (md5 == null) {
          _stmt.i(_argIndex);
        } else {
          _stmt.j(_argIndex, md5);
        }
        final int _cursorIndexOfUrl = i_2.c(_stmt, "url");
        final int _cursorIndexOfName = i_2.c(_stmt, "name");
        final int _cursorIndexOfThumbnail = i_2.c(_stmt, "thumbnail");
        final int _cursorIndexOfMd5 = i_2.c(_stmt, "md5");
        final int _cursorIndexOfCachePath = i_2.c(_stmt, "cachePath");
        final FilterItem _result;
        if (_stmt.b0()) {
          _result = new FilterItem();
          // A NULL column leaves the matching field null.
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.U(_cursorIndexOfUrl);
          }
          _result.setUrl(_tmpUrl);
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.U(_cursorIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpThumbnail;
          if (_stmt.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = _stmt.U(_cursorIndexOfThumbnail);
          }
          _result.setThumbnail(_tmpThumbnail);
          final String _tmpMd5;
          if (_stmt.isNull(_cursorIndexOfMd5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _stmt.U(_cursorIndexOfMd5);
          }
          _result.setMd5(_tmpMd5);
          final String _tmpCachePath;
          if (_stmt.isNull(_cursorIndexOfCachePath)) {
            _tmpCachePath = null;
          } else {
            _tmpCachePath = _stmt.U(_cursorIndexOfCachePath);
          }
          _result.setCachePath(_tmpCachePath);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Runs whether the query returns or throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void insert(FilterItem filterItem) {
    androidx.room.util.a_2.b(__db, false, true, (_db) -> {
      FilterItemDao.this.insertInternal(filterItem, _db);
      return null;
    });
  }
}
