package app.beauty.db;

import a2.b_2;
import a2.d_2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.util.i_2;

import java.util.Collections;
import java.util.List;

import yx.glo.pala.thirds.av.agora.beauty.bean.SenseMEEntity;

/**
 * Access to table SenseME with columns url, md5 and cachePath; delete and update find rows by url.
 */
public final class SenseMEDao2 implements SenseMEDao {
  private final RoomDatabase __db;

  private final f_2<SenseMEEntity> __insertionAdapterOfSenseMEEntity;

  private final androidx.room.e_2<SenseMEEntity> __deletionAdapterOfSenseMEEntity;

  private final androidx.room.e_2<SenseMEEntity> __updateAdapterOfSenseMEEntity;

  public SenseMEDao2(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSenseMEEntity = new f_2<SenseMEEntity>() {
      @Override
      @NonNull
      protected String b() {
        // OR REPLACE: a row clashing on a uniqueness constraint replaces the old one instead of
        // failing.
        return "INSERT OR REPLACE INTO `SenseME` (`url`,`md5`,`cachePath`) VALUES (?,?,?)";
      }

      // Indices 1 to 3 follow the column list in b(); change both together.
      @Override
      protected void a(@NonNull d_2 stmt, @NonNull SenseMEEntity value) {
        if (value.getUrl() == null) {
          stmt.i(1);
        } else {
          stmt.j(1, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.i(2);
        } else {
          stmt.j(2, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getCachePath());
        }
      }
    };
    this.__deletionAdapterOfSenseMEEntity = new androidx.room.e_2<SenseMEEntity>() {
      @Override
      @NonNull
      protected String b() {
        return "DELETE FROM `SenseME` WHERE `url` = ?";
      }

      @Override
      protected void a(@NonNull d_2 stmt, @NonNull SenseMEEntity value) {
        if (value.getUrl() == null) {
          stmt.i(1);
        } else {
          stmt.j(1, value.getUrl());
        }
      }
    };
    this.__updateAdapterOfSenseMEEntity = new androidx.room.e_2<SenseMEEntity>() {
      @Override
      @NonNull
      protected String b() {
        // OR ABORT: a constraint violation stops the statement and undoes its changes.
        return "UPDATE OR ABORT `SenseME` SET `url` = ?,`md5` = ?,`cachePath` = ? WHERE `url` = ?";
      }

      @Override
      protected void a(@NonNull d_2 stmt, @NonNull SenseMEEntity value) {
        if (value.getUrl() == null) {
          stmt.i(1);
        } else {
          stmt.j(1, value.getUrl());
        }
        if (value.getMd5() == null) {
          stmt.i(2);
        } else {
          stmt.j(2, value.getMd5());
        }
        if (value.getCachePath() == null) {
          stmt.i(3);
        } else {
          stmt.j(3, value.getCachePath());
        }
        // Parameter 4 is the WHERE url, bound from the same getter as parameter 1.
        if (value.getUrl() == null) {
          stmt.i(4);
        } else {
          stmt.j(4, value.getUrl());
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
  private Object insertInternal(final SenseMEEntity file, b_2 _db) {
    this.__insertionAdapterOfSenseMEEntity.c(_db, file);
    return null;
  }

  @Override
  public SenseMEEntity findByUrl(final String url) {
    // Reads pass true, false to a_2.b; deleteAll and insert pass false, true.
    return androidx.room.util.a_2.b(__db, true, false, (_db) -> {
      final String _sql = "select * from SenseME where url = ?";
      final d_2 _stmt = _db.d0(_sql);
      try {
        int _argIndex = 1;
        if (url == null) {
          _stmt.i(_argIndex);
        } else {
          _stmt.j(_argIndex, url);
        }
        final int _cursorIndexOfUrl = i_2.c(_stmt, "url");
        final int _cursorIndexOfMd5 = i_2.c(_stmt, "md5");
        final int _cursorIndexOfCachePath = i_2.c(_stmt, "cachePath");
        final SenseMEEntity _result;
        if (_stmt.b0()) {
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.U(_cursorIndexOfUrl);
          }
          final String _tmpMd5;
          if (_stmt.isNull(_cursorIndexOfMd5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _stmt.U(_cursorIndexOfMd5);
          }
          final String _tmpCachePath;
          if (_stmt.isNull(_cursorIndexOfCachePath)) {
            _tmpCachePath = null;
          } else {
            _tmpCachePath = _stmt.U(_cursorIndexOfCachePath);
          }
          // Arguments go in the order url, md5, cachePath; all are Strings, so swapping two would
          // still compile.
          _result = new SenseMEEntity(_tmpUrl,_tmpMd5,_tmpCachePath);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    androidx.room.util.a_2.b(__db, false, true, (_db) -> {
      // No WHERE clause: every row in SenseME is removed. The result of _stmt.b0() is not checked.
      final String _sql = "DELETE FROM SenseME";
      final d_2 _stmt = _db.d0(_sql);
      try {
        _stmt.b0();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void insert(SenseMEEntity sense) {
    androidx.room.util.a_2.b(__db, false, true, (_db) -> {
      SenseMEDao2.this.insertInternal(sense, _db);
      return null;
    });
  }

  @Override
  public SenseMEEntity findFirst() {
    return androidx.room.util.a_2.b(__db, true, false, (_db) -> {
      // No WHERE or ORDER BY: the row returned is whichever SQLite yields first; at most one
      // entity is built, else null.
      final String _sql = "select * from SenseME";
      final d_2 _stmt = _db.d0(_sql);
      try {
        final int _cursorIndexOfUrl = i_2.c(_stmt, "url");
        final int _cursorIndexOfMd5 = i_2.c(_stmt, "md5");
        final int _cursorIndexOfCachePath = i_2.c(_stmt, "cachePath");
        final SenseMEEntity _result;
        if (_stmt.b0()) {
          final String _tmpUrl;
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.U(_cursorIndexOfUrl);
          }
          final String _tmpMd5;
          if (_stmt.isNull(_cursorIndexOfMd5)) {
            _tmpMd5 = null;
          } else {
            _tmpMd5 = _stmt.U(_cursorIndexOfMd5);
          }
          final String _tmpCachePath;
          if (_stmt.isNull(_cursorIndexOfCachePath)) {
            _tmpCachePath = null;
          } else {
            _tmpCachePath = _stmt.U(_cursorIndexOfCachePath);
          }
          _result = new SenseMEEntity(_tmpUrl,_tmpMd5,_tmpCachePath);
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
}
